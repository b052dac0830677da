/*
 * Builds the data-leak notifications onboarding screen: AppTheme wraps an OnboardingScaffold on
 * white with a fixed header, a CTA button bar, and content that receives the view state and the
 * back and skip callbacks. OnboardingScreenList renders OnboardingListContent in a full-size
 * LazyColumn.
 */
package app.ui.screens

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import onboarding.dataleak.OnboardingDataLeakNotificationsViewState
import app.ui.theme.AppTheme

@Composable
fun OnboardingScreen(
    isLoading: Boolean = isSystemInDarkTheme(),
    state: OnboardingDataLeakNotificationsViewState,
    onBackClicked: () -> Unit,
    onSkipClicked: () -> Unit,
    onCtaPressed: () -> Unit
) {
    // isLoading is passed as AppTheme's first argument; by default it is isSystemInDarkTheme(), so
    // it follows the system dark setting unless a caller supplies a value.
    AppTheme(isLoading) {
        OnboardingScaffold(
            backgroundColor = Color.White,
            header = OnboardingScreenStubs.header,
            bottomBar = { OnboardingCtaButton(onClick = onCtaPressed) },
            content = { OnboardingDataLeakNotificationsContent(state, onBackClicked, onSkipClicked) }
        )
    }
}

@Composable
fun OnboardingScreenList() {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = OnboardingListContent)
}
