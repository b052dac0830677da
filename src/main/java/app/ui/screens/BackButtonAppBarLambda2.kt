package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.onboarding3.DemographicViewModel

/**
 * The RowScope receiver lets this sit in an app bar actions slot. A tap calls onSkip.
 */
@Composable
internal fun RowScope.BackButtonAppBarLambda2(viewModel: DemographicViewModel) {
    val onClick = { viewModel.onSkip() }
    SkipButton(onClick = onClick)
}
