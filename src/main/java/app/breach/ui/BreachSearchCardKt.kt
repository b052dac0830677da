/*
 * Draws a search card: a decorated search field showing the card's search title, the card title, a
 * bordered list of result rows cut down to as many as fit the remaining height, and an optional
 * share area. BreachSearchCard owns the list state. A size callback on the list area works out how
 * many of card.listRows fit and writes them into a SnapshotStateList that ResultRowsList reads. An
 * effect keyed on the card repeats that fill from the last measured size. onComposed is called
 * only after the list area has had a non-empty measured size.
 */
package app.breach.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem
import com.dorlalin.core.entity.item.ListRowImageIcon
import com.dorlalin.core.entity.item.ListRowRoundedColorLabelBadge
import com.dorlalin.core.entity.search.JalreNexSearchCard
import app.ui.theme.breachCardColors
import app.ui.theme.outlineColors
import app.ui.theme.textColors
import app.ui.theme.textSelectionColors
import app.ui.theme.AppTheme
import app.ui.theme.nonScaled
import app.ui.theme.searchCardTitle
import app.cards2.toAnnotatedString
import app.ui.theme.Dimens
import app.ui.theme.Elevation
import app.ui.theme.Sizes

// ----------------------------
// Card container
// ----------------------------
@Composable
fun BreachSearchCard(
    modifier: Modifier = Modifier,
    card: JalreNexSearchCard,
    showResults: Boolean,
    isSearchActive: Boolean,
    onComposed: () -> Unit,
    onShareClicked: () -> Unit,
) {
    // The caller's modifier sizes the outer Surface, and the list area takes whatever height the
    // Column has left once the fixed parts are placed.
    val dimens = Dimens

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        elevation = Elevation.card,
    ) {
        // The choice follows the system dark-mode setting read by isSystemInDarkTheme, not the
        // colours held in MaterialTheme.
        val backgroundColor = if (isSystemInDarkTheme()) {
            MaterialTheme.colors.breachCardColors.darkBackground
        } else {
            MaterialTheme.colors.breachCardColors.lightBackground
        }

        // Padding comes before background, so the colour and the image below are both inset by
        // contentPadding from the Surface edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimens.contentPadding)
                .background(backgroundColor, MaterialTheme.shapes.medium),
        ) {
            // Drawn first, the image sits behind the Column. Crop scales it to cover the whole box
            // and cuts off the overflow, and the clip rounds its corners to match the background
            // shape.
            Image(
                painter = painterResource(R.drawable.breach_search_card_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Crop,
            )

            Column(
                modifier = Modifier.padding(horizontal = dimens.sectionPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(dimens.sectionSpacing))

                // Search field
                SearchField(
                    modifier = Modifier.fillMaxWidth(),
                    text = card.searchTitle
                )

                Spacer(modifier = Modifier.height(dimens.titleSpacing))

                Text(
                    text = toAnnotatedString(card.title, LocalDensity.current),
                    style = MaterialTheme.typography.searchCardTitle,
                )

                Spacer(modifier = Modifier.height(dimens.sectionSpacing))

                // Density is captured here so that the effect and the size callback, which run
                // outside composition, can convert dp to px.
                val density = LocalDensity.current
                // The row height matches the 58 dp minimum of each list row at every density.
                val rowHeight = 58.dp

                // listHeight starts at one row, so the list has room before the first measurement.
                // After that it is rows.size times rowHeight, which is 0 dp when nothing fits.
                var listHeight by remember { mutableStateOf(rowHeight) }
                // measuredSize stays IntSize.Zero until the first onSizeChanged call. Both the
                // card effect and the onComposed check test it for a positive height.
                var measuredSize by remember { mutableStateOf(IntSize.Zero) }
                // rows is remembered without keys, so it survives card changes and must be
                // refilled by the effect or the size callback. ResultRowsList recomposes whenever
                // it is mutated.
                val rows = remember { SnapshotStateList<ListRowIconTextBadgeItem>() }

                // Rebuild the rows for a new card using the last measured area
                LaunchedEffect(card) {
                    // If no size has been measured yet, nothing is filled here and the size
                    // callback does the first fill.
                    if (measuredSize.height > 0) {
                        val rowHeightPx = with(density) { rowHeight.toPx() }
                        // Example: a 300 px area at density 2 gives rowHeightPx 116, and 300 / 116
                        // = 2.58, which truncates to 2 rows.
                        val fittingRows = if (rowHeightPx > 0f) (measuredSize.height / rowHeightPx).toInt() else 0
                        // Clearing first keeps rows from the previous card out of the new list.
                        rows.clear()
                        rows.addAll(card.listRows.take(fittingRows))
                        // With 2 rows, listHeight becomes 116 dp. If card.listRows holds fewer
                        // entries than fit, take returns all of them and the height shrinks to
                        // match.
                        listHeight = rowHeight * rows.size
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .onSizeChanged { size ->
                            // Show as many rows as fit into the measured area
                            val rowHeightPx = with(density) { rowHeight.toPx() }
                            // Converting back gives the row height in px, and the count is
                            // truncated. An area shorter than one row gets no rows, and the zero
                            // check keeps the division from running on a non-positive row height.
                            val fittingRows = if (rowHeightPx > 0f) (size.height / rowHeightPx).toInt() else 0
                            // The list is rebuilt from card.listRows on every size change. A new card
                            // laid out at the same size is handled by the effect above.
                            rows.clear()
                            // take never returns more than the list holds, and take(0) gives an
                            // empty list. The count is never negative, because the measured height
                            // is non-negative and the row height is checked to be positive.
                            rows.addAll(card.listRows.take(fittingRows))
                            listHeight = rowHeight * rows.size
                            // measuredSize is written last. The card effect reuses it, and a
                            // positive size here lets the onComposed effect below enter
                            // composition.
                            measuredSize = size
                        },
                ) {
                    // The list gets an explicit height from listHeight rather than from its own
                    // content, so its column is sized to rows.size rows.
                    ResultRowsList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        height = listHeight,
                        rows = rows,
                    )

                    // Report once the area has been laid out with a non-empty size
                    if (measuredSize.height > 0 && measuredSize.width > 0) {
                        // Keyed on Unit, the effect calls onComposed once when the size test first
                        // passes. It calls it again only if the test later fails and then passes,
                        // which takes the effect out of composition and back in.
                        LaunchedEffect(Unit) {
                            onComposed()
                        }
                    }
                }

                // Without results, a sectionPadding spacer takes the place of the share area at
                // the bottom of the card.
                if (showResults) {
                    SearchResultContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        visible = isSearchActive,
                        onShareClicked = onShareClicked,
                    )
                } else {
                    Spacer(modifier = Modifier.height(dimens.sectionPadding))
                }
            }
        }
    }
}

