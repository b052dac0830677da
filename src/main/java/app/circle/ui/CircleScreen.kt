/*
 * Builds the circle-created screen inside AppTheme: a carousel surface whose content is a
 * full-size list under a transparent back-button bar, with the circle-created actions in its
 * bottom bar. A confetti overlay is stacked above it in the same Box, and so is a dimming layer
 * with a spinner while the view state is loading. Later children of a Box draw over earlier ones.
 */
package app.circle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.circle.state.CircleCreatedViewState
import app.circle.viewmodel.CircleCreatedViewModel
import com.dorlalin.R
import app.ui.theme.extendedColors
import app.ui.theme.isRtl
import app.ui.theme.mirror
import app.ui.theme.AppTheme
import app.breach.ui2.CarouselSurface
import app.breach.ui2.ConfettiOverlay
import app.ui.toolbar.TopBarWithResTitle
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator

/**
 * Lays out the list and the top bar together. The bar is emitted after the LazyColumn in the same
 * Box, so it floats over the list and does not push it down.
 */
@Composable
fun CircleTopBar(
    viewState: CircleCreatedViewState,
    onBackClicked: () -> Unit
) {
    Box {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The value returned for viewState is called with this list scope as its argument.
            CircleListLambda(viewState)(this)
        }
        val modifier = Modifier.statusBarsPadding()
        TopBarWithResTitle(
            // The back arrow is mirrored for right-to-left layouts
            modifier = if (isRtl()) modifier.mirror() else modifier,
            titleRes = null,
            containerColor = Color.Transparent,
            iconRes = R.drawable.ic_back_button,
            onBackClick = onBackClicked
        )
    }
}

@Composable
internal fun CircleScreen(
    viewState: CircleCreatedViewState,
    viewModel: CircleCreatedViewModel,
    onBackClicked: () -> Unit,
) {
    // Starts false and is kept by rememberSaveable across configuration changes, so
    // ConfettiOverlay gets the same state object when the activity is recreated.
    val showConfetti = rememberSaveable { mutableStateOf(false) }

    AppTheme {
        Box {
            // The carousel's own top bar is left empty because the back-button bar is drawn inside
            // the content.
            CarouselSurface(
                topBar = {},
                bottomBar = {
                    CircleCreatedActions(
                        viewState = viewState,
                        viewModel = viewModel
                    )
                },
                content = {
                    CircleTopBar(
                        viewState = viewState,
                        onBackClicked = onBackClicked
                    )
                },
            )

            ConfettiOverlay(
                hasShownConfetti = showConfetti,
            )

            // Dims the screen and shows a progress indicator while loading
            if (viewState.loading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.extendedColors.overlay),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
