package app.ui.screens

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.text.HtmlCompat
import app.breach.ui2.ActionButtonLayout
import app.cards2.toAnnotatedString
import app.model.IntroModel
import app.ui.theme.Dimens
import app.ui.theme.textColors
import app.ui.toolbar.BackButtonAppBar
import com.dorlalin.R

/*
 * The intro pages' pieces (FormScreen, DetailsListBuilder, drawn by app.navigation.IntroContent):
 * the page's picture, title and body, whose links open through onUrlClicked, a back button over the
 * page when the page asks for one, and the call to action that hands on the page index.
 */

internal object FormScreenComposables {
    /** The page draws under the status bar; only its room is kept. */
    val topBar: @Composable () -> Unit = { Spacer(modifier = Modifier.statusBarsPadding()) }
}

/** The page's call to action; a tap hands on the page index. */
internal class FormBottomBar(
    private val model: IntroModel?,
    private val onNextClicked: (Int?) -> Unit,
    private val index: Int?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ActionButtonLayout(
            enabled = model != null,
            text = model?.ctaLabel,
            onClick = { onNextClicked(index) },
            secondaryEnabled = false,
            secondaryText = null,
            onSecondaryClick = null,
        )
    }
}

/** The page's list, with the back button over it when the page shows one. */
internal class FormContent(
    private val model: IntroModel?,
    private val onUrlClicked: (String) -> Unit,
    private val onBackClicked: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), content = FormItems(model, onUrlClicked))
            if (model?.showBackButton == true) {
                BackButtonAppBar(backgroundColor = Color.Transparent, showDivider = false, onBackClicked = onBackClicked)
            }
        }
    }
}

/** The page's rows (DetailsListBuilder). */
internal class FormItems(
    private val model: IntroModel?,
    private val onUrlClicked: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.DetailsListBuilder(model, onUrlClicked)
    }
}

/** The page's picture, cropped to the screen image height. */
@Composable
fun ScreenImageItem(drawableRes: Int) {
    Image(
        painter = painterResource(drawableRes),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
        contentScale = ContentScale.Crop,
    )
}

/** The page's title row. */
@Composable
fun TitleItemContent(text: CharSequence) {
    TextItemContent(text)
}

/** The page's body; an HTML body keeps its links, and a tapped link's URL goes to [onLinkClicked]. */
@Composable
fun DetailsBody(model: IntroModel, htmlBody: Boolean, onLinkClicked: (String) -> Unit) {
    val body: Spanned = remember(model.body, htmlBody) {
        if (htmlBody) HtmlCompat.fromHtml(model.body, HtmlCompat.FROM_HTML_MODE_COMPACT) else SpannableString(model.body)
    }
    ClickableText(
        text = toAnnotatedString(body, LocalDensity.current),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.horizontalPadding, top = Dimens.subtitleTopPadding, end = Dimens.horizontalPadding),
        style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.textColors().secondary, textAlign = TextAlign.Center),
    ) { offset ->
        body.getSpans(offset, offset, URLSpan::class.java).firstOrNull()?.let { onLinkClicked(it.url) }
    }
}
