/*
 * Shows the protection-level selection screen as a themed scaffold. The possibly null model and
 * index are passed unchecked to the bottom bar, along with onNextClicked, and the model also feeds
 * the lazy list items.
 */
package app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ScreenScaffold
import app.model.Jumbo5OnboardingModel
import app.ui.theme.AppTheme

@Composable
fun SelectionScreen(
    index: Int?,
    model: Jumbo5OnboardingModel?,
    onBackClicked: () -> Unit,
    onNextClicked: (Int) -> Unit,
) {
    AppTheme {
        // BackHandler sits in the content slot, so system back calls onBackClicked whenever the
        // content is composed; the top bar gets no back callback.
        ScreenScaffold(
            topBar = {
                ProtectionLevelTopBar()
            },
            bottomBar = {
                ProtectionLevelBottomBar(model, index, onNextClicked)
            },
            content = {
                BackHandler(onBack = onBackClicked)
                SelectionContent(model)
            }
        )
    }
}

@Composable
internal fun SelectionContent(
    model: Jumbo5OnboardingModel?,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        protectionLevelItems(model)
    }
}
