/*
 * Lays out the 2FA service list by padding TwoFaScaffold with the given insets and passing the
 * vault view state and every callback straight through. Back clicks, flagged back presses, search
 * changes, service selection with account and backup-code details, archived-service edits and
 * code-model sort requests all reach the scaffold unchanged.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.velrevan.VaultViewState
import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.vault.ArchivedServiceModel

@Composable
fun ServiceListContent(
    paddingValues: PaddingValues,
    state: VaultViewState,
    onBackClicked: () -> Unit,
    onBackPressed: (Boolean) -> Unit,
    onSearchQueryChanged: (ServiceEntityType, String) -> Unit,
    onServiceTypeChanged: (ServiceEntityType, String, String, String, Boolean, List<BackupCodes>) -> Unit,
    onEditRequested: (ArchivedServiceModel) -> Unit,
    onSortRequested: (AuthenticationCodesModel) -> Unit,
) {
    // The arguments are positional, so their order must match TwoFaScaffold's parameters. The
    // padding rides on the root modifier.
    TwoFaScaffold(
        Modifier.padding(paddingValues),
        state,
        onBackClicked,
        onBackPressed,
        onSearchQueryChanged,
        onServiceTypeChanged,
        onEditRequested,
        onSortRequested,
    )
}
