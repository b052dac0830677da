/*
 * Builds a search-style card in Compose: a domain name framed by arc corner images, a title, a
 * two-column grid of breach rows and an optional share row at the bottom. TeamBreachesSearchCard
 * puts these together using ArcSearchField, SearchInputDropdown and ShareActionRow. The grid draws
 * from a snapshot list that a custom layout modifier fills during measurement with a prefix of the
 * card's rows, sized to the measured height. Once that box has a nonzero measured size, onComposed
 * is called through a LaunchedEffect. Each grid cell is a ListRowIconTextCard, which wraps
 * ListRowContent in a bordered surface.
 */
package app.breach.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dorlalin.core.entity.item.ListRowIconTextItem
import com.dorlalin.core.entity.search.TeamBreachesSearchCard
import com.dorlalin.R
import app.ui.theme.listRowColors
import app.ui.theme.searchCardBackground
import app.ui.theme.searchFieldContent
import app.ui.theme.Dimens
import app.ui.theme.Elevations
import app.ui.theme.Sizes
import app.ui.theme.searchCardTitle
import app.cards2.toAnnotatedString

// region SEARCH CARD

@Composable
fun TeamBreachesSearchCard(
    modifier: Modifier = Modifier,
    card: TeamBreachesSearchCard,
    showShareRow: Boolean,
    showShareIcon: Boolean,
    onComposed: () -> Unit,
    onShareClicked: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        elevation = Elevations.card
    ) {
        val density = LocalDensity.current
        // The background follows the system dark-theme setting, not MaterialTheme.colors.isLight,
        // so an app theme that ignores the system setting can still get the dark variant here.
        val background = if (isSystemInDarkTheme()) {
            MaterialTheme.colors.searchCardBackground().dark
        } else {
            MaterialTheme.colors.searchCardBackground().light
        }
        Box(
            Modifier
                .fillMaxSize()
                .padding(Dimens.cardPadding)
                .background(background, MaterialTheme.shapes.medium)
        ) {
            // The image is cropped to fill the box and clipped to the same medium shape as the
            // background, so both share rounded corners.
            Image(
                painter = painterResource(R.drawable.breach_search_card_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().clip(MaterialTheme.shapes.medium),
                contentScale = ContentScale.Crop
            )
            Column(
                Modifier.padding(horizontal = Dimens.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(Dimens.sectionSpacing))
                ArcSearchField(modifier = Modifier.fillMaxWidth(), title = card.domain)
                Spacer(Modifier.height(Dimens.titleSpacing))
                // The density is passed along with the title so toAnnotatedString can work with
                // pixel-based values.
                Text(
                    toAnnotatedString(card.title, density),
                    style = MaterialTheme.typography.searchCardTitle()
                )
                Spacer(Modifier.height(Dimens.sectionSpacing))
                // The 135 is taken as pixels and turned into dp. roundToPx in the layout block
                // turns it back into about 135 px on any screen, so the row height is a fixed
                // pixel size.
                val cellHeight = with(density) { 135.toDp() }
                // Written inside the layout block below and read in composition further down, so
                // measuring this box triggers a recomposition that can launch onComposed.
                var size by remember { mutableStateOf(IntSize.Zero) }
                // Keyed on card, so a new card starts with an empty list that the next layout pass
                // fills again.
                val update = remember(card) { mutableStateListOf<ListRowIconTextItem>() }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        // Records the measured size and fills the grid with as many breaches as fit in it
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Writing state during layout causes a recomposition wherever size is
                            // read, here the check before LaunchedEffect.
                            size = IntSize(placeable.width, placeable.height)
                            val rowHeight = cellHeight.roundToPx()
                            // The item count is how many whole 135 px steps fit in the height. For
                            // example, a height of 600 px gives 4 items, which fill two grid rows
                            // of two cells. A zero row height gives 0 instead of dividing by zero.
                            val visibleCount = if (rowHeight > 0) placeable.height / rowHeight else 0
                            // Only the counts are compared. The list is always a prefix of
                            // card.listRows, so a different count is the only change that matters.
                            // Skipping equal counts avoids rewriting the list on every layout pass
                            // and recomposing each time.
                            if (update.size != card.listRows.take(visibleCount).size) {
                                update.clear()
                                update.addAll(card.listRows.take(visibleCount))
                            }
                            // The child keeps its own measured size and sits at the top-left
                            // corner.
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                ) {
                    // The grid reads the snapshot list, so it recomposes whenever the layout block
                    // replaces its contents.
                    SearchInputDropdown(Modifier.fillMaxWidth().wrapContentHeight(), update)
                    if (size.height > 0 && size.width > 0) {
                        // Keyed on Unit, so this runs once while the branch stays composed. If the
                        // size goes back to zero and later becomes nonzero, the effect enters
                        // again and calls onComposed again.
                        LaunchedEffect(Unit) {
                            onComposed()
                        }
                    }
                }

                if (showShareRow) {
                    ShareActionRow(Modifier.fillMaxWidth().wrapContentHeight(), showShareIcon, onShareClicked)
                } else {
                    // When there is no share row, this spacer keeps the bottom padding the row
                    // would have given.
                    Spacer(Modifier.height(Dimens.contentPadding))
                }
            }
        }
    }
}

