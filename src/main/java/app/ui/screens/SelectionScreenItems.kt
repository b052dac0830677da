package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.cards2.toAnnotatedString
import app.model.Jumbo5OnboardingModel
import app.ui.theme.Dimens
import app.ui.theme.textColors

/*
 * The onboarding pages' pieces that SelectionScreen and its list name, written plainly from their
 * compiled forms (TextItemContent.kt, SubtitleItemContent.kt): the page's title and subtitle rows,
 * the bars and the list.
 */

/** The page title: centred, semi-bold, its spans kept. */
@Composable
fun TextItemContent(text: CharSequence) {
    Text(
        text = toAnnotatedString(text, LocalDensity.current),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = Dimens.horizontalPadding, top = Dimens.titleTopPadding, end = Dimens.horizontalPadding),
        color = MaterialTheme.colors.textColors().primary,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4,
    )
}

/** The page subtitle: centred body text in the secondary colour. */
@Composable
fun SubtitleItemContent(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = Dimens.horizontalPadding, top = Dimens.subtitleTopPadding, end = Dimens.horizontalPadding),
        color = MaterialTheme.colors.textColors().secondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )
}

/** The trailing rows of the page lists. */
internal object OptionalTextsStubs {
    val dividerPreview: @Composable LazyItemScope.() -> Unit = PreviewStubs.dividerPreview
}

internal object ValleBexSummaryStubs {
    val spacerPreview: @Composable LazyItemScope.() -> Unit = PreviewStubs.spacerPreview
    val dividerPreview: @Composable LazyItemScope.() -> Unit = PreviewStubs.dividerPreview
}

/** The page has no bar of its own: only the status bar's room is kept. */
@Composable
internal fun ProtectionLevelTopBar() {
    Spacer(modifier = Modifier.statusBarsPadding())
}

/** The page's call to action, handing on the page index. */
@Composable
internal fun ProtectionLevelBottomBar(model: Jumbo5OnboardingModel?, index: Int?, onNextClicked: (Int) -> Unit) {
    ChoiceItemLambda(model, onNextClicked, index)
}

/** The page's picture, title and subtitle. */
internal fun LazyListScope.protectionLevelItems(model: Jumbo5OnboardingModel?) {
    OptionalTextsContent(model)(this)
}

/** The gap between list sections, of the given height. */
@Composable
internal fun SectionTitle(modifier: Modifier = Modifier, spacing: Dp) {
    Spacer(modifier = modifier.height(spacing))
}

/** The gap at the end of a form list. */
@Composable
fun SpacerItem() {
    Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.spacingLarge))
}
