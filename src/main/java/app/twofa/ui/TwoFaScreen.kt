package app.twofa.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.breach.ui2.CarouselSurface
import app.deeplink.ServiceEntityType
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import app.vault.viewmodel.VelreVanSetupViewModel2
import app.velrevan.VaultViewState
import app.velrevan.VelreVanSetupModel
import com.dorlalin.R
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.entity.vault.ArchivedServiceModel

/**
 * My vault: a back bar over the 2FA codes (or their empty state) and the archived services.
 * importTwoFaServices is the bar's back action, showTwoFaServiceSetup the empty state's button.
 */
@Composable
fun TwoFaScreen(
    uiState: VaultViewState,
    importTwoFaServices: () -> Unit,
    showTwoFaServiceSetup: () -> Unit,
    onAddGoogleAuthenticator: (Boolean) -> Unit,
    onSubmitServiceType: (ServiceEntityType, String) -> Unit,
    onConnectToService: (ServiceEntityType, String, String, String, Boolean, List<BackupCodes>) -> Unit,
    navToArchivedServices: (ArchivedServiceModel) -> Unit,
    migrateCodes: (AuthenticationCodesModel) -> Unit,
) {
    AppTheme {
        Scaffold(topBar = { BackButtonBar(importTwoFaServices, 0)() }) { paddingValues ->
            ServiceListContent(
                paddingValues, uiState, showTwoFaServiceSetup, onAddGoogleAuthenticator, onSubmitServiceType,
                onConnectToService, navToArchivedServices, migrateCodes,
            )
        }
    }
}

/** The vault's list (ServiceDetailScreen): the codes or their empty state, then the archive. */
@Composable
fun TwoFaScaffold(
    modifier: Modifier,
    state: VaultViewState,
    onBack: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onCopy: (ServiceEntityType, String) -> Unit,
    onBackupCodes: (ServiceEntityType, String, String, String, Boolean, List<BackupCodes>) -> Unit,
    onArchivedClicked: (ArchivedServiceModel) -> Unit,
    onAuthCodesClicked: (AuthenticationCodesModel) -> Unit,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        ServiceDetailScreen(state, onBack, onToggle, 0, onCopy, onBackupCodes, onAuthCodesClicked, onArchivedClicked)
    }
}

/** The seconds left before the vault's codes change, in a ring that empties over 30 seconds. */
@Composable
fun drawCountdown(progress: Int, modifier: Modifier) {
    Box(modifier = modifier.size(34.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(progress = progress / 30f)
        Text(text = progress.toString())
    }
}

/** A full-width header image of a lazy list, its height capped like the other 2FA screens. */
@Composable
fun HeaderImageItem(imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
        contentScale = ContentScale.Crop,
    )
}

object TwoFaScreens {
    /**
     * The universal 2FA setup screen: back bar, header image, title and body, and the two choices
     * (scan a QR code, enter the code by hand).
     */
    @Composable
    fun showContent(model: VelreVanSetupModel?, viewModel: VelreVanSetupViewModel2, close: () -> Unit) {
        SystemBarsContent {
            CarouselSurface(
                topBar = { BackButtonBar(close, 0)() },
                bottomBar = { TopBarContent(model, viewModel)() },
                content = {
                    LazyColumn(modifier = Modifier.fillMaxSize().padding(bottom = Dimens.sectionSpacing),
                        content = WarningListBuilder(model))
                },
            )
        }
    }
}
