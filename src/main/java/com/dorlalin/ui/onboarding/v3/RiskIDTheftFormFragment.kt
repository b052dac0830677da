/*
 * Hosts the identity-theft form screen as a full-size ComposeView driven by IdTheftFormViewModel.
 * After the base onViewCreated, two collectors are passed to safelyCollectFlowsInFragment with
 * Lifecycle.State.STARTED. The first re-renders the Compose content for each emitted view state.
 * The second turns one-off view-model events into an error dialog or a navigation call, so all
 * screen changes start from the view model. setupInjection hands this fragment to the app
 * injector's injectRiskIDTheftForm.
 */
package com.dorlalin.ui.onboarding.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.JumboDialogFragment
import app.cards2.safelyCollectFlowsInFragment
import app.model.RiskIDTheftFormViewState
import app.nav.dismissTabletDialog
import app.nav.isInTabletDialog
import app.nav.navigate
import app.navigation.DialogDismissListenerB
import app.navigation.RiskIdTheftFormContent
import app.onboarding3.IdTheftFormViewModel

class RiskIDTheftFormFragment : BaseMVIFragment<IdTheftFormViewModel, RiskIDTheftFormViewState>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // MATCH_PARENT in both directions makes the Compose content fill whatever container the
        // fragment is placed in.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupInjection() {
        // The injector receives this fragment instance, so the injected members belong to it.
        App.AppHelpers.getInjector().injectRiskIDTheftForm(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED,
            {
                // Each emitted state replaces the whole Compose content. If composeView is null at
                // that moment, the emission is dropped with no error.
                viewModel.initState(null).collect {
                    composeView?.setContent {
                        // RiskIdTheftFormContent returns a value that is invoked at once with (),
                        // and the fragment is passed in with the state.
                        app.navigation.RiskIdTheftFormContent(it, this@RiskIDTheftFormFragment)()
                    }
                }
            },
            {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is IdTheftFormViewModel.Event.ShowErrorDialog -> {
                            // A null alertData gives a null title and falls back to the
                            // server_error_toast string as the message. The tag shows the dialog
                            // under a fixed name.
                            JumboDialogFragment.Builder(
                                event.alertData?.title,
                                event.alertData?.message ?: getString(R.string.server_error_toast),
                                positiveButtonLabel = getString(R.string.dialog_okay_label),
                                listener = DialogDismissListenerB(),
                                isCancelable = true
                            ).showFromFragment(this@RiskIDTheftFormFragment, "riskIdTheftFormErrorDialog")
                        }

                        IdTheftFormViewModel.Event.Dismiss -> {
                            // popUpTo riskIDTheftScreen with inclusive true removes that screen
                            // and everything above it from the back stack, so Back from the
                            // completed screen does not return into this flow.
                            navigate(
                                ActionOnlyNavDirections(R.id.toRiskIDTheftCompletedScreen),
                                navOptions = NavOptions.Builder()
                                    .setPopUpTo(R.id.riskIDTheftScreen, true)
                                    .build()
                            )
                        }

                        IdTheftFormViewModel.Event.Back -> {
                            // Inside a tablet dialog, Back closes the dialog instead of
                            // navigating. Otherwise it goes to the to_home_v4 destination.
                            if (isInTabletDialog()) {
                                dismissTabletDialog()
                            } else {
                                navigate(ActionOnlyNavDirections(R.id.to_home_v4))
                            }
                        }

                        IdTheftFormViewModel.Event.Submit -> {
                            navigate(ActionOnlyNavDirections(R.id.toRiskProtectWiFiScreen))
                        }
                        // Done leads to the same contact-data-leaks screen that the Wi-Fi screen's
                        // Ignore action opens.
                        IdTheftFormViewModel.Event.Done -> {
                            navigate(ActionOnlyNavDirections(R.id.toContactDataLeaksScreen))

                        }
                    }
                }
            })
    }
}
