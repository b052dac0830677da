/*
 * Renders an always-enabled primary action button with the onboarding CTA text, passing each click
 * straight to onNextClicked.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.breach.ui2.PrimaryActionButton
import com.dorlalin.R

@Composable
internal fun ContinueButton(onNextClicked: () -> Unit) {
    PrimaryActionButton(
        enabled = true,
        text = stringResource(id = R.string.protection_level_onboarding_2_cta),
        onPrimaryClick = onNextClicked
    )
}
