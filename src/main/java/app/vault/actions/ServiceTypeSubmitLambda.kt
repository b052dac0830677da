/*
 * Handles a submitted 2FA code. When the service is a ServiceType, it is recorded as the analytics
 * action. The code is copied through the view model, and below Android 13 a custom snackbar
 * confirms the copy.
 */
package app.vault.actions

import android.os.Build
import android.widget.FrameLayout
import com.dorlalin.R
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.vault.VaultFragment
import app.deeplink.ServiceEntityType
import app.ui.widgets.ClipboardCopiedSnackbarView

class ServiceTypeSubmitLambda(private val fragment: VaultFragment) : (ServiceEntityType, String) -> Unit {
    override fun invoke(serviceType: ServiceEntityType, twoFaCode: String) {
        val vm = fragment.viewModel
        if (serviceType is ServiceType) vm.analyticsManager.setAction(serviceType)
        vm.copyToClipboard(twoFaCode)
        // From Android 13 the system shows its own clipboard confirmation, so the snackbar is
        // drawn only on older versions. Example: a lastSyncTime of 25400 passes 25.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val message = serviceType.type
            fragment.view?.findViewById<FrameLayout>(R.id.vault_view)?.let { view ->
                ClipboardCopiedSnackbarView(
                    view.context,
                    message,
                    fragment.twoFAManager.lastSyncTime / 1000
                ).let { ClipboardCopiedSnackbarView.show(it, view) }
            }
        }
    }
}
