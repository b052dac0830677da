/*
 * Lays out the team intro screen: a carousel surface with a full-screen list holding the intro
 * artwork and texts, a back bar drawn over it, and a primary button at the bottom. WizardScreen
 * feeds in the caller's flag and callbacks. The same showIntro value sets the button's enabled
 * state, decides whether it shows progress content, and is also passed as showBack. Everything
 * runs inside SystemBarsContent.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.breach.ui2.CarouselSurface
import app.ui.toolbar.TopBarWithStringTitle
import app.ui.theme.SystemBarsContent
import app.ui.theme.isRtl
import app.ui.theme.mirror
import com.dorlalin.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.breach.ui2.PrimaryActionButton
import app.ui.theme.Dimens

@Composable
fun WizardScreen(showIntro: Boolean, onNextClicked: () -> Unit, onBackClicked: () -> Unit) = SystemBarsContent {
    CarouselSurface(
        bottomBar = {
            IntroCtaContent(
                showIntro = showIntro,
                onCtaClicked = onNextClicked
            )
        },
        content = {
            backButtonHeader(
                showBack = showIntro, onBackClicked = onBackClicked
            )
        }
    )
}

@Composable
fun backButtonHeader(showBack: Boolean, onBackClicked: () -> Unit) {
    // The Box stacks its children, so the top bar drawn after the list sits over it instead of
    // pushing it down.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { IntroToggleContent() }
        }
        // statusBarsPadding moves the bar below the status bar, since the list underneath fills
        // the whole screen.
        val backButtonModifier = Modifier.statusBarsPadding()
        // The back arrow points the other way in right-to-left layouts
        TopBarWithStringTitle(
            if (isRtl()) backButtonModifier.mirror() else backButtonModifier,
            null,
            tint = Color.White,
            iconRes = R.drawable.ic_back_button,
            onBackClick = onBackClicked,
        )
    }
}

/** The invitee's call to action: joins the team; a spinner while the invite is checked. */
@Composable
fun IntroCtaContent(showIntro: Boolean, onCtaClicked: () -> Unit) {
    // When showIntro is true the button is enabled and shows only its label; otherwise it is
    // disabled, with NextStepLambdas.progressColumnContent as its content.
    PrimaryActionButton(
        enabled = showIntro,
        content = if (showIntro) null else NextStepLambdas.progressColumnContent,
        text = stringResource(R.string.my_team_intro_cta),
        onPrimaryClick = onCtaClicked,
    )
}

/** The team intro (artwork, title and subtitle) as one list item. */
@Composable
fun IntroToggleContent() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Crop scales the image to fill the full width while keeping its aspect ratio, cutting off
        // any overflow; no content description is given.
        Image(
            painter = painterResource(R.drawable.my_team_intro),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = stringResource(R.string.my_team_intro_title),
            modifier = Modifier.fillMaxWidth().padding(Dimens.screenPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
        // The subtitle is padded only horizontally, unlike the title's padding on all sides, so it
        // sits directly under the title.
        Text(
            text = stringResource(R.string.my_team_intro_subtitle),
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}
