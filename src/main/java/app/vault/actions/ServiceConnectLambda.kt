/*
 * Handles a service-connect result from the vault screen. A migration for any service other than
 * Alexa and Amazon stores the service and user id on the view model and starts fetching 2FA
 * recovery codes. A non-migration is tracked in analytics instead. In both cases it then launches
 * the 2FA bottom sheet with the given email, user id and backup codes.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.vault.VaultFragment
import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import kotlinx.coroutines.launch
import app.vault.viewmodel.start2FARecoveryCodes
import app.vault.viewmodel.View2FABottomSheetLambda

class ServiceConnectLambda(private val fragment: VaultFragment) : (ServiceEntityType, String, String, String, Boolean, List<BackupCodes>) -> Unit {
    override fun invoke(
        serviceType: ServiceEntityType,
        userId: String,
        userEmail: String,
        id: String,
        migrate: Boolean,
        backupCodes: List<BackupCodes>
    ) {
        val viewModel = fragment.viewModel
        // Without the fragment's 2FA web view nothing runs, not even analytics or the bottom
        // sheet.
        val webViewWrapper = fragment.twoFAWebViewWrapper ?: return
        val accountType = fragment.navArgs.accountType

        // Example: migrate=true with AMAZON skips the recovery codes but still shows the bottom
        // sheet.
        if (serviceType != ServiceType.ALEXA) {
            if (serviceType != ServiceType.AMAZON) {
                if (migrate && serviceType is ServiceType) {
                    viewModel.selectedServiceType = serviceType
                    viewModel.pendingUserId = id
                    viewModel.viewModelScope.launch { viewModel.start2FARecoveryCodes(id, accountType, serviceType, webViewWrapper) }
                }
            }
        }

        if (!migrate && serviceType is ServiceType) viewModel.analyticsManager.trackConnectedService(serviceType, ConnectedServiceFromView.VAULT)
        viewModel.viewModelScope.launch(
            block = View2FABottomSheetLambda(viewModel, migrate, serviceType, userEmail, userId, backupCodes)
        )
    }
}
