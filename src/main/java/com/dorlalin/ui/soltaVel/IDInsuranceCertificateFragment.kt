/*
 * Shows the ID insurance certificate screen in Compose and moves on to the coverage screen when
 * Next is pressed. The navigation stack id decides both the analytics source and the onboarding
 * flag that start the view model through initState. After the view is created, two flows are
 * collected from the STARTED state. The state flow redraws the screen on every value, and the
 * event flow drives navigation.
 */
package com.dorlalin.ui.soltaVel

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
import app.identity2.IDInsuranceCertificateViewModel
import app.identity.IDInsuranceCertificateViewState
import app.dalnenix.IdInsuranceCertificateScreen
import kotlinx.coroutines.flow.FlowCollector
import app.nav.getStackId
import app.nav.navigateWithOptions

class IDInsuranceCertificateFragment :
    BaseMVIFragment<IDInsuranceCertificateViewModel, IDInsuranceCertificateViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                // True only for the "riskOnBoardingFlow" stack; every other stack id counts as not
                // onboarding.
                val isOnboardingFlow = getStackId() == "riskOnBoardingFlow"

                viewModel.initState(
                    IDInsuranceCertificateViewModel.Args(
                        analyticSource = when {
                            getStackId() == "riskOnBoardingFlow" -> "onboarding"
                            getStackId() == "ProtectLevelToIDInsurance" -> "protectionScore"
                            else -> "home"
                        },
                        isOnboarding = isOnboardingFlow
                    )
                ).collect(IDInsuranceStateCollector(this@IDInsuranceCertificateFragment))
            },
            {
                viewModel.events.collect(IDInsuranceEventCollector(this@IDInsuranceCertificateFragment))
            }
        )
    }

    class IDInsuranceStateCollector(private val fragment: IDInsuranceCertificateFragment) :
        FlowCollector<IDInsuranceCertificateViewState> {
        override suspend fun emit(value: IDInsuranceCertificateViewState) {
            // A null composeView drops the state; otherwise each emission rebuilds the whole
            // screen content.
            fragment.composeView?.setContent {
                IdInsuranceCertificateScreen(value, fragment)()
            }
        }
    }

    class IDInsuranceEventCollector(private val fragment: IDInsuranceCertificateFragment) :
        FlowCollector<IDInsuranceCertificateViewModel.CertificateEvent> {
        override suspend fun emit(value: IDInsuranceCertificateViewModel.CertificateEvent) {
            // Only NextClicked leads anywhere; other certificate events are ignored here.
            if (value == IDInsuranceCertificateViewModel.CertificateEvent.NextClicked) {
                // Default navigation arguments, extended with an empty extra bundle
                val args = bundleOf()
                args.putAll(Bundle())
                // Only the destination id and the bundle are supplied; the four remaining options
                // are passed as null.
                fragment.navigateWithOptions(
                    R.id.toIDInsuranceCoverageScreen,
                    args,
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

    override fun setupInjection() {
        // Fills this fragment's dependencies, including its view model, through the app-wide
        // injector.
        App.AppHelpers.getInjector().injectIDInsuranceCertificate(this)
    }
}
