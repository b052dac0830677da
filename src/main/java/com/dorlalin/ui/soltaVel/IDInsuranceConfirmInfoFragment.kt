/*
 * Shows the ID insurance confirm-info step in a full-size Compose view and turns view-model events
 * into navigation, dialogs or a browser open. onCreateView only creates an empty ComposeView.
 * onViewCreated then runs two collectors while the fragment is at least STARTED: the state flow
 * redraws ConfirmInfoScreen on each emission, and the event flow picks the reaction. Most edit and
 * continue events first try to go back to an earlier screen on the back stack and only navigate
 * forward when that pop reports false.
 */
package com.dorlalin.ui.soltaVel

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
import app.chat.text.IntentHelper
import app.nav.navigate
import app.nav.popBackStackWithResult
import app.dalnenix.ConfirmInfoScreen
import app.dalnenix.JumboDialogListener
import app.identity2.IdInsuranceConfirmInfoViewModel
import app.identity.IDInsuranceConfirmInfoViewState

class IDInsuranceConfirmInfoFragment :
    BaseMVIFragment<IdInsuranceConfirmInfoViewModel, IDInsuranceConfirmInfoViewState>() {

    /**
     * Returns a bare full-size ComposeView; its content is set later from the state flow, so
     * nothing is drawn until the first state arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are tied to the STARTED state, so rendering and event handling happen
        // only while the fragment is at least started.
        safelyCollectFlowsInFragment(Lifecycle.State.STARTED, {
            // initState gets null, so this screen passes no view arguments; each emitted state
            // replaces the whole composition with a fresh ConfirmInfoScreen.
            viewModel.initState(null).collect {
                composeView?.setContent {
                    ConfirmInfoScreen(it, this@IDInsuranceConfirmInfoFragment)()
                }
            }
        }, {
            viewModel.eventFlow.collect {
                when (it) {
                    IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.ContinueClicked -> {
                        // Reuse the last-name screen if popping back to it succeeds; otherwise
                        // navigate forward and pop this confirm screen inclusively, so Back does
                        // not return here.
                        if (!popBackStackWithResult(R.id.idInsuranceLastNameScreen, false)) {
                            navigate(
                                ActionOnlyNavDirections(R.id.toIDInsuranceLastNameScreen),
                                navOptions = NavOptions.Builder().setPopUpTo(R.id.idInsuranceConfirmInfoScreen, true).build()
                            )
                        }
                    }
                    // Same pop-or-navigate pattern, aimed at the email screen.
                    IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.EditEmailRequest -> {
                        if (!popBackStackWithResult(R.id.idInsuranceEmailScreen, false)) {
                            navigate(
                                ActionOnlyNavDirections(R.id.toIDInsuranceEmailScreen),
                                navOptions = NavOptions.Builder().setPopUpTo(R.id.idInsuranceConfirmInfoScreen, true).build()
                            )
                        }
                    }
                    is IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.OpenUrl -> {
                        IntentHelper.openUrl(requireContext(), it.url)
                    }
                    // Closing pops everything up to and including the signup V2 screen, then opens
                    // the certificate screen on what remains of the stack.
                    IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.CloseClicked -> {
                        val options: NavOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.idInsuranceSignupV2Screen, true)
                            .build()
                        navigate(ActionOnlyNavDirections(R.id.toIDInsuranceCertificateScreen), navOptions = options)
                    }

                    is IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.ShowErrorDialog -> {
                        // The generic server error text is used when the event has no alert data
                        // or no message; the title may stay null.
                        JumboDialogFragment.Builder(
                            title = it.alertData?.title,
                            message = it.alertData?.message ?: getString(R.string.server_error_toast),
                            positiveButtonLabel = getString(R.string.dialog_okay_label),
                            listener = JumboDialogListener()
                        ).showFromFragment(this@IDInsuranceConfirmInfoFragment, "idInsuranceConfirmInfoErrorDialog")
                    }

                    // Editing info goes back to the first-name screen, again reusing it from the
                    // back stack when the pop succeeds.
                    IdInsuranceConfirmInfoViewModel.ConfirmInfoEvent.EditInfoRequest -> {
                        if (!popBackStackWithResult(R.id.idInsuranceFirstNameScreen, false)) {
                            navigate(
                                ActionOnlyNavDirections(R.id.toIDInsuranceFirstNameScreen),
                                navOptions = NavOptions.Builder().setPopUpTo(R.id.idInsuranceConfirmInfoScreen, true).build()
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Hands this fragment to the app-wide injector through its confirm-info entry point.
     */
    override fun setupInjection() {
        App.AppHelpers.getInjector().injectIDInsuranceConfirmInfo(this)
    }
}
