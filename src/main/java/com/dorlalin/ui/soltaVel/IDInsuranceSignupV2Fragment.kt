/*
 * Shows the ID insurance signup screen in a full-size Compose view. Once the view exists, it
 * collects two flows while the fragment is at least started. The view model's state goes to
 * SignupStateCollector, which redraws the screen. Its one-off events go to
 * NavigationEventCollector, which navigates. The view model is told whether this screen sits
 * inside the risk onboarding navigation stack.
 */
package com.dorlalin.ui.soltaVel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.identity.IdInsuranceSignupV2ViewState
import app.identity2.IDInsuranceSignupV2ViewModel
import app.nav.getStackId
import app.cards2.safelyCollectFlowsInFragment
import com.dorlalin.App
import com.dorlalin.ui.BaseMVIFragment

class IDInsuranceSignupV2Fragment : BaseMVIFragment<IDInsuranceSignupV2ViewModel, IdInsuranceSignupV2ViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty, because SignupStateCollector sets its content on each state
        // emission.
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(this, Lifecycle.State.STARTED, {
            // isInOnboarding is true only when the stack id equals "riskOnBoardingFlow" exactly;
            // any other id or stack gives false.
            viewModel.initState(IDInsuranceSignupV2ViewModel.Args(isInOnboarding = getStackId(this@IDInsuranceSignupV2Fragment) == "riskOnBoardingFlow"))
                .collect(SignupStateCollector(this@IDInsuranceSignupV2Fragment))
        }, {
            viewModel.eventFlow.collect(NavigationEventCollector(this@IDInsuranceSignupV2Fragment))
        })
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIDInsuranceSignupV2(this)
    }
}
