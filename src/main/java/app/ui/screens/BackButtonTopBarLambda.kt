/*
 * Draws onboarding selection content and can lay a transparent back bar over its top-start corner
 * inside a full-size Box. The Box stacks its children, so SelectionContent is composed first and
 * the bar second, which puts the bar above the content. backIconRes chooses the bar: null uses the
 * default back drawable, 0 leaves the bar out, and any other value is used as the icon resource.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.Jumbo5OnboardingModel
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding
import app.ui.toolbar.TopBarWithStringTitle
import com.dorlalin.R
import androidx.compose.foundation.layout.fillMaxSize

class BackButtonTopBarLambda(
    private val state: Jumbo5OnboardingModel,
    private val backIconRes: Int?,
    private val onBackClicked: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            SelectionContent(state)
            // A value of 0 hides the back button
            if (backIconRes == null || backIconRes != 0) {
                val baseModifier = Modifier.toolbarIconPadding()
                TopBarWithStringTitle(
                    modifier = if (isTopBarInsetRequired()) {
                        baseModifier.topBarInsetPadding()
                    } else {
                        baseModifier
                    },
                    title = null,
                    containerColor = Color.Transparent,
                    iconRes = backIconRes ?: R.drawable.ic_back_button,
                    onBackClick = onBackClicked
                )
            }
        }
    }
}
