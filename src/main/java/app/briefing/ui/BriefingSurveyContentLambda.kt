/*
 * Supplies a composable function object that draws a top bar padded below the status bar. Pressing
 * back calls popBackStackWithResultRoot on the held fragment.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.statusBarsPadding
import app.nav.popBackStackWithResultRoot
import app.ui.toolbar.TopBarWithResTitle
import com.dorlalin.ui.weeklybriefing.BriefingSurveyFragment

class BriefingSurveyContentLambda(private val fragment: BriefingSurveyFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopBarWithResTitle(
            Modifier.statusBarsPadding(),
            null,
            onBackClick = { fragment.popBackStackWithResultRoot() }
        )
    }
}
