package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.breach.ui2.CarouselSurface
import app.breach.ui2.StyledTitle
import app.ui.toolbar.TopBarWithStringTitle
import app.ui.theme.SystemBarsContent
import app.ui.theme.isRtl
import app.ui.theme.mirror
import com.dorlalin.R

/**
 * showIntro goes to both the CTA and the body so the two always agree; onNextClicked is bound only
 * to the CTA and onBackClicked only to the body.
 */
@Composable
fun WizardScreen(showIntro: Boolean, onNextClicked: () -> Unit, onBackClicked: () -> Unit) = SystemBarsContent {
    CarouselSurface(
        title = { StyledTitle() },
        ctaContent = {
            IntroCtaContent(
                showIntro = showIntro,
                onCtaClicked = onNextClicked
            )
        },
        content = {
            FlaggedIntroContent(
                showIntro = showIntro, onBackClicked = onBackClicked
            )
        }
    )
}

@Composable
fun backButtonHeader(showBack: Boolean, onBackClicked: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The list fills the Box and the bar is drawn after it, so the bar stays fixed on top
            // while the content scrolls under it.
            item { IntroToggleContent() }
        }
        // Status bar padding keeps the bar below the system status bar.
        val backButtonModifier = Modifier.statusBarsPadding()
        // The back arrow points the other way in right-to-left layouts
        TopBarWithStringTitle(
            if (isRtl()) backButtonModifier.mirror() else backButtonModifier,
            null,
            tint = Color.White,
            backButtonIcon = R.drawable.ic_back_button,
            showBackButton = false,
            onBackClicked = onBackClicked,
        )
    }
}
