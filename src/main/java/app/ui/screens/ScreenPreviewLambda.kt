/*
 * A stateless composable lambda object that only draws OnboardingPlaceholder.
 */
package app.ui.screens

import androidx.compose.runtime.Composable

class ScreenPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OnboardingPlaceholder()
    }
}
