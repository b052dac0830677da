/*
 * Runs the QR-code step of two-factor setup: a Compose screen fed by a view model's state stream,
 * plus a stream of one-shot events. Once the view exists, two flows are collected while the
 * fragment is at least STARTED. The first starts the view model with the account type from the
 * navigation arguments and an entry point taken from the back stack, then redraws the screen on
 * each state. The second turns each event into navigation or a dialog. Dialog buttons hand control
 * back through action objects built around this fragment, and setupInjection must run for
 * dialogHelper to be set before any event is handled.
 */
package com.dorlalin.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import app.activity2.ManualTwoFactorScreen
import app.activity2.ToVelreVanActivatedDirection
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import app.nav.getStackId
import app.nav.navigate
import app.vault.actions.ClearQrCodeFlagAction
import app.vault.actions.ResetStateLambda
import app.vault.actions.SaveQrCodeAccountAction
import app.vault.actions.Universal2FAQRCodeFragmentArgs
import app.vault.viewmodel.Universal2FAQRCodeViewModel
import app.velrevan.Universal2FAQRCodeViewState

class Universal2FAQRCodeFragment :
    BaseMVIFragment<Universal2FAQRCodeViewModel, Universal2FAQRCodeViewState>() {

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * The view starts with no content and fills its parent; content is set each time the state
     * collector receives a state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(
            this,
            Lifecycle.State.STARTED,
            {
                // The stack id maps to an entry point: "vaultToUniversal2FASetupFlow" gives
                // "myVault", "mySecurityToUniversal2FASetup" gives "mySecurity", and any other id
                // gives "home".
                viewModel.initState(
                    Universal2FAQRCodeViewModel.Args(
                        accountType = args.accountType,
                        // Entry point is derived from the stack the setup flow was opened from
                        entryPoint = when (getStackId()) {
                            "mySecurityToUniversal2FASetup" -> "mySecurity"
                            "vaultToUniversal2FASetupFlow" -> "myVault"
                            else -> "home"
                        },
                    ),
                ).collect(QRStateCollector(this@Universal2FAQRCodeFragment))
            },
            { viewModel.eventFlow.collect(QREffectCollector(this@Universal2FAQRCodeFragment)) }
        )
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectUniversal2FAQRCode(this)
    }

    /**
     * Read through the navArgs delegate on first access, which happens inside the collectors after
     * the view is created.
     */
    private val args: Universal2FAQRCodeFragmentArgs by navArgs()

    /**
     * Maps each view model event to one navigation or dialog call, using the fragment for its
     * arguments, strings, activity and dialog helper.
     */
    private class QREffectCollector internal constructor(
        private val fragment: Universal2FAQRCodeFragment,
    ) : FlowCollector<Universal2FAQRCodeViewModel.UiEvent> {
        override suspend fun emit(event: Universal2FAQRCodeViewModel.UiEvent) {
            when (event) {
                is Universal2FAQRCodeViewModel.UiEvent.ShowActivatedScreen -> {
                    // Pops the back stack up to and including velreVanSetupScreen, so Back from
                    // the activated screen skips both the setup screen and this one.
                    fragment.navigate(
                        directions = ToVelreVanActivatedDirection(
                            account = event.issuer,
                            serviceType = event.serviceType.type,
                            accountType = fragment.args.accountType,
                        ),
                        navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.velreVanSetupScreen, true)
                            .build(),
                    )
                }

                is Universal2FAQRCodeViewModel.UiEvent.ShowEnterCodeManuallyScreen -> {
                    // Opens manual code entry for the event's account type key, with null as the
                    // second argument and the account type from this screen's arguments.
                    fragment.navigate(
                        ManualTwoFactorScreen(event.accountTypeKey, null, fragment.args.accountType)
                    )
                }

                // Only the activity is passed, so the save-error dialog uses whatever defaults
                // showVelreVanSaveErrorDialog has for its message and buttons.
                Universal2FAQRCodeViewModel.UiEvent.Dismiss -> {
                    fragment.dialogHelper.showVelreVanSaveErrorDialog(
                        fragmentActivity = fragment.requireActivity()
                    )
                }

                is Universal2FAQRCodeViewModel.UiEvent.OverrideConfirmationDialog -> {
                    // The message is filled with the event's issuer and account. Confirming runs
                    // SaveQrCodeAccountAction with the whole event, and cancelling runs
                    // ClearQrCodeFlagAction, so the outcome of the override goes back through
                    // those actions rather than through this collector.
                    fragment.dialogHelper.showVelreVanSaveErrorDialog(
                        fragmentActivity = fragment.requireActivity(),
                        message = fragment.getString(
                            R.string.universal_override_2fa_message_with_issuer,
                            event.issuer,
                            event.account,
                        ),
                        confirmLabel = fragment.getString(R.string.dialog_continue_label),
                        isCancelable = true,
                        onConfirmAction = SaveQrCodeAccountAction(fragment, event),
                        onCancelAction = ClearQrCodeFlagAction(fragment),
                    )
                }

                is Universal2FAQRCodeViewModel.UiEvent.ErrorDialog -> {
                    // Title, message and label come from the event; confirming runs
                    // ResetStateLambda for this fragment.
                    fragment.dialogHelper.showConfirmDialog(
                        fragment.requireActivity(),
                        event.title,
                        event.message,
                        event.confirmLabel,
                        ResetStateLambda(fragment),
                    )
                }
            }
        }
    }

    private class QRStateCollector internal constructor(
        private val fragment: Universal2FAQRCodeFragment,
    ) : FlowCollector<Universal2FAQRCodeViewState> {
        override suspend fun emit(state: Universal2FAQRCodeViewState) {
            // Each state replaces the whole composition; if composeView is null, that state is
            // dropped and nothing is drawn.
            fragment.composeView?.setContent {
                Universal2FAQRCodeContent(state, fragment)
            }
        }
    }

    private companion object {
        private const val initialCode = 0
    }
}
