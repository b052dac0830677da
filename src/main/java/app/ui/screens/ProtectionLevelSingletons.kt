/*
 * Holds composable lambdas for the sections of a protection-level onboarding list, kept once in an
 * object so callers pass the same instances. The text sections read a string resource, split it at
 * newline characters, style one part and drop the newlines themselves. The resource strings must
 * therefore contain those breaks.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.ui.theme.Dimens
import app.ui.theme.accentColors
import app.ui.theme.textColors
import com.dorlalin.R

internal object ProtectionLevelSingletons {
    /**
     * Draws nothing, for a composable slot that must be filled but stay empty.
     */
    val EmptyContentLambda: @Composable () -> Unit = {}

    /**
     * Full-width cropped header image, its height capped by the same screen image dimension used
     * elsewhere.
     */
    val ImageSectionLambda: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_protection_level_onboarding_notifications_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = dimensionResource(R.dimen.v4_screen_image_height)),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * A spacer sized by a dimension resource, then a centered semibold title. The title string
     * needs at least one newline for the substring bounds below to be valid.
     */
    val TitleSectionLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.v4_screen_spacer_height))
        )
        val text = stringResource(R.string.protection_level_onboarding_2_title)
        val highlight = MaterialTheme.colors.accentColors().highlight
        val lineBreak = text.indexOf("\n")
        // The line break marks where the highlighted part starts
        val title = remember(R.string.protection_level_onboarding_2_title) {
            // Keyed on the constant resource id, so this is built on first composition and reused
            // on recomposition.
            buildAnnotatedString {
                // For "Stay\nsafe", lineBreak is 4. "Stay" is appended plain and "safe", from
                // index 5, in the highlight color, so the newline never appears.
                append(text.substring(0, lineBreak))
                withStyle(SpanStyle(color = highlight)) {
                    append(text.substring(lineBreak + 1))
                }
            }
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding),
            color = MaterialTheme.colors.textColors().primary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
    }

    /**
     * A small spacer, then a centered secondary-color subtitle. The string needs two newlines to
     * bound the bold part.
     */
    val SubtitleSectionLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.smallSpacer)
        )
        val text = stringResource(R.string.protection_level_onboarding_2_subtitle)
        val firstBreak = text.indexOf("\n")
        val emphasisStart = firstBreak + 1
        val secondBreak = text.indexOf("\n", emphasisStart)
        // The two line breaks enclose the emphasized part
        val subtitle = remember(R.string.protection_level_onboarding_2_subtitle) {
            // For "A\nbold\nrest", firstBreak is 1, emphasisStart is 2 and secondBreak is 6. "A"
            // is plain, "bold" (indices 2 to 5) is bold, and "rest" starts at 7, giving
            // "Aboldrest".
            buildAnnotatedString {
                append(text.substring(0, firstBreak))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(text.substring(emphasisStart, secondBreak))
                }
                append(text.substring(secondBreak + 1))
            }
        }
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.horizontalPadding),
            color = MaterialTheme.colors.textColors().secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * Trailing full-width gap of the theme's standard spacer height.
     */
    val SpacerSectionLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.spacer)
        )
    }
}
