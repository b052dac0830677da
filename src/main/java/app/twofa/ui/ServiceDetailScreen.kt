/*
 * Adds the vault screen's rows to a lazy list in a fixed order: spacers and a divider from
 * SettingsLambdas, the "AuthCodes" item, another spacer, the "Archive" item and a footer spacer.
 * The "AuthCodes" item picks what to show from the state: loading content, the 2FA empty state or
 * the vault screen. The "Archive" item shows the archived services list, or loading content when
 * that list is empty.
 */
package app.twofa.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.deeplink.ServiceEntityType
import app.velrevan.VaultViewState
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.vault.ArchivedServiceModel

fun LazyListScope.ServiceDetailScreen(
    state: VaultViewState,
    hideArchivedTwoFARequest: () -> Unit,
    setupArchivePermission: (Boolean) -> Unit,
    onDetailScreenComplete: Int,
    onServiceClick: (ServiceEntityType, String) -> Unit,
    onSetup2FAClick: (
        ServiceEntityType,
        String,
        String,
        String,
        Boolean,
        List<BackupCodes>,
    ) -> Unit,
    onChange: (AuthenticationCodesModel) -> Unit,
    historyClickListener: (ArchivedServiceModel) -> Unit,
) {
    item(content = SettingsLambdas.topSpacerContent)
    item(content = SettingsLambdas.dividerContent)
    // The fixed keys "AuthCodes" and "Archive" must stay unique within this list; Compose uses
    // them to match these items across recompositions.
    item(key = "AuthCodes") {
        // While 2FA data is loading, the else branch shows SettingsLambdas.emptyStateContent in
        // place of either screen.
        if (!state.isLoading2FA) {
            if (state.authenticationCodes.isEmpty()) {
                TwoFaEmptyState(Modifier,
                    state,
                    hideArchivedTwoFARequest,
                    setupArchivePermission,
                )
            } else {
                TwoFaVaultScreen(Modifier,
                    state,
                    setupArchivePermission,
                    onServiceClick,
                    onSetup2FAClick,
                    onChange,
                )
            }
        } else {
            SettingsLambdas.emptyStateContent(this)
        }
    }
    item(content = SettingsLambdas.bottomSpacerContent)
    item(key = "Archive") {
        // An empty archive list shows SettingsLambdas.loadingContent; this item reads no separate
        // loading flag.
        if (state.archivedServices.isEmpty()) {
            SettingsLambdas.loadingContent(this)
        } else {
            ArchivedServiceItem(state, historyClickListener)
        }
    }
    item(content = SettingsLambdas.footerSpacerContent)
}
