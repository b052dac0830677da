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
    TwoFaScreen(
        uiState = theme,
        importTwoFaServices = ShowSetupDialogRefWrapper(fragment),
        showTwoFaServiceSetup = ShowSetupFlowRefWrapper(fragment.viewModel),
        onAddGoogleAuthenticator = ConnectGoogleDriveRefWrapper(fragment.viewModel),
        onSubmitServiceType = ServiceTypeSubmitLambdaWrapper(fragment),
        onConnectToService = ServiceConnectLambdaWrapper(fragment),
        navToArchivedServices = { model: ArchivedServiceModel ->
            fragment.navigate(ToArchivedServiceDirections(model.serviceType))
        },
        migrateCodes = fragment.viewModel::transferCodeFreeApp,
    )
}
