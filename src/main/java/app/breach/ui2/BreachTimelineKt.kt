/*
 * Draws one segment of a breach timeline with Jetpack Compose: an optional gap, a small header
 * chip, then a card for each item, with thin vertical dividers between them. BreachesTimeline sets
 * the order and spacing, BreachTimelineHeader draws the chip, and BreachTimelineItemView draws
 * each card. Every gap is a BreachTimelineSpacer, a 1 dp wide Divider centred in a column, so the
 * gaps line up as one line running through the centred chip and cards. A tap on a card's button
 * hands that same item back through onClicked.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.actionColors
import app.ui.theme.chipColors
import app.ui.theme.textColors
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import app.ui.theme.Sizes
import com.dorlalin.core.entity.breach.BreachTimelineItem
import com.dorlalin.core.entity.breach.BreachesTimelineSegment
import com.dorlalin.R
import com.skydoves.landscapist.glide.GlideImage
import app.ui.theme.icon
import app.ui.theme.itemBody
import app.ui.theme.itemTitle

/**
 * Lays out one segment in a fixed order: the optional segmentGap, the header, a contentGap, then
 * the items. Nothing here scrolls, so the caller supplies any scrolling container.
 */
@Composable
public fun BreachesTimeline(
    breachesTimelineSegment: BreachesTimelineSegment,
    spacerFlag: Int, // non-zero shows a leading spacer before the header
    onClicked: (BreachTimelineItem) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any non-zero value adds the gap, negative values included, and only zero leaves it out.
        if (spacerFlag != 0) {
            BreachTimelineSpacer(height = Dimens.segmentGap)
        }

        BreachTimelineHeader(
            header = breachesTimelineSegment.header
        )

        BreachTimelineSpacer(height = Dimens.contentGap)

        // A spacer goes before every item but the first, so spacers appear only between cards.
        // Three items give two itemGap spacers. An empty list draws just the header and the
        // contentGap below it.
        breachesTimelineSegment.list.forEachIndexed { i: Int, data: BreachTimelineItem ->
            if (i != 0) {
                BreachTimelineSpacer(height = Dimens.itemGap)
            }
            BreachTimelineItemView(
                breachTimelineItem = data,
                onClicked = onClicked,
            )
        }
    }
}

@Composable
public fun BreachTimelineItemView(
    breachTimelineItem: BreachTimelineItem,
    onClicked: (BreachTimelineItem) -> Unit
) {
    // The card is inset by itemPadding from the sides of the timeline, and its content is padded
    // by itemPadding again inside.
    Surface(
        modifier = Modifier
            .padding(horizontal = Dimens.itemPadding)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface,
        elevation = Elevations.card
    ) {
        Column(
            modifier = Modifier
                .padding(Dimens.itemPadding)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title stays empty until an icon for the item is shown
                val title = remember { mutableStateOf("") }

                // A null, empty or whitespace-only URL counts as no URL and falls to the local
                // drawable branch.
                if (!breachTimelineItem.iconUrl.isNullOrBlank()) {
                    Box(
                        Modifier
                            .size(40.dp)
                            .background(
                                color = colorResource(R.color.timeline_icon_background),
                                shape = AppTheme.shapes.icon
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // GlideImage loads the URL asynchronously and shows its result through the
                        // success or failure slot. Both slots write the item's title into the
                        // remembered state, and that write recomposes the Text below, so the title
                        // appears together with the icon and not before it.
                        GlideImage(
                            imageModel = { breachTimelineItem.iconUrl },
                            modifier = Modifier
                                .size(40.dp)
                                .clip(AppTheme.shapes.icon),
                            success = { imageState ->
                                title.value = breachTimelineItem.title
                                imageState.imageBitmap?.let {
                                    // If the loaded state has no bitmap, nothing is drawn in the
                                    // box, but the title has already been set.
                                    Image(
                                        bitmap = it,
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            },
                            failure = {
                                title.value = breachTimelineItem.title
                                Image(
                                    painter = painterResource(
                                        breachTimelineItem.icon ?: R.drawable.ic_timeline_default
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                        )
                    }
                } else {
                    // With no URL and no drawable, no icon is drawn and the title state keeps its
                    // empty start value.
                    if (breachTimelineItem.icon != null) {
                        // This writes state during composition. It always writes the same string,
                        // and mutableStateOf ignores a write of an equal value, so it causes no
                        // further recomposition.
                        title.value = breachTimelineItem.title
                        Image(
                            modifier = Modifier.size(40.dp),
                            painter = painterResource(
                                breachTimelineItem.icon ?: R.drawable.ic_timeline_default
                            ),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Spacer(modifier = Modifier.width(Dimens.contentGap))

                // weight(1f) gives the text column all the width left after the 40 dp icon and the
                // gap. Long titles and bodies then wrap inside the card and do not push it wider.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                ) {
                    // Reads the remembered title, so this Text recomposes when an icon branch
                    // fills it in.
                    Text(
                        text = title.value,
                        color = AppTheme.colors.textColors().title,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.itemTitle
                    )

                    Spacer(
                        modifier = Modifier
                            .height(Dimens.textGap)
                            .fillMaxWidth()
                    )

                    Text(
                        text = breachTimelineItem.body,
                        color = AppTheme.colors.textColors().body,
                        style = AppTheme.typography.itemBody
                    )
                }
            }

            Spacer(
                modifier = Modifier
                    .height(Dimens.itemPadding)
                    .fillMaxWidth()
            )

            // The button spans the card and is at least buttonHeight tall. Its click passes the
            // card's own item to onClicked, so one callback serves every card in the segment.
            Button(
                onClick = {
                    onClicked(breachTimelineItem)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = Sizes.buttonHeight),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.actionColors().background
                )
            ) {}
        }
    }
}

/**
 * Draws the segment label in a fixed 48 by 28 dp chip, centred within whatever modifier the caller
 * passes.
 */
@Composable
public fun BreachTimelineHeader(
    modifier: Modifier = Modifier,
    header: CharSequence
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            modifier = Modifier
                .width(48.dp)
                .height(28.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
            elevation = Elevations.card
        ) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // toString() turns the CharSequence into a plain String, so any span styling on
                // the header does not reach the Text.
                Text(
                    text = header.toString(),
                    color = MaterialTheme.colors.chipColors().text,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Draws a gap as a thin Divider rather than as empty space, so consecutive gaps read as one
 * continuous line. The defaults are 1 dp by 12 dp in the surface colour. BreachesTimeline passes
 * only a height, so its gaps keep the 1 dp width.
 */
@Composable
public fun BreachTimelineSpacer(
    modifier: Modifier = Modifier,
    width: Dp = 1.dp,
    height: Dp = 12.dp,
    color: Color = MaterialTheme.colors.surface
) {
    // Centring the Divider in a column keeps the line in the middle, level with the centred header
    // chip above it.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(
            modifier = Modifier
                .width(width)
                .height(height),
            color = color
        )
    }
}
