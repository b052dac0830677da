/*
 * Builds a full-width, horizontally centered card that stacks an optional badge image, a title and
 * a subtitle from top to bottom. InfoCard and StyledCard share the same layout and padding. They
 * differ only in taking a plain String or an AnnotatedString title, which they hand to Title or
 * StyledTitle. Badge, Title, StyledTitle and Subtitle each draw nothing when their content is
 * null, so callers can leave out any part. Colors default to the app theme's primary and secondary
 * colors.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.ui.theme.ComponentSizes
import app.ui.theme.Dimens
import app.ui.theme.appColors

@Composable
fun InfoCard(
    badgeIcon: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    titleColor: Color = MaterialTheme.colors.appColors.primaryColor,
    subtitleColor: Color = MaterialTheme.colors.appColors.secondaryColor,
    showBadge: Boolean = true,
    badgeSize: Dp = ComponentSizes.badgeSize
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = Dimens.cardTop)
            .padding(horizontal = Dimens.horizontal),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When showBadge is false, no badge box is emitted and no space is reserved. When it is
        // true but the icon is null, an empty badgeSize box still takes up room.
        if (showBadge) {
            Badge(icon = badgeIcon, size = badgeSize)
        }
        Title(text = title, color = titleColor)
        Subtitle(text = subtitle, color = subtitleColor)
    }
}

@Composable
fun StyledCard(
    badgeIcon: Int? = null,
    title: AnnotatedString? = null,
    subtitle: String? = null,
    titleColor: Color = MaterialTheme.colors.appColors.primaryColor,
    subtitleColor: Color = MaterialTheme.colors.appColors.secondaryColor,
    showBadge: Boolean = true,
    badgeSize: Dp = ComponentSizes.badgeSize
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = Dimens.cardTop)
            .padding(horizontal = Dimens.horizontal),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showBadge) {
            Badge(icon = badgeIcon, size = badgeSize)
        }
        // Only this call differs from InfoCard: the title goes through StyledTitle, so its
        // annotated spans are kept.
        StyledTitle(text = title, color = titleColor)
        Subtitle(text = subtitle, color = subtitleColor)
    }
}

@Composable
fun Badge(icon: Int?, size: Dp) {
    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        // Zero counts as no icon, because 0 is never a valid Android resource id. In that case the
        // empty Box still takes up size by size.
        if (icon != null && icon != 0) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(size)
            )
        }
    }
}

@Composable
fun Subtitle(text: String?, color: Color) {
    // A null text emits nothing, so the subtitle's top padding disappears too.
    text?.let {
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = Dimens.subtitleTop),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

@Composable
fun Title(text: String?, color: Color) {
    text?.let {
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = Dimens.titleTop),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
    }
}

@Composable
fun StyledTitle(text: AnnotatedString?, color: Color) {
    text?.let {
        // Span styles inside the AnnotatedString override this h5 style for their ranges. The
        // color argument applies wherever no span sets its own color.
        val titleStyle = MaterialTheme.typography.h5
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = Dimens.titleTop),
            color = color,
            textAlign = TextAlign.Center,
            style = titleStyle,
        )
    }
}
