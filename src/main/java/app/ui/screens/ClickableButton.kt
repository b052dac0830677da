package app.ui.screens

import androidx.activity.M
import androidx.activity.c0
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.j0
import app.onboarding3.RiskHelpViewModel
import app.ui.toolbar.TopBarWithStringTitle

@Composable
fun ClickableButton(
    onBack: () -> Unit,
    viewModel: RiskHelpViewModel
) {
    val modifier = Modifier.c0()
    // M is applied on top of the c0 modifier only when j0() returns true.
    TopBarWithStringTitle(
        modifier = if (j0()) modifier.M() else modifier,
        onBackPressed = onBack,
        title = { TopBarLambda(viewModel = viewModel) },
    )
}
