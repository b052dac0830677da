/*
 * Builds the circle intro screen as a themed scaffold. The bottom bar holds the intro button. The
 * content stacks the intro list, a toolbar drawn over it and an optional loading indicator.
 * showCircleScreen passes its flags and nullable view model on to both the button bar and the
 * header, and it hands the back tap straight to the toolbar.
 */
package app.circle.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.circle.viewmodel.CircleIntroViewModel
import app.ui.components.ScreenScaffold as AppScaffold
import app.ui.components.LoadingIndicator
import app.ui.theme.AppTheme
import app.ui.toolbar.TopBarWithStringTitle as TopToolbar
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.theme.isRtl
import app.ui.theme.mirror
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType

@Composable
fun showCircleScreen(
    circleType: CircleType,
    showBackButton: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean,
    viewModel: CircleIntroViewModel?,
    onBackClicked: () -> Unit
) {
    AppTheme {
        // The top bar slot is empty because the toolbar is drawn inside the content Box, where it
        // sits over the list instead of pushing it down.
        AppScaffold(
            topBar = {},
            bottomBar = { CircleIntroButtonContent(circleType, viewModel, isEnabled) },
            content = {
                showCircleHeader(circleType, showBackButton, isLoading, isEnabled, viewModel, onBackClicked)
            }
        )
    }
}

@Composable
private fun showCircleHeader(
    circleType: CircleType,
    showBackButton: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean,
    viewModel: CircleIntroViewModel?,
    onBackClicked : () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // CircleIntroListContent returns a builder, which is called here with this
            // LazyColumn's list scope so that it can add its items.
            CircleIntroListContent(circleType, showBackButton)(this)
        }
        // The Box fills the whole screen, so status-bar padding keeps the toolbar below the system
        // bar.
        val toolbarModifier = Modifier.statusBarsPadding()
        // The toolbar background stays white in both themes; the back arrow is mirrored for
        // right-to-left layouts.
        TopToolbar(
            modifier = if (isRtl()) toolbarModifier.mirror() else toolbarModifier,
            title = null,
            containerColor = Color.White,
            iconRes = R.drawable.ic_back_button,
            backButton = { CircleIntroToolbarAction(isEnabled, viewModel) },
            onBackClick = onBackClicked
        )
        // The indicator is drawn last in the Box, so it sits on top of the list and toolbar; both
        // stay composed underneath while loading.
        if (isLoading) {
            LoadingIndicator()
        }
    }
}
