package app.solrerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.selvador.GoogleStreetConfirmInfoModel.ConfirmInfoWithImage
import app.ui.theme.SystemBarsContent
import streetview2.GoogleStreetConfirmInfoViewModel
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import kotlinx.coroutines.launch
import streetview2.ConfirmClickedAction
import streetview2.TryAnotherAddressAction

/** The confirm screen when the address has a Street View image. */
object SettingsScreen {

/**
 * Screen content: a full-size box hosting the carousel surface.
 */
@Composable
fun render(
    model: ConfirmInfoWithImage?,
    viewModel: GoogleStreetConfirmInfoViewModel,
    onDismiss: () -> Unit
) {
    // The back button sits in the top bar, the image and question in the body, the buttons at
    // the bottom.
    SystemBarsContent {
        Box(modifier = Modifier.fillMaxSize()) {
            CarouselSurface(
                topBar = { BackButtonContent(onDismiss) },
                content = { renderList(model) },
                bottomBar = { ConfirmButtons(model, viewModel) }
            )
        }
    }
}

/**
 * A null confirmInfo is passed through unchanged, and ConfirmInfoListContent supplies the column's
 * items from it.
 */
@Composable
fun renderList(confirmInfo: ConfirmInfoWithImage?) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = ConfirmInfoListContent(confirmInfo))
}

/** Confirm sends the request; the other button goes back for another address. */
@Composable
fun ConfirmButtons(model: ConfirmInfoWithImage?, viewModel: GoogleStreetConfirmInfoViewModel) {
    ActionButtonLayout(
        enabled = model?.isSubmitting == false, text = model?.primaryCtaLabel,
        onClick = { viewModel.viewModelScope.launch { ConfirmClickedAction(viewModel).run() } },
        secondaryEnabled = model?.isSubmitting == false, secondaryText = model?.secondaryCtaLabel,
        onSecondaryClick = { viewModel.viewModelScope.launch { TryAnotherAddressAction(viewModel).run() } }
    )
}
}
