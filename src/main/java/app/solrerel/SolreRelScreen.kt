/*
 * Shows the signup screen once its model exists. A carousel surface holds a bottom button that
 * forwards taps to onSignUpClicked and a content area with a lazy list of the header image and the
 * title. The back handler sits inside the content, so it is registered only while that content is
 * composed.
 */
package app.solrerel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.selvador.GoogleStreetSignupModel
import app.ui.theme.SystemBarsContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import streetview2.GoogleStreetSignupViewModel

/**
 * Main photo blur screen composable
 */
@Composable
fun ShowScreen(
    model: GoogleStreetSignupModel?,
    viewModel: GoogleStreetSignupViewModel,
    onBackClicked: () -> Unit
) {
    // Nothing is drawn until the view model has built the model.
    if (model == null) return
    SystemBarsContent {
        // The top bar is a spacer as tall as the status bar insets, which keeps the content below
        // the status bar.
        CarouselSurface(
            topBar = { Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars)) },
            bottomBar = {
                Button(
                    onClick = { viewModel.onSignUpClicked() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = model.primaryCtaLabel)
                }
            },
            content = {
                BackHandler(onBack = onBackClicked)
                ShowSignupContent(model)
            }
        )
    }
}

/**
 * Scrollable list with the screen's image and title
 */
@Composable
fun ShowSignupContent(
    model: GoogleStreetSignupModel
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Each item builds a fresh ImageItem or TitleItem2 and invokes it with the item scope. The
        // image is declared first, so it sits above the title.
        item { ImageItem(model.headerIcon)(this) }
        item { TitleItem2(model.title)(this) }
    }
}
