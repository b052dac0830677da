/*
 * Draws a full-width top bar with a fixed title and a back icon whose click calls onBack.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.toolbarColors
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R

class BackButtonBar(
    private val onBack: () -> Unit,
    private val flags: Int
) {
    @Composable
    operator fun invoke() {
        // statusBarsPadding pushes the bar's content below the system status bar, so the icon and
        // title are not covered by it.
        val barModifier = Modifier.fillMaxWidth().statusBarsPadding()
        // Zero elevation keeps the bar flat against the content.
        TopBarWithStringTitle(
            modifier = barModifier,
            title = stringResource(R.string.jumbo_label),
            containerColor = MaterialTheme.colors.toolbarColors().background,
            titleColor = null,
            elevation = 0.dp,
            iconRes = R.drawable.ic_back_button,
            onBackClick = onBack
        )
    }
}
