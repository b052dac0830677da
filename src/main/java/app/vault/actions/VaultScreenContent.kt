/*
 * Renders the vault screen with TwoFaScreen, turning the fragment and its view model into
 * callbacks for import, setup, Google Authenticator, service type submission, service connection,
 * archived service navigation and code migration.
 */
package app.vault.actions

import androidx.compose.runtime.Composable
import app.nav.navigate
import app.twofa.ui.TwoFaScreen
import app.velrevan.VaultViewState
import com.dorlalin.core.entity.vault.ArchivedServiceModel
import com.dorlalin.ui.vault.VaultFragment

/**
 * The content for the vault screen.
 */
@Composable
fun VaultScreenContent(theme: VaultViewState, fragment: VaultFragment) {
    // Each callback object is constructed on every composition of this function.
    TwoFaScreen(
        uiState = theme,
        importTwoFaServices = ShowSetupDialogRef(fragment),
        showTwoFaServiceSetup = ShowSetupFlowRef(fragment.viewModel),
        onAddGoogleAuthenticator = ConnectGoogleDriveRef(fragment.viewModel),
        onSubmitServiceType = ServiceTypeSubmitLambda(fragment),
        onConnectToService = ServiceConnectLambda(fragment),
        navToArchivedServices = { model: ArchivedServiceModel ->
            fragment.navigate(ToArchivedContent(model.serviceType))
        },
        migrateCodes = fragment.viewModel::transferCodeFreeApp,
    )
}
