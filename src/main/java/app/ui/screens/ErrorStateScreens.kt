package app.ui.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.breach.ui2.SectionLayout
import app.model.RiskIDTheftModel
import app.model.RiskIDTheftViewState
import app.onboarding3.RiskIDTheftViewModel
import app.ui.theme.SystemBarsContent
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun showErrorScreen(
    state: RiskIDTheftViewState,
    viewModel: RiskIDTheftViewModel,
    onBackClicked: () -> Unit
) {
    SystemBarsContent {
        // While loading, only SectionLayout shows. After loading, a null model renders nothing
        // inside SystemBarsContent.
        if (state.isLoading) {
            SectionLayout()
        } else {
            state.model?.let { model ->
                val color: z0.z0_2 = z0.a1_2.a_5.current
                CarouselSurface(
                    topBarContent = ButtonRowLambda(onBackClicked),
                    bottomBarContent = ToolbarLambda2(viewModel, model),
                    heroContent = ProgressLambda(model),
                    primaryColor = color.a(),
                    onPrimaryColor = z0.a1_2.b(color.a())
                )
            }
        }
    }
}

@Composable
fun ErrorContent(model: RiskIDTheftModel) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = ItemListBuilder(model)
    )
}
