package app.circle.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.circle.viewmodel.CircleIntroViewModel
import app.components.AppScaffold
import app.components.LoadingIndicator
import app.ui.theme.AppTheme
import app.toolbar.TopToolbar
import app.ui.modifier.backButtonPadding
import app.ui.modifier.darkThemeBackButton
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType

/**
 * The same isEnabled value drives both the bottom bar and the toolbar action. viewModel may be
 * null and is passed on unchanged to both.
 */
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
        AppScaffold(
            topBar = { CircleIntroTopBar() },
            bottomBar = { CircleIntroBottomBar(circleType, viewModel, isEnabled) },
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
    // Box draws children in order: the list first, the toolbar over it, and the loading indicator
    // last so it covers both.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            circleIntroItems(circleType, showBackButton)
        }
        val toolbarModifier = Modifier.backButtonPadding()
        // The toolbar background stays white in both themes; dark theme only adds the back-button
        // modifier.
        TopToolbar(
            modifier = if (isSystemInDarkTheme()) toolbarModifier.darkThemeBackButton() else toolbarModifier,
            title = null,
            backgroundColor = Color.White,
            navigationIcon = R.drawable.ic_back_button,
            showShadow = false,
            actions = { CircleIntroToolbarAction(isEnabled, viewModel) },
            onNavigationClick = onBackClicked
        )
        // The indicator is layered on top of the content and the list stays composed underneath.
        if (isLoading) {
            LoadingIndicator()
        }
    }
}
