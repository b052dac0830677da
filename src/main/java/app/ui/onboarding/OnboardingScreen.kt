/*
 * Composables that lay out one onboarding page: OnboardingScreen wraps a CarouselSurface in
 * SystemBarsContent, with OnboardingHeader as the top bar and BackButtonBar as the body, and
 * PageContent fills a full-size LazyColumn with the page's body items.
 */
package app.ui.onboarding

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.sunset2.SunSetModel
import app.ui.theme.SystemBarsContent
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun OnboardingScreen(
    pageNumber: Int?,
    page: SunSetModel?,
    onBackClicked: () -> Unit,
    onNextClicked: (toPage: Int?) -> Unit,
    onUrlClicked: (url: String) -> Unit
) {
    // pageNumber and onNextClicked reach only the header, while onUrlClicked and onBackClicked
    // reach only the body.
    SystemBarsContent(
        statusBarColor = null,
        navigationBarColor = null,
        content = {
            CarouselSurface(
                containerColor = OnboardingBackground,
                topBar = { OnboardingHeader(page, onNextClicked, pageNumber) },
                content = { BackButtonBar(page, onUrlClicked, onBackClicked) }
            )
        }
    )
}

@Composable
fun PageContent(page: SunSetModel?, onUrlClicked: (url: String) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        PageContentBody(page, onUrlClicked)
    }
}
