/*
 * Builds a screen from a GoogleStreetManageModel. PageScreen wraps everything in SystemBarsContent
 * and a CarouselSurface. That surface's top bar is the back button, its content is PageHeader and
 * its trailing slot is CarouselBody. PageHeader shows the title and subtitle above a lazy list
 * with one PageBody row per entry in model.addresses. Each row's button clears focus and then
 * passes its address to viewModel.onAddressClicked. The same viewModel instance is handed to the
 * header, the body and every row.
 */
package app.solrerel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import app.breach.ui2.CarouselSurface
import app.selvador.GoogleStreetAddressItem
import app.selvador.GoogleStreetManageModel
import app.ui.theme.actionColors
import app.ui.theme.textColors
import app.cards2.toAnnotatedString
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import streetview2.GoogleStreetBlurredAddressesViewModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** The manage screen: the addresses sent for blurring, each with its remove button. */
object PageScreens {

/**
 * natigateBack is used only by BackButtonContent, so the back icon is its single caller in this
 * screen.
 */
@Composable
fun PageScreen(model: GoogleStreetManageModel?, viewModel: GoogleStreetBlurredAddressesViewModel, natigateBack: () -> Unit) {
    SystemBarsContent {
        // A null model renders nothing inside SystemBarsContent. The carousel, header and rows
        // appear only once a non-null model is passed in.
        if (model != null) {
            CarouselSurface(
                topBar = { BackButtonContent(natigateBack) },
                content = { PageHeader(model, viewModel) }
            ) {
                CarouselBody(model, viewModel)
            }
        }
    }
}

@Composable
fun PageHeader(model: GoogleStreetManageModel, viewModel: GoogleStreetBlurredAddressesViewModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The title goes through toAnnotatedString with the current LocalDensity. The subtitle
        // below is shown as the plain model.subtitle value.
        Text(
            text = toAnnotatedString(model.title, LocalDensity.current),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = Dimens.paddingMedium, top = Dimens.paddingLarge, end = Dimens.paddingMedium),
            color = MaterialTheme.colors.textColors.primary,
            style = MaterialTheme.typography.h5
        )
        Text(
            text = model.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = Dimens.paddingMedium, top = Dimens.paddingSmall, end = Dimens.paddingMedium),
            color = MaterialTheme.colors.textColors.secondary,
            style = MaterialTheme.typography.subtitle1
        )
        // An empty addresses list leaves the title and subtitle with no rows below them.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Creates one PageBody per address, in list order, composed lazily as rows come into
            // view.
            items(model.addresses) { address ->
                PageBody(address, viewModel)
            }
        }
    }
}

@Composable
fun PageBody(address: GoogleStreetAddressItem, viewModel: GoogleStreetBlurredAddressesViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.paddingMedium)
            .wrapContentHeight()
            .background(Color.Transparent)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the address and date all the width the button leaves free. Long
            // addresses therefore wrap instead of pushing the button off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimens.paddingMedium)
                    .wrapContentHeight()
            ) {
                Text(
                    text = address.formattedAddress,
                    color = MaterialTheme.colors.textColors.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = address.formattedDate,
                    color = MaterialTheme.colors.textColors.secondary,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )
            }
            // Read here during composition, because a CompositionLocal cannot be read inside the
            // onClick lambda, which is not composable.
            val focusManager = LocalFocusManager.current
            // Focus is cleared before onAddressClicked, so any focused element has lost focus
            // before the view model reacts to the tap.
            Button(
                onClick = {
                    focusManager.clearFocus()
                    viewModel.onAddressClicked(address)
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.actionColors.primary)
            ) {
                AddressButtonLabel()
            }
        }
    }
}
}
