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

/**
 * Screen content: a full-size box hosting the carousel surface.
 */
@Composable
fun render(
    confirmInfo: ConfirmInfoWithImage?,
    viewModel: GoogleStreetConfirmInfoViewModel,
    onBackClicked: () -> Unit
) {
    // The scrollable slot gets an empty lambda, so only the wide and narrow bodies carry content.
    // Only the narrow body receives onBackClicked.
    SystemBarsContent {
        Box(modifier = Modifier.fillMaxSize()) {
            CarouselSurface(
                bodyScrollable = ComposableLambdaRegistry.emptyLambda,
                bodyWide = FieldLambda(confirmInfo, viewModel),
                bodyNarrow = ToolbarContent(confirmInfo, onBackClicked)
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
