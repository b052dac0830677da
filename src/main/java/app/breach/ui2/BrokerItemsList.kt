/*
 * Renders each icon-and-title entry of a timeline item as its own rounded surface holding one row:
 * a 24 dp icon, a spacer, then the title in upper case. The surfaces are emitted straight into the
 * caller's layout, so the parent decides how they stack or flow. The caller's modifier is applied
 * to every surface, so any size or padding it carries repeats once per entry.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero
import com.dorlalin.R
import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem
import java.util.Locale

@Composable
fun BrokerItemsList(modifier: Modifier, valleBexItem: ValleBexTimelineItem) {
    // One surface per entry, in list order; an empty list draws nothing at all.
    valleBexItem.iconTextItemList.forEach {
        Surface(
            modifier = modifier.wrapContentWidth(),
            shape = MaterialTheme.shapes.medium,
            color = colorResource(R.color.data_broker_item_background_color),
            elevation = ThemeDimensZero.ZERO_DP
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.horizontalSpacing,
                        vertical = Dimens.verticalSpacing
                    )
                    .wrapContentSize()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description leaves the icon out of accessibility services; the
                // title beside it carries the meaning.
                Image(
                    painter = painterResource(id = it.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(Dimens.horizontalSpacing).wrapContentSize())
                // Locale.ROOT keeps the upper-casing the same on every device language, and
                // maxLines caps a long title at two lines.
                Text(
                    text = it.title.toString().uppercase(Locale.ROOT),
                    color = colorResource(R.color.data_broker_item_foreground_color),
                    modifier = Modifier.wrapContentSize().fillMaxWidth(),
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
