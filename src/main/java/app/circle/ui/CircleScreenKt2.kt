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
import app.ui.theme.SystemBarsContent

/**
 * Scrollable circle content with a floating back bar.
 */
@Composable
fun CircleTopBar(
    viewState: CircleCreatedViewState,
    onBackClicked: () -> Unit
) {
    Box {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            circleCreatedItems(viewState)
        }
        // Declared after the list, so the Box draws the bar on top of the list instead of pushing
        // it down.
        val modifier = Modifier.topBarPadding()
        TopBarWithResTitle(
            // The back arrow is mirrored for right-to-left layouts
            modifier = if (isRtl()) modifier.mirror() else modifier,
            title = null,
            backgroundColor = Color.Transparent,
            navIconRes = R.drawable.ic_back_button,
            showDivider = false,
            onNavButtonClicked = onBackClicked
        )
    }
}

@Composable
internal fun CircleScreen(
    viewState: CircleCreatedViewState,
    viewModel: CircleCreatedViewModel,
    onBackClicked: () -> Unit,
) {
    // rememberSaveable keeps this flag across configuration changes and recreation, so confetti
    // state is not reset on rotation.
    val showConfetti = rememberSaveable { mutableStateOf(false) }

    AppTheme {
        Box {
            SystemBarsContent(
                header = { CircleCreatedHeader() },
                topBar = {
                    CircleCreatedActions(
                        viewState = viewState,
                        viewModel = viewModel
                    )
                },
                body = {
                    CircleTopBar(
                        viewState = viewState,
                        onBackClicked = onBackClicked
                    )
                },
            )

            // Placed after the main content, so the confetti draws above it.
            ConfettiOverlay(
                showConfetti = showConfetti,
            )

            // Dims the screen and shows a progress indicator while loading
            if (viewState.isLoading) {
                // Comes last in the Box, so the overlay covers the content and the confetti and
                // receives touches while loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.extendedColors.overlay),
                    contentAlignment = Alignment.Center
                ) {
                    SmallSpacing()
                }
            }
        }
    }
}
