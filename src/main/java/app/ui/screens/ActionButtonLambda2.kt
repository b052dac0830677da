package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.onboarding3.HearOfJumboViewModel
import app.ui.toolbar.TopBarWithStringTitle

class ActionButtonLambda2(
    private val onClick: () -> Unit,
    private val viewModel: HearOfJumboViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val baseModifier = androidx.activity.t_2.c0(Modifier)
        // Back goes to the view model, close goes to the captured onClick, and the title is left
        // null.
        TopBarWithStringTitle(
            onBackCallback = BackButtonAppBarLambda(viewModel),
            modifier = if (androidx.constraintlayout.widget.i_2.j0(currentComposer)) {
                androidx.activity.t_2.M(baseModifier)
            } else {
                baseModifier
            },
            title = null,
            onCloseCallback = onClick
        )
    }
}
