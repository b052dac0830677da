package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.onboarding3.HearOfJumboViewModel
import app.ui.toolbar.SkipButton

/**
 * The RowScope receiver fits an app bar's action row. Skipping is handled by the view model.
 */
@Composable
fun RowScope.BackButtonAppBarLambda(viewModel: HearOfJumboViewModel) {
    SkipButton(onClick = { viewModel.onSkipClicked() })
}
