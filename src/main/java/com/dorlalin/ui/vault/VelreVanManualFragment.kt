/*
 * Runs the manual two-factor setup screen: it picks an analytics source from the navigation stack
 * id, starts the manual view model with the navigation arguments, and redraws the Compose content
 * for each state. A second flow of one-off UI events moves the user to the code-entry, activated
 * or QR code screen, or shows error and override dialogs through the injected DialogHelper. Back
 * press hides the keyboard and pops to the root with a result. Both flows are collected only while
 * the fragment is at least STARTED.
 */
package com.dorlalin.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import app.activity2.ManualTwoFactorScreen
import app.activity2.QrCodeScreen
import app.activity2.ToVelreVanActivatedDirection
import app.cards2.safelyCollectFlowsInFragment
import javax.inject.Inject
import app.chat.text.hideKeyboard
import app.nav.getStackId
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.velrevan.VelreVanManualViewState
import app.vault.actions.NoOpAction
import app.vault.actions.SaveManualAccountAction
import app.vault.actions.VelreVanManualContent
import app.vault.actions.VelreVanManualFragmentArgs
import app.vault.viewmodel.VelreVanManualViewModel as Universal2FAManualViewModel

class VelreVanManualFragment :
    BaseMVIFragment<Universal2FAManualViewModel, VelreVanManualViewState>() {

    private val args: VelreVanManualFragmentArgs by navArgs()
    /**
     * This lateinit field throws if it is read before setupInjection has filled it, so the event
     * branches that show dialogs depend on injection.
     */
    @Inject
    lateinit var dialogHelper: DialogHelper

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard is hidden before leaving so it does not stay open over the next screen. The
        // callback is disabled before the pop so it cannot run a second time.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            activity?.hideKeyboard()
            isEnabled = false
            popBackStackWithResultRoot()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safelyCollectFlowsInFragment(state = Lifecycle.State.STARTED,
            {
                // The analytics source comes from the navigation stack id. For example,
                // "vaultToVelreVanSetupFlow" gives "myVault". Any other id gives "home".
                val source = when (getStackId()) {
                    "mySecurityToUniversal2FASetup" -> "mySecurity"
                    "vaultToUniversal2FASetupFlow" -> "myVault"
                    else -> "home"
                }
                // For example, stack id "mySecurityToUniversal2FASetup" sends source "mySecurity"
                // together with the type, account and account type from the arguments.
                viewModel.initState(
                    Universal2FAManualViewModel.Args(
                        type = args.type,
                        account = args.account,
                        accountType = args.accountType,
                        source = source
                    )
                ).collect {
                    composeView?.setContent {
                        VelreVanManualContent(it, this@VelreVanManualFragment)
                    }
                }
            }, {
                // Each event is handled once as it arrives; Finish and Reset are single objects,
                // and the other cases carry data.
                viewModel.eventFlow.collect {
                    when (it) {
                        is Universal2FAManualViewModel.UiEvent.ShowEnterCodeScreen -> {
                            // Service type and account come from the event, but the account type
                            // always comes from this fragment's own arguments.
                            navigate(
                                ManualTwoFactorScreen(
                                    serviceType = it.type,
                                    account = it.account,
                                    accountType = args.accountType
                                )
                            )
                        }
                        Universal2FAManualViewModel.UiEvent.Finish -> {
                            // Uses the dialog's default content, with no custom message or action.
                            dialogHelper.showVelreVanSaveErrorDialog(requireActivity())
                        }

                        is Universal2FAManualViewModel.UiEvent.ShowActivatedScreen -> {
                            // The inclusive pop to velreVanSetupScreen removes the setup screens,
                            // so back from the activated screen does not return into this flow.
                            navigate(
                                ToVelreVanActivatedDirection(it.serviceType.type, it.account, args.accountType),
                                navOptions = navOptions {
                                    popUpTo(R.id.velreVanSetupScreen) {
                                        inclusive = true
                                    }
                                }
                            )
                        }
                        is Universal2FAManualViewModel.UiEvent.ShowOverrideConfirmationDialog -> {
                            // The message includes the account name, the dialog can be dismissed,
                            // and confirming runs SaveManualAccountAction with this same event.
                            dialogHelper.showVelreVanSaveErrorDialog(
                                requireActivity(),
                                message = getString(R.string.universal_override_2fa_message, it.account),
                                confirmLabel = getString(R.string.dialog_continue_label),
                                isCancelable = true,
                                onConfirmAction = SaveManualAccountAction(this@VelreVanManualFragment, it)
                            )
                        }
                        Universal2FAManualViewModel.UiEvent.Reset -> {
                            // Starts over at the QR code screen and keeps the current account
                            // type.
                            navigate(QrCodeScreen(args.accountType))
                        }
                        is Universal2FAManualViewModel.UiEvent.ShowErrorDialog -> {
                            // Title, message and button label all come from the event; confirming
                            // does nothing beyond closing the dialog.
                            dialogHelper.showConfirmDialog(
                                requireActivity(),
                                it.title,
                                it.message,
                                it.confirmLabel,
                                NoOpAction
                            )
                        }

                    }
                }
            }
        )
    }

    override fun setupInjection() {
        // Asks the app injector to fill this fragment's dependencies, dialogHelper among them.
        App.AppHelpers.getInjector().injectVelreVanManual(this)
    }
}
