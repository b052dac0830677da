package com.dorlalin.ui.vault

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.accounts.AccountDataStore
import app.activity2.VelreVanSetupDestination
import app.cards2.safelyCollectFlowsInFragment
import app.nav.navigate
import app.vault.actions.BackupCodesSheetLambda
import app.vault.actions.Cancel2FAPasswordRef
import app.vault.actions.ConfirmHideCodeDialogActionImpl
import app.vault.actions.CopySecretCodeLambda
import app.vault.actions.DismissSheetActionImpl
import app.vault.actions.OpenSunsetVideoLambda
import app.vault.actions.ShareBackupCodesActionImpl
import app.vault.actions.Submit2FAPasswordRef
import app.vault.actions.ToArchivedContent
import app.vault.actions.VaultFragmentArgs
import app.vault.actions.VaultScreenContent
import app.vault.viewmodel.LogGDriveSignInFailLambda
import app.vault.viewmodel.VaultViewModel
import app.velrevan.VaultViewState
import app.webview.WebViewWrapper
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.ui.BaseMVIFragment
import com.dorlalin.ui.dialog.DialogHelper
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * My vault: the 2FA codes with their countdown, backup codes, Drive backup and the archived
 * services. The view model's one-off UI events become sheets, dialogs, toasts and navigation here.
 */
class VaultFragment : BaseMVIFragment<VaultViewModel, VaultViewState>() {

    val navArgs: VaultFragmentArgs by navArgs()

    @Inject
    lateinit var dialogHelper: DialogHelper

    /** Read for the last sync time shown with a copied code. */
    @Inject
    lateinit var twoFAManager: AccountDataStore

    /** Runs the services' 2FA scripts; set in onCreateView, cleared in onDestroyView. */
    var twoFAWebViewWrapper: WebViewWrapper? = null

    private var twoFAWebView: WebView? = null

    // Both Drive requests come back here; anything but OK is logged as a failed sign-in.
    private val googleDriveLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // initState reloads the codes and the Drive status on every call.
                viewModel.initState(VaultViewModel.Params(navArgs.serviceType, navArgs.accountType))
            } else {
                viewModel.viewModelScope.launch(block = LogGDriveSignInFailLambda(viewModel))
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vault, container, false)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.two_fa_webview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.two_fa_webview)
            )
        twoFAWebView = webView
        twoFAWebViewWrapper = WebViewWrapper(webView)
        return view as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = viewModel.initState(VaultViewModel.Params(navArgs.serviceType, navArgs.accountType))
        safelyCollectFlowsInFragment(
            Lifecycle.State.STARTED,
            {
                state.collect {
                    twoFAWebView?.visibility = if (it.show2FAWebview) View.VISIBLE else View.GONE
                    composeView?.setContent { VaultScreenContent(it, this@VaultFragment) }
                }
            },
            {
                viewModel.uiState.collect { handleEvent(it) }
            }
        )
    }

    private fun handleEvent(event: VaultViewModel.UiEvent) {
        when (event) {
            is VaultViewModel.UiEvent.Show2faBottomSheet -> JumboBottomSheetFragment.SheetBuilder().apply {
                title = event.userEmail
                if (!event.areBackupCodesMissing) {
                    addButton(
                        getString(R.string.dialog_backup_codes_export_button),
                        ShareBackupCodesActionImpl(this@VaultFragment, event.serviceType, event.userEmail, event.backupCodes)
                    )
                }
                addButton(
                    getString(R.string.hide_two_fa_code),
                    ConfirmHideCodeDialogActionImpl(this@VaultFragment, event.serviceType, event.userId)
                )
                addButton(getString(R.string.cancel_label), DismissSheetActionImpl)
            }.show(childFragmentManager)

            is VaultViewModel.UiEvent.ShowBackUpCodesBottomSheet -> JumboBottomSheetFragment.SheetBuilder().apply {
                title = getString(R.string.backup_codes_bottom_sheet_title, event.userEmail)
                // One button per unused code; a tap copies it.
                event.backupCodes.filterNot { it.hasBeenUsed }.forEach {
                    addButton(it.code, BackupCodesSheetLambda(this@VaultFragment, it))
                }
                addButton(getString(R.string.cancel_label), DismissSheetActionImpl)
                // Asked for from the account's sheet, which is still closing: a tag of its own
                // (show would find that sheet and show nothing).
            }.showWithTag(childFragmentManager, "BackupCodesSheet")

            is VaultViewModel.UiEvent.ShowTransferDialog -> JumboBottomSheetFragment.SheetBuilder().apply {
                title = getString(R.string.transfer_free_app)
                addButton(getString(R.string.universal_two_fa_copy_code), CopySecretCodeLambda(this@VaultFragment, event))
                addButton(getString(R.string.sunset_2fa_title), OpenSunsetVideoLambda(this@VaultFragment))
                addButton(getString(R.string.cancel_label), DismissSheetActionImpl)
            }.show(childFragmentManager)

            is VaultViewModel.UiEvent.ShowArchivedContent ->
                navigate(ToArchivedContent(event.archivedServiceModel.serviceType))

            // The service's script waits for the account password: submit hands it over, cancel
            // fails the waiting request.
            is VaultViewModel.UiEvent.ShowTwoFAEnterPasswordDialog -> dialogHelper.showEnterPasswordDialog(
                this,
                event.serviceName,
                event.showInvalidPasswordMessage,
                Submit2FAPasswordRef(viewModel),
                Cancel2FAPasswordRef(viewModel)
            )

            is VaultViewModel.UiEvent.ShowToast ->
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()

            is VaultViewModel.UiEvent.RequestGoogleDriveSignin -> googleDriveLauncher.launch(event.intent)

            is VaultViewModel.UiEvent.RequestGoogleDrivePermission -> googleDriveLauncher.launch(event.intent)

            is VaultViewModel.UiEvent.ShowVelreVanSetupFlow -> navigate(VelreVanSetupDestination(event.accountType))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        twoFAWebViewWrapper = null
        twoFAWebView = null
    }

    override fun setupInjection() {
        App.AppHelpers.getInjector().injectVault(this)
    }
}
