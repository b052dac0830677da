/*
 * Composables for entering an address and picking street view results: a top-level screen that
 * shows a scaffold only once a model exists, a full-screen form list, clickable address rows and
 * an elevated gallery frame. The view model and model flow down from the screen into the content
 * builders. User choices flow back up through the onDismiss, onClick and callback lambdas.
 */
package app.solrerel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewImage
import app.ui.theme.Dimens
import app.ui.theme.Spacing
import app.ui.theme.SystemBarsContent
import app.selvador.GoogleStreetEnterAddressModel
import app.ui.theme.lineColors
import streetview2.GoogleStreetEnterAddressViewModel

@Composable
fun StreetViewScreen(
    model: GoogleStreetEnterAddressModel?,
    viewModel: GoogleStreetEnterAddressViewModel,
    onDismiss: () -> Unit
) {
    SystemBarsContent {
        // While the model is null, nothing but the system bar wrapper is composed, so there is no
        // top bar or back button either; the scaffold's inner padding is passed on to
        // SolreRelContent.
        model?.let { enterAddressModel ->
            Scaffold(
                topBar = { BackButtonContent(onDismiss) },
                backgroundColor = MaterialTheme.colors.background,
                contentColor = contentColorFor(MaterialTheme.colors.background),
                content = { SolreRelContent(enterAddressModel, viewModel)(it) })
        }
    }
}

@Composable
fun StreetViewBackButton(
    model: GoogleStreetEnterAddressModel,
    viewModel: GoogleStreetEnterAddressViewModel
) {
    // FormContentBuilder is passed as the content lambda itself, so it must act as a LazyListScope
    // extension function, like the content classes in this package.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = FormContentBuilder(viewModel, model)
    )
}

@Composable
fun AddressCard(
    address: GoogleStreetViewAddress,
    showMarker: Boolean,
    onClick: (GoogleStreetViewAddress) -> Unit
) {
    // The minimum height keeps short addresses at list-item height, and the click area covers the
    // whole column, divider included, reporting the card's own address.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .sizeIn(minHeight = Dimens.listItemMinHeight)
            .clickable { onClick.invoke(address) }
    ) {
        Text(
            text = address.address,
            modifier = Modifier
                .padding(Spacing.regular)
                .wrapContentHeight(),
            style = MaterialTheme.typography.body1
        )
        // Separator line drawn only when requested by the caller
        if (showMarker) {
            Divider(
                color = MaterialTheme.colors.lineColors.divider,
                thickness = Dimens.dividerThickness
            )
        }
    }
}

@Composable
fun ImageGallery(
    modifier: Modifier = Modifier,
    images: List<GoogleStreetViewImage>,
    callback: (Int) -> Unit
) {
    // The caller's modifier sizes and places the outer box, while the surface inside only fills
    // its width and wraps its content height.
    Box(modifier = modifier) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
            elevation = 4.dp,
            content = { ImageGalleryContent(images, callback) },
        )
    }
}