// ----------------------------
// Results list
// ----------------------------
@Composable
fun ResultRowsList(
    modifier: Modifier = Modifier,
    height: Dp,
    rows: SnapshotStateList<ListRowIconTextBadgeItem>,
) {
    // Draws the given rows inside a bordered, elevated Surface. It neither measures nor trims, so
    // the caller decides how many rows there are and how tall the list is.
    Surface(
        modifier = modifier,
        border = BorderStroke(Sizes.borderWidth, MaterialTheme.colors.outlineColors.border),
        elevation = Elevation.card,
    ) {
        // The Column takes exactly the given height, whatever its rows need. A height of 0 dp
        // gives an empty strip.
        Column(modifier = Modifier.height(height)) {
            // Reading the SnapshotStateList during composition subscribes this function to it, so
            // the caller's clear and addAll trigger a recomposition here.
            rows.forEach { row ->
                ListRowItem(item = row)
            }
        }
    }
}

// ----------------------------
// Result container
// ----------------------------
@Composable
fun SearchResultContent(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onShareClicked: () -> Unit,
) {
    // Shows a decorative image with a share button laid over its end edge, with sectionPadding
    // above and rowPadding below.
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(Dimens.sectionPadding))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // The box is as tall as the larger of this image and the share row, and both are
            // centred within it.
            Image(
                painter = painterResource(R.drawable.jumbo_small),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            // Alpha only hides the share button. It keeps its layout space, so the area does not
            // resize when visible changes, and it takes clicks only while visible.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .alpha(if (visible) 1f else 0f),
                contentAlignment = Alignment.CenterEnd,
            ) {
                IconButton(onClick = onShareClicked, enabled = visible) {
                    Icon(
                        imageVector = Icons.Filled.Share,
                        contentDescription = null,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(Dimens.rowPadding))
    }
}

