/*
 * Puts the onboarding checkbox list inside a ColorPickerSurface tinted with the primary text
 * colour. Drawing the rows and handling their check changes is left to CheckboxListLambda2, which
 * receives the same presenter.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.OnboardingCheckboxListModel
import app.onboarding3.RiskWiFiPrimaryCtaCoroutine

@Composable
internal fun CheckboxListItem(
    checkboxes: OnboardingCheckboxListModel,
    presenter: RiskWiFiPrimaryCtaCoroutine
) {
    // Horizontal padding is the same on both sides, while the bottom uses ThemeDimens.spacing
    // instead of verticalPadding; wrapContentHeight lets the surface grow with the number of rows.
    ColorPickerSurface(
        modifier = Modifier
            .padding(
                start = ThemeDimens.horizontalPadding,
                top = ThemeDimens.verticalPadding,
                end = ThemeDimens.horizontalPadding,
                bottom = ThemeDimens.spacing
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        color = ThemeContentColors.textPrimary,
        content = { CheckboxListLambda2(checkboxes, presenter) }
    )
}
