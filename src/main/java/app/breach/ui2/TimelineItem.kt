/*
 * Draws one timeline card: a padded surface holding the item's icon, a gap, and a wrapping row of
 * chips built from the item, optionally followed by blank vertical space.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.Dimens
import androidx.compose.material.MaterialTheme
import app.ui.theme.ThemeDimensZero
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.dorlalin.core.entity.vallebex.ValleBexTimelineItem

@Composable
fun TimelineItem(modifier: Modifier = Modifier, item: ValleBexTimelineItem, showDivider: Boolean) {
    // The caller's modifier comes first and horizontal padding is added after it, so the card
    // fills the width left inside that padding. Zero elevation means the card casts no shadow.
    Surface(
        modifier = modifier
            .padding(horizontal = Dimens.contentPadding)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface,
        elevation = ThemeDimensZero.ZERO_DP
    ) {
        Column(
            modifier = Modifier
                .padding(Dimens.contentPadding)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The icon is laid out with a fresh modifier, not the caller's one
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.sectionSpacing))

            // Children wrap onto new lines when the width runs out, with chipSpacing between chips
            // both along and across lines.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                mainAxisAlignment = MainAxisAlignment.Start,
                mainAxisSpacing = Dimens.chipSpacing,
                crossAxisSpacing = Dimens.chipSpacing
            ) {
                // BrokerItemsList receives the whole timeline item and a bare modifier, and
                // whatever it emits is placed by the FlowRow.
                BrokerItemsList(modifier = Modifier, valleBexItem = item)
            }
        }
    }
    // The divider is empty space of contentPadding height rather than a drawn line. It is emitted
    // after the Surface, so the parent layout decides where it goes.
    if (showDivider) Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(Dimens.contentPadding))
}
