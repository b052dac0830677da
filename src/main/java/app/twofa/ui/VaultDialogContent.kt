/*
 * Packs the vault view state and its callbacks into one object. Invoking it inside composition
 * passes them unchanged to TwoFaScaffold. The backup-codes callback takes a service type, three
 * strings, a flag and a list of BackupCodes, in that order.
 */
package app.twofa.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deeplink.ServiceEntityType
import app.velrevan.VaultViewState
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.vault.ArchivedServiceModel

class VaultDialogContent(
    private val modifier: Modifier,
    private val viewState: VaultViewState,
    private val onBack: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val onCopy: (ServiceEntityType, String) -> Unit,
    private val onBackupCodes: (ServiceEntityType, String, String, String, Boolean, List<BackupCodes>) -> Unit,
    private val onArchivedClicked: (ArchivedServiceModel) -> Unit,
    private val onAuthCodesClicked: (AuthenticationCodesModel) -> Unit,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        // A callback added to the constructor reaches the scaffold only if it is also passed here.
        TwoFaScaffold(
            modifier = modifier,
            state = viewState,
            onBack = onBack,
            onToggle = onToggle,
            onCopy = onCopy,
            onBackupCodes = onBackupCodes,
            onArchivedClicked = onArchivedClicked,
            onAuthCodesClicked = onAuthCodesClicked
        )
    }
}