@Composable
fun ShareActionRow(
    modifier: Modifier = Modifier,
    showShareIcon: Boolean,
    onShareClicked: () -> Unit
) {
    // The image is centred, and the share button is laid over it at the end edge inside the same
    // Box.
    Column(modifier) {
        Spacer(Modifier.height(Dimens.contentPadding))
        Box(Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.jumbo_small),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            if (showShareIcon) {
                // This box fills the full width so CenterEnd puts the button at the row's right
                // edge (in left-to-right layouts), not next to the image.
                Box(Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.CenterEnd) {
                    IconButton(onClick = onShareClicked) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                }
            }
        }
        Spacer(Modifier.height(Dimens.shareRowBottomSpacing))
    }
}

@Composable
fun ArcSearchField(modifier: Modifier = Modifier, title: String) {
    // The outer and inner boxes both have a 62 dp minimum height, so the corner arcs always have
    // room above and below the centred title.
    Box(modifier.heightIn(min = 62.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.fillMaxWidth().wrapContentHeight().heightIn(min = 62.dp)) {
            // The four arc images are pinned to the four corners, so they frame the title whatever
            // the field's width.
            Image(
                painter = painterResource(R.drawable.text_field_arc_top_start),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopStart)
            )
            Image(
                painter = painterResource(R.drawable.text_field_arc_bottom_start),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomStart)
            )
            Image(
                painter = painterResource(R.drawable.text_field_arc_top_end),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd)
            )
            Image(
                painter = painterResource(R.drawable.text_field_arc_bottom_end),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            Box(Modifier.wrapContentSize().align(Alignment.Center), contentAlignment = Alignment.Center) {
                // Text takes LocalContentColor by default, so providing it here colours the title
                // without passing a colour parameter.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.searchFieldContent()) {
                    Text(title)
                }
                // This image comes after the Text in the same centred Box, so it is drawn on top
                // of the title.
                Image(
                    painter = painterResource(R.drawable.scanner_indicator),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun ListRowIconTextCard(modifier: Modifier = Modifier, item: ListRowIconTextItem) {
    // The border colour comes from the theme's list-row colours, and the elevation matches the
    // outer card.
    Surface(
        modifier,
        border = BorderStroke(Sizes.borderWidth, MaterialTheme.colors.listRowColors().border),
        elevation = Elevations.card
    ) {
        ListRowContent(item)
    }
}

@Composable
fun SearchInputDropdown(modifier: Modifier = Modifier, breaches: SnapshotStateList<ListRowIconTextItem>) {
    // With two fixed columns, items fill the grid left to right, two per row, with the same
    // spacing on both axes.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.gridSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.gridSpacing)
    ) {
        // Items come straight from the snapshot list, so the cells shown match whatever the
        // measuring layout last wrote.
        items(breaches) { item ->
            ListRowIconTextCard(item = item)
        }
    }
}
// endregion
