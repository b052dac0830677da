/*
 * Hosts a Compose screen driven by InsuranceEntitlementViewModel that draws
 * RiskActivateIdTheftContent. A full-size ComposeView is created first. After the view exists, the
 * initState(null) state flow and the eventFlow are handed to safelyCollectFlowsInFragment with
 * Lifecycle.State.STARTED. States redraw the content, and only StartEvent leads anywhere: it opens
 * the ID theft form with an argument bundle. setupInjection passes the fragment to the app
 * injector.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.navigation.RiskActivateIdTheftContent
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import kotlinx.coroutines.flow.FlowCollector
import app.model.RiskActivateIDTheftViewState
import app.nav.navigateWithOptions
import app.onboarding3.InsuranceEntitlementViewModel
import views.ViewSizing

class RiskActivateIDTheftFragment : BaseMVIFragment<InsuranceEntitlementViewModel, RiskActivateIDTheftViewState>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The layout inflater and container are not used; the ComposeView is sized to match its parent
     * in both directions.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        ViewSizing.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view,savedInstanceState)
        // The first block renders states and the second reacts to one-off events, each through its
        // own nested collector class.
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            { viewModel.initState(null).collect(RiskActivateIDTheftStateCollector(this@RiskActivateIDTheftFragment)) },
            { viewModel.eventFlow.collect(RiskActivateIDTheftEventCollector(this@RiskActivateIDTheftFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectRiskActivateIDTheft(this)
    }

    /**
     * The state collector holds the fragment so that it can reach composeView on every emission.
     */
    class RiskActivateIDTheftStateCollector(private val fragment: RiskActivateIDTheftFragment) : FlowCollector<RiskActivateIDTheftViewState> {
        override suspend fun emit(value: RiskActivateIDTheftViewState) {
            // If composeView is null, the state is skipped silently.
            fragment.composeView?.setContent {
                // RiskActivateIdTheftContent(value, fragment) returns something that is itself
                // invoked with (), and whatever that call draws becomes the screen content.
                RiskActivateIdTheftContent(value, fragment)()
            }
        }
    }

    class RiskActivateIDTheftEventCollector(private val fragment: RiskActivateIDTheftFragment) :
        FlowCollector<InsuranceEntitlementViewModel.InsuranceEvent> {
        override suspend fun emit(event: InsuranceEntitlementViewModel.InsuranceEvent) {
            // An equality check is used instead of a when, so every event other than StartEvent is
            // ignored without any branch for it.
            if(event == InsuranceEntitlementViewModel.InsuranceEvent.StartEvent) {
                // Merge an empty bundle into fresh navigation arguments
                val extras = Bundle()
                val args = bundleOf()
                args.putAll(extras)
                // Because extras is empty, the form receives exactly the arguments bundleOf()
                // returned. The four trailing nulls leave the remaining navigation options unset.
                fragment.navigateWithOptions(R.id.toRiskIDTheftFormScreen, args, null, null, null, null)
            }
        }
    }
}
