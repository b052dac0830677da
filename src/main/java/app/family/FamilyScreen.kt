/*
 * Assembles the family welcome screen: FamilyScreen forwards its click to FamilyScreenBody, which
 * lays a CarouselSurface over the whole screen with FamilyWelcomeContent as the scrolling content
 * and FamilyCtaSection as the bottom bar. The call-to-action is a classic CtaButtonSection view
 * hosted through AndroidView and built by CtaButtonFactory from a localised string and the click
 * callback.
 */
package app.family

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.breach.ui2.CarouselSurface
import app.ui.theme.Sizes
import app.ui.theme.SystemBarsContent
import com.dorlalin.R

@Composable
fun FamilyCtaSection(onClick: () -> Unit) {
    val ctaText = stringResource(R.string.family_welcome_cta)
    // Keyed on both the callback and the text, so recomposition reuses the same factory object
    // unless one of them changes.
    val ctaButtonFactory = remember(onClick, ctaText) { CtaButtonFactory(ctaText, onClick) }
    // The CTA button is a classic view hosted in Compose
    AndroidView(
        factory = ctaButtonFactory,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .background(MaterialTheme.colors.primary)
            .defaultMinSize(minHeight = Sizes.ctaButtonHeight)
    )
}

@Composable
fun FamilyScreenBody(
    ctaOnClick: () -> Unit
) {
    SystemBarsContent {
        Box(modifier = Modifier.fillMaxSize()) {
            // The scroll state is remembered at this level and handed down, so the content's
            // scroll position survives recomposition of the content itself.
            val scrollState = rememberScrollState()
            CarouselSurface(
                bottomBar = {
                    FamilyCtaSection(onClick = ctaOnClick)
                },
                content = { FamilyWelcomeContent(scrollState) }
            )
        }
    }
}

/** The welcome-to-family screen as its content calls it: the body with the CTA's click. */
@Composable
fun FamilyScreen(onCtaClick: () -> Unit) {
    FamilyScreenBody(ctaOnClick = onCtaClick)
}
