package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.cards2.safelyCollectFlowsInFragment
import app.model.DataBreachesSummaryViewState
import app.nav.navigate
import app.navigation.DataBreachesSummaryContent
import app.onboarding3.RiskSummaryViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment

/**
 * Onboarding summary of the breaches found for the entered email. Its call to action moves on to
 * the breaches timeline.
 */
class DataBreachesSummaryFragment :
    BaseMVIFragment<RiskSummaryViewModel, DataBreachesSummaryViewState>() {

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

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectDataBreachesSummary(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect { state ->
                    composeView?.setContent { DataBreachesSummaryContent(state, this@DataBreachesSummaryFragment)() }
                }
            },
            {
                // The view model's only action asks for the next screen.
                viewModel.stateFlow.collect {
                    navigate(ActionOnlyNavDirections(R.id.toDataBreachesTimelineScreen))
                }
            }
        )
    }
}
