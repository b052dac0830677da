/*
 * Shows the identity-theft intro screen in a full-size ComposeView backed by RiskIDTheftViewModel.
 * One collector redraws the Compose content from each state the view model emits. A second
 * collector maps events to navigation, and only PrimaryCtaClicked is handled, moving on to the
 * activation screen. Dependencies come from the app injector's injectRiskIDTheft.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import app.model.RiskIDTheftViewState
import app.nav.navigateWithOptions
import app.navigation.RiskIdTheftContent
import app.onboarding3.RiskIDTheftViewModel

class RiskIDTheftFragment : BaseMVIFragment<RiskIDTheftViewModel, RiskIDTheftViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            {
                // Each state emitted after initState(null) rebuilds the content through
                // RiskIdTheftContent. A null composeView skips the update.
                viewModel.initState(null).collect {
                    composeView?.setContent {
                        RiskIdTheftContent(state = it, fragment = this@RiskIDTheftFragment)()
                    }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        // The when has this single branch, so this event is the only one that
                        // causes navigation here.
                        RiskIDTheftViewModel.Event.PrimaryCtaClicked,
                            -> {
                            // The extras Bundle is new and empty, so putAll adds nothing. The
                            // arguments hold only what bundleOf() returns.
                            navigateWithOptions(
                                R.id.toRiskActivateIDTheftScreen,
                                args = Bundle().let { extras ->
                                    bundleOf().apply {
                                        // The arguments come from bundleOf() with no pairs and are
                                        // passed to navigateWithOptions for the activation screen.
                                        putAll(extras)
                                    }
                                }
                            )
                        }
                    }
                }
            })
    }

    /**
     * The fragment passes itself to the injector so the injector can supply its members.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectRiskIDTheft(this)
    }
}
