package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onboarding3.ReferralViewModel
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import app.model.ReferralErrorModel
import app.model.ReferralModel
import app.ui.theme.AppTheme

/**
 * Loading takes precedence over error. The scaffold is built only when loading is false and an
 * error is present.
 */
@Composable
fun ReferralScreen(
    state: ReferralModel,
    viewModel: ReferralViewModel,
    onBackClicked: () -> Unit
) {
    AppTheme {
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            // The local copy lets Kotlin smart-cast the nullable error to non-null in the branch
            // below.
            val error = state.error
            if (error != null) {
                ScreenScaffold(
                    backgroundColor = z0.a1_2.a_5.current.a(),
                    contentColor = z0.a1_2.b(z0.a1_2.a_5.current.a()),
                    topBar = ReferralTopBar(onBackClicked),
                    bottomBar = ReferralBottomBar(viewModel, error),
                    content = ReferralContent(error)
                )
            }
        }
    }
}

/**
 * Lazy list of the error's detail rows, filling the available space.
 */
@Composable
fun ErrorScreen(
    model: ReferralErrorModel
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = ReferralDetailsItems(model)
    )
}
