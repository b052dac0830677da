/*
 * Draws a titleless back-button app bar whose action slot holds the demographic skip button, and
 * calls onBack when back is pressed.
 */
package app.ui.screens

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.layout.isLandscape
import app.ui.toolbar.BackButtonAppBar
import app.onboarding3.DemographicViewModel

@Composable
internal fun BackButtonAppBarItem(
    onBack: () -> Unit,
    presenter: DemographicViewModel
) {
    // Status bar padding always applies; in landscape, navigation bar padding is added on top of
    // it.
    val modifier = Modifier.statusBarsPadding()
    BackButtonAppBar(
        modifier = if (isLandscape()) modifier.navigationBarsPadding() else modifier,
        title = null,
        actionButton = { DemographicSkipButton(presenter) },
        onBackClicked = onBack
    )
}
