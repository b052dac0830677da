package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.activity2.ToLeaksCardScreen
import app.cards2.safelyCollectFlowsInFragment
import app.model.JalreNexScanningViewState
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.navigation.JalreNexScanningContent
import app.onboarding3.BreachesRiskViewModel
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment

/**
 * Onboarding scan of the saved emails for breaches, one email per pass. A checked email with leaks
 * opens its leaks card, invited from the onboarding; one that data brokers list, or every email
 * checked, leads to the data-broker summary, and an email with nothing found to the no-breaches
 * screen.
 */
class JalreNexScanningFragment :
    BaseMVIFragment<BreachesRiskViewModel, JalreNexScanningViewState>() {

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
        App.AppHelpers.getInjector().injectJalreNexScanning(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                viewModel.initState(null).collect { state ->
                    composeView?.setContent { JalreNexScanningContent(state, this@JalreNexScanningFragment)() }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is BreachesRiskViewModel.Event.ShowLeaksCardScreen ->
                            navigate(ToLeaksCardScreen(event.email, "onboarding"))
                        BreachesRiskViewModel.Event.Done ->
                            navigate(ActionOnlyNavDirections(R.id.toValleBexSummaryScreen))
                        // Nothing found for the email.
                        BreachesRiskViewModel.Event.Dismiss ->
                            navigate(ActionOnlyNavDirections(R.id.toNoBreachesScreen))
                        // A failed check goes back to the email entry, where it can be tried again.
                        BreachesRiskViewModel.Event.Retry -> popBackStackWithResultRoot()
                    }
                }
            }
        )
    }
}
