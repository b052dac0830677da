/*
 * Draws one BriefItem as a padded row with an optional leading icon, a title and subtitle column,
 * an optional trailing icon and an optional divider below. The caller's shape, color and click
 * handlers are each applied only when non-null, so leaving them out gives a plain row that does
 * not respond to taps. Both click callbacks receive the same data item.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.weekbriefing.BriefItem
import app.ui.theme.IconSize
import app.ui.theme.Spacing
import app.ui.theme.dividerColors
import app.ui.theme.textColors

@Composable
fun BriefItemCard(
    data: BriefItem,
    showDivider: Boolean,
    shape: Shape? = null,
    color: Color? = null,
    onClick: ((BriefItem) -> Unit)? = null,
    onEndIconClick: ((BriefItem) -> Unit)? = null
) {
    // Padding comes before clip and background, so the shape and fill are inset by the screen's
    // horizontal spacing. Clip comes before background so the fill follows the shape, and
    // clickable comes last so its touch feedback stays inside that shape.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.screenHorizontal)
            .fillMaxWidth()
            .wrapContentHeight()
            .then(shape?.let { Modifier.clip(it) } ?: Modifier)
            .then(color?.let { Modifier.background(it) } ?: Modifier)
            .then(onClick?.let { click -> Modifier.clickable { click(data) } } ?: Modifier)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(Spacing.content),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is a drawable resource id handed to painterResource. When it is null no
            // image is drawn and the text column moves to the front of the row.
            data.icon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize.regular),
                    contentScale = ContentScale.Crop
                )
            }
            // In a Row the fraction is taken from the width left after the earlier children. If
            // 300dp remain after the icon, this column takes 270dp and the rest goes to the end
            // icon.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight()
                    .padding(start = Spacing.content)
            ) {
                data.title?.let {
                    Text(text = it, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Normal)
                }
                data.subtitle?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.textColors().secondary
                    )
                }
            }
            // The end icon becomes clickable only when onEndIconClick is given. Its clickable sits
            // inside the card's own clickable, so a tap on the icon goes to the inner handler
            // instead of onClick.
            data.endIcon?.let {
                Image(
                    painter = painterResource(id = it), contentDescription = null, modifier = Modifier
                        .padding(start = Spacing.content)
                        .size(18.dp)
                        .then(onEndIconClick?.let { click -> Modifier.clickable { click(data) } } ?: Modifier),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The divider is inside the outer Column, so it shares the card's clip and background and
        // is indented by the content spacing.
        if (showDivider) {
            Divider(
                modifier = Modifier.padding(start = Spacing.content),
                color = MaterialTheme.colorScheme.dividerColors().line
            )
        }
    }
}
