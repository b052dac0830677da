/*
 * Shows the signup intro step of the FTC flow as a Compose screen backed by FtcSignupViewModel.
 * onCreateView returns a full-size ComposeView that is filled later. While the fragment is at
 * least STARTED, one collector starts the view model with a source label taken from the navigation
 * stack id and renders SignupContent for every state. A second collector watches uiState for
 * Proceed, which navigates to the phone-number screen.
 */
package com.dorlalin.ui.ftc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import app.cards2.safelyCollectFlowsInFragment
import layoututils.setLayoutSize
import app.nav.getStackId
import app.nav.navigateWithOptions
import ftc.ui.SignupContent
import ftc.viewmodel.FtcSignupViewModel
import app.ftc.model.SignupViewState

class FTCSignupFragment :
    BaseMVIFragment<FtcSignupViewModel, SignupViewState>() {

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectFTCSignup(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView starts empty and is filled on each state collected in onViewCreated.
        val view = ComposeView(requireContext())
        setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,

            {
                // The signup source is derived from the navigation stack the screen was opened from
                viewModel.initState(
                    FtcSignupViewModel.Args(
                        when {
                            // getStackId() is re-read for each branch. For example,
                            // MyDeviceToFTCDoNotCallFlow gives "myDevice", and any id not listed
                            // gives "home", the same value the home stack gets.
                            getStackId() == "HomeToFTCDoNotCallFlow" -> "home"
                            getStackId() == "MyDeviceToFTCDoNotCallFlow" -> "myDevice"
                            getStackId() == "ManagePhoneNumbersToFTCDoNotCallFlow" -> "managePhoneNumbers"
                            getStackId() == "riskOnBoardingFlow" -> "onboarding"
                            else -> "home"
                        }
                    )
                ).collect { state ->
                    composeView?.setContent {
                        // SignupContent receives the fragment along with the state, and the whole
                        // content is replaced on every emission.
                        SignupContent(
                            state,
                            this@FTCSignupFragment
                        )
                    }
                }
            },
            {
                // Although it is called uiState, this flow is handled here as a stream of actions:
                // only Proceed triggers anything, and every other value is ignored.
                viewModel.uiState.collect { uiEvent ->
                    when (uiEvent) {
                        FtcSignupViewModel.Action.Proceed -> {
                            // Empty extras merged into the navigation arguments
                            val bundle = Bundle()
                            val args = Bundle()
                            args.putAll(bundle)

                            // Moves to the phone-number entry screen with empty arguments and all
                            // other options left null.
                            navigateWithOptions(
                                R.id.toFTCPhoneNumberScreen,
                                args,
                                null,
                                null,
                                null,
                                null
                            )
                        }
                        else -> {}
                    }
                }
            }
        )
    }
}
