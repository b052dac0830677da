package app.inhouse.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.breach.ui2.ActionButtonLayout
import com.dorlalin.R

// Yes as the primary button, no as the secondary one below it.
@Composable
fun ChoiceButtons(onYesClicked: () -> Unit, onNoClicked: () -> Unit) {
    ActionButtonLayout(
        enabled = true,
        text = stringResource(R.string.yes_label),
        onClick = onYesClicked,
        secondaryEnabled = true,
        secondaryText = stringResource(R.string.no_label),
        onSecondaryClick = onNoClicked,
    )
}
