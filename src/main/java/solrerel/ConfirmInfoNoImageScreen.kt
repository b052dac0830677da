package solrerel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.selvador.GoogleStreetConfirmInfoModel.ConfirmInfoNoImageFound
import app.solrerel.BackButtonContent
import app.solrerel.DetailsListContent
import app.ui.theme.SystemBarsContent
import kotlinx.coroutines.launch
import streetview2.GoogleStreetConfirmInfoViewModel
import streetview2.TryAnotherAddressAction

/** The confirm screen when Street View has no image of the address: another one is asked for. */
object ConfirmInfoNoImageScreen {
    @Composable
    fun render(model: ConfirmInfoNoImageFound, viewModel: GoogleStreetConfirmInfoViewModel, onDismiss: () -> Unit) {
        SystemBarsContent {
            CarouselSurface(
                topBar = { BackButtonContent(onDismiss) },
                content = { LazyColumn(modifier = Modifier.fillMaxSize(), content = DetailsListContent(model)) },
                bottomBar = {
                    ActionButtonLayout(
                        enabled = true, text = model.primaryCtaLabel,
                        onClick = { viewModel.viewModelScope.launch { TryAnotherAddressAction(viewModel).run() } },
                        secondaryEnabled = false, secondaryText = null, onSecondaryClick = null
                    )
                }
            )
        }
    }
}
