/*
 * Composable that draws the page content in a full-size box and, when the page asks for it, lays a
 * transparent top bar with a back icon over the top-start corner.
 */
package app.ui.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.sunset2.SunSetModel
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.Color

@Composable
fun BackButtonBar(
    page: SunSetModel?,
    onUrlClicked: (String) -> Unit,
    onBackClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        PageContent(page, onUrlClicked)
        // A null page compares as not true, so a null page never gets a back bar.
        if (page?.showBackButton == true) {
            // The status bar padding keeps the back button below the system status bar.
            val buttonModifier = Modifier.statusBarsPadding()
            TopBarWithStringTitle(
                buttonModifier,
                null,
                null,
                Color.Transparent,
                0.dp,
                R.drawable.ic_back_button,
                null,
                false,
                {}
            ) {
                // Only this trailing lambda forwards to onBackClicked, while the lambda passed
                // just before it is empty.
                onBackClicked()
            }
        }
    }
}
