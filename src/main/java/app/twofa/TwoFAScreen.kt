/*
 * Lays out a screen from a TwoFAEnabledModel: a surface with a top bar, a bottom call-to-action
 * button, and a scrolling content area with an overlay dialog on top. TwoFAScreen does the wiring:
 * the button label comes from the model, and clicks are forwarded to the view model's suspend
 * handler. TwoFAContent turns the optional model fields (header image, title and body) into list
 * items, adding each one only when it is present, and ends with a remove dialog item. A null model
 * or view model still renders the screen, with the parts that depend on it skipped.
 */
package app.twofa

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewModelScope
import app.breach.ui2.CarouselSurface
import app.breach.ui2.PrimaryActionButton
import app.cards2.toAnnotatedString
import app.ui.theme.textColors
import app.twofa.state.TwoFAEnabledModel
import app.twofa2.TwoFAEnabledViewModel
import app.twofa2.onCtaClickedCoroutine
import app.ui.theme.Dimens
import app.ui.theme.SystemBarsContent
import com.dorlalin.R
import kotlinx.coroutines.launch

@Composable
fun TwoFAScreen(
    info: TwoFAEnabledModel?,
    viewModel: TwoFAEnabledViewModel?,
) {
    SystemBarsContent {
        CarouselSurface(
            topBar = { TwoFATopBar() },
            bottomBar = {
                PrimaryActionButton(
                    enabled = true,
                    text = info?.ctaLabel,
                    onPrimaryClick = {
                        if (viewModel != null) {
                            // Launched in the view model's scope, so the suspend handler can keep
                            // running after the click and is cancelled along with the view model;
                            // with a null view model the click does nothing.
                            viewModel.viewModelScope.launch {
                                viewModel.onCtaClickedCoroutine()
                            }
                        }
                    },
                )
            },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    TwoFAContent(info)
                    // The visibility flag starts false and is created with rememberSaveable, so it
                    // survives activity recreation; it is passed only to this dialog.
                    OverlayDialog(visibleState = rememberSaveable { mutableStateOf(false) })
                }
            },
        )
    }
}

@Composable
fun TwoFAContent(
    info: TwoFAEnabledModel?,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (info != null) {
            // Added only when a model exists; the image fills the width and is cropped to at most
            // the screen image height dimension.
            item {
                Image(
                    painter = painterResource(info.headerIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        val title = info?.title
        if (title != null) {
            item {
                // The spacer sits inside the title item, so the gap above the title disappears
                // along with it when the title is null.
                Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.v4_screen_spacer_height)))
                val density = LocalDensity.current
                // Density is read inside the item, where composition locals are available, and
                // handed to toAnnotatedString.
                val annotatedText = toAnnotatedString(title, density)
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding),
                    color = MaterialTheme.colors.textColors.primary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4,
                )
            }
        }

        val description = info?.body
        if (description != null) {
            item {
                // Follows the same pattern as the title, but uses the shorter Dimens spacer and
                // the secondary text color.
                Spacer(Modifier.fillMaxWidth().height(Dimens.spacerHeight))
                val density = LocalDensity.current
                val annotatedText = toAnnotatedString(description, density)
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding),
                    color = MaterialTheme.colors.textColors.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
        }

        // Added unconditionally, so even a null model produces a list holding this one item as its
        // last entry.
        item { TwoFARemoveDialog() }
    }
}