// ----------------------------
// Search field (drawn)
// ----------------------------
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Builds the field from images: four corner arcs pinned to the box corners, and the text in
    // the centre with a scanner indicator stacked over it. minHeight is the floor for both the
    // outer and the inner box.
    val minHeight = 62.dp

    Box(
        modifier = modifier.heightIn(min = minHeight),
        contentAlignment = Alignment.Center,
    ) {
        // The inner box fills the width, so the end arcs reach the right edge. The corner images
        // keep their drawable size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = minHeight)
        ) {
            Image(
                painter = painterResource(R.drawable.text_field_arc_top_start),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopStart),
            )

            Image(
                painter = painterResource(R.drawable.text_field_arc_bottom_start),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomStart),
            )

            Image(
                painter = painterResource(R.drawable.text_field_arc_top_end),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
            )

            Image(
                painter = painterResource(R.drawable.text_field_arc_bottom_end),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd),
            )

            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center,
            ) {
                // The selection colours apply only to composables inside this provider, which here
                // is the single Text.
                CompositionLocalProvider(
                    LocalTextSelectionColors provides MaterialTheme.colors.textSelectionColors
                ) {
                    Text(text = text)
                }

                // Declared after the Text inside the same Box, the indicator is drawn on top of
                // it, and both are centred.
                Image(
                    painter = painterResource(R.drawable.scanner_indicator),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

// ----------------------------
// List row item
// ----------------------------
@Composable
fun ListRowItem(
    modifier: Modifier = Modifier,
    item: ListRowIconTextBadgeItem,
) {
    // Lays out one row: an optional icon, a weighted text column with the label over the
    // sub-label, and an optional badge at the end. Only ListRowImageIcon icons and
    // ListRowRoundedColorLabelBadge badges are drawn, and any other value leaves that slot empty.
    val dimens = Dimens

    // heightIn comes before padding, so the 58 dp minimum includes the rowPadding on both sides.
    Row(
        modifier = modifier
            .heightIn(min = 58.dp)
            .padding(dimens.rowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon
        when (val icon = item.icon) {
            is ListRowImageIcon -> {
                // The icon is fixed at 20 dp and tinted with the secondary text colour, whatever
                // the colours of the drawable.
                Icon(
                    painter = painterResource(icon.image),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.textColors.secondary,
                )
            }
            else -> {}
        }

        // The spacer stays even when no icon is drawn, so the text always keeps a leading gap of
        // contentPadding.
        Spacer(modifier = Modifier.width(dimens.contentPadding))

        // Text column
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            // The text column's weight gives it all the width left after the icon, spacers and
            // badge, which pushes the badge to the end. Each style copies the theme typography
            // with font size, line height and letter spacing passed through nonScaled().
            Text(
                text = item.label.toString(),
                color = AppTheme.colors.textColors.primary,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body2.copy(
                    fontSize = AppTheme.typography.body2.fontSize.nonScaled(),
                    lineHeight = AppTheme.typography.body2.lineHeight.nonScaled(),
                    letterSpacing = AppTheme.typography.body2.letterSpacing.nonScaled(),
                ),
            )

            Text(
                text = item.subLabel.toString(),
                color = AppTheme.colors.textColors.secondary,
                fontWeight = FontWeight.Light,
                style = AppTheme.typography.caption.copy(
                    fontSize = AppTheme.typography.caption.fontSize.nonScaled(),
                    lineHeight = AppTheme.typography.caption.lineHeight.nonScaled(),
                    letterSpacing = AppTheme.typography.caption.letterSpacing.nonScaled(),
                ),
            )
        }

        // This spacer is also kept when there is no badge, as a trailing gap.
        Spacer(modifier = Modifier.width(dimens.contentPadding))

        // Badge
        when (val badge = item.badge) {
            is ListRowRoundedColorLabelBadge -> {
                // The badge's background and label colours are resource ids resolved with
                // colorResource, and the background is drawn in the theme's large shape.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(
                            color = colorResource(badge.backgroundColor),
                            shape = AppTheme.shapes.large,
                        )
                        .padding(horizontal = dimens.contentPadding, vertical = dimens.extraSmall),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = badge.label.toString(),
                        color = colorResource(badge.labelColor),
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.overline.copy(
                            fontSize = AppTheme.typography.overline.fontSize.nonScaled(),
                            lineHeight = AppTheme.typography.overline.lineHeight.nonScaled(),
                            letterSpacing = AppTheme.typography.overline.letterSpacing.nonScaled(),
                        ),
                    )
                }
            }
            else -> {}
        }
    }
}
