package app.twofa.ui

import androidx.activity.t_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.i_2
import app.ui.theme.toolbarColors
import app.toolbar.TopBarWithStringTitle
import com.dorlalin.R

class BackButtonBar(
    private val onBack: () -> Unit,
    private val flags: Int
) {
    /**
     * A flat toolbar with zero elevation, a back icon and no trailing content. The finish button
     * is disabled, so the back icon is the only action.
     */
    @Composable
    operator fun invoke() {
        val barModifier = t_2.c0(Modifier.fillMaxWidth())
        // Tapping the navigation icon calls onBack.
        TopBarWithStringTitle(
            modifier = if (i_2.j0()) t_2.M(barModifier) else barModifier,
            title = stringResource(R.string.jumbo_label),
            appBarColor = MaterialTheme.colors.toolbarColors().background,
            titleColor = Color.f,
            elevation = 0.dp,
            navigationIcon = R.drawable.ic_back_button,
            navigationIconDescription = null,
            finishBtnEnabled = false,
            trailIconContent = SettingsLambdas.emptyAppBarContent,
            navigationClick = onBack
        )
    }
}
