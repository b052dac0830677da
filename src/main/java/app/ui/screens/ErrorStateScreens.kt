/*
 * Shows the identity-theft risk screen in three states: a SectionLayout while loading, nothing
 * once loading ends with a null model, and otherwise a carousel with a back bar, a bottom bar and
 * a lazy body. ErrorContent packs the model's icon, title and subtitle into an InfoCardModel,
 * which ItemListBuilder turns into the list content.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import app.ui.toolbar.BackButtonAppBar
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.breach.ui2.SectionLayout
import app.model.InfoCardModel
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
        if (state.isLoading) {
            SectionLayout()
        } else {
            state.model?.let { model ->
                val color = MaterialTheme.colors
                CarouselSurface(
                    topBar = { BackButtonAppBar(onBackClicked = onBackClicked) },
                    bottomBar = { RiskIDTheftBottomBar(viewModel, model) },
                    content = { ErrorContent(model) },
                    containerColor = color.primary,
                    contentColor = contentColorFor(color.primary)
                )
            }
        }
    }
}

@Composable
fun ErrorContent(model: RiskIDTheftModel) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = ItemListBuilder(InfoCardModel(model.icon, model.title, model.subtitle))
    )
}
