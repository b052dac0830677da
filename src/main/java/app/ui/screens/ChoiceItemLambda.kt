/*
 * Shows one primary action button, labelled with the model's CTA text, that reports the selected
 * id when tapped.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.breach.ui2.ActionButtonLayout
import app.model.Jumbo5OnboardingModel

@Composable
fun ChoiceItemLambda(state: Jumbo5OnboardingModel?, onChange: (Int) -> Unit, selectedId: Int?) {
    val text = state?.ctaLabel
    // Keyed on onChange and selectedId, so the click lambda is rebuilt only when either changes;
    // with no selection a tap does nothing.
    val onClick: () -> Unit = remember(onChange, selectedId) {
        { if (selectedId != null) onChange(selectedId) }
    }
    ActionButtonLayout(
        enabled = true,
        text = text,
        onClick = onClick,
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null
    )
}
