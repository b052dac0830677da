package app.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import app.chat.text.htmlToAnnotatedString
import app.sunset2.SunSetModel
import app.ui.theme.Dimens

/** The pages' background: the surface colour, so that their text stays readable. */
val OnboardingBackground: Color
    @Composable get() = MaterialTheme.colors.surface

/** The page's header image and title, and its button, which asks for the page after this one. */
@Composable
fun OnboardingHeader(page: SunSetModel?, onNextClicked: (toPage: Int?) -> Unit, pageNumber: Int?) {
    page ?: return
    Column(Modifier.fillMaxWidth().padding(Dimens.contentPadding)) {
        Image(painterResource(page.headerImage), contentDescription = null, modifier = Modifier.fillMaxWidth())
        Text(page.title.toString(), style = MaterialTheme.typography.h5, modifier = Modifier.padding(top = Dimens.contentPadding))
        page.ctaLabel?.let { label ->
            Button(onClick = { onNextClicked(pageNumber) }, modifier = Modifier.fillMaxWidth().padding(top = Dimens.contentPadding)) {
                Text(label)
            }
        }
    }
}

/** The page's body, HTML when the page says so; a tap on a link hands its address on. */
fun LazyListScope.PageContentBody(page: SunSetModel?, onUrlClicked: (url: String) -> Unit) {
    page ?: return
    item {
        val body = if (page.htmlBody) page.body.htmlToAnnotatedString() else AnnotatedString(page.body)
        ClickableText(body, modifier = Modifier.padding(Dimens.contentPadding), style = MaterialTheme.typography.body1) { offset ->
            body.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { onUrlClicked(it.item) }
        }
    }
}
