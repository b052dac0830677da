/*
 * Wraps a back-only top bar as a composable lambda object. Each call draws a title-less
 * TopBarWithStringTitle whose back button comes from BackButtonAppBarLambda, built on the view
 * model, and whose back click runs the stored onClick.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding3.HearOfJumboViewModel
import app.ui.toolbar.TopBarWithStringTitle
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding

class ActionButtonLambda2(
    private val onClick: () -> Unit,
    private val viewModel: HearOfJumboViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val baseModifier = Modifier.toolbarIconPadding()
        TopBarWithStringTitle(
            backButton = { BackButtonAppBarLambda(viewModel) },
            modifier = if (isTopBarInsetRequired()) {
                baseModifier.topBarInsetPadding()
            } else {
                baseModifier
            },
            title = null,
            onBackClick = onClick
        )
    }
}
