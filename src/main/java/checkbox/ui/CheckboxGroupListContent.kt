package checkbox.ui

import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.appColors
import app.breach.ui2.CheckboxRow
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.item.CheckboxGroupItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * The view for all checkbox groups.
 *
 * Each group shows the header with a number of checkboxes. Rules for shapes:
 *      - If a group has only one item, the item uses the theme's shape.
 *      - If a group has multiple items:
 *          - The first item gets its own shape.
 *          - The last item gets its own shape.
 *          - Items in between get no shape.
 *
 * @param groupItems List of [CheckboxGroupItem]s.
 * @param showPlaceholder Should placeholder be shown?
 * @param onChecked Invoked with the item whose checkbox changes.
 */
@Composable
fun CheckboxGroupList(
    modifier: Modifier = Modifier,
    groupItems: List<CheckboxGroupItem>,
    showPlaceholder: Boolean,
    onChecked: (CheckboxItem) -> Unit
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // The placeholder replaces everything, so no groups render while it is shown, even if
        // groupItems is non-empty.
        if (showPlaceholder) {
            placeholderItem()
        } else {
            largeSpacerItem()
            // Each group emits, in order: header, medium spacer, one item per checkbox, small
            // spacer. An empty groupItems leaves only the large spacer and endItem. A group with
            // no items still shows its header and spacers.
            groupItems.forEach { groupItem ->
                with(groupItem) {
                    item {
                        // Section Headers.
                        Text(
                            text = header,
                            modifier = Modifier.padding( horizontal = Dimens.paddingLarge, ).fillMaxWidth().wrapContentHeight(),
                            color = appColors(MaterialTheme.colors).headerText,
                            style = MaterialTheme.typography.caption,
                        )
                    }

                    mediumSpacerItem()

                    itemsIndexed(
                        items = items,
                    ) { index, entry ->
                        // Shape depends on the item's position in the group.
                        val shape = when {
                            // This check must stay first. Otherwise a lone item would match index
                            // 0 and take the first-item shape. With three items, index 0 gets the
                            // first shape, 1 gets null and 2 gets the last shape.
                            items.size == 1 -> MaterialTheme.shapes.medium
                            index == 0 -> MaterialTheme.shapes.medium.copy(bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize)
                            index == items.lastIndex -> MaterialTheme.shapes.medium.copy(topStart = ZeroCornerSize, topEnd = ZeroCornerSize)
                            else -> null
                        }

                        // Utilized inside LazyColumn, to add padding to EACH item.
                        Box(
                            modifier = Modifier.padding( horizontal = Dimens.paddingSmall, ).fillMaxWidth().wrapContentHeight(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            with(entry) {
                                // The row's two callback arguments are discarded. The caller
                                // receives only the entry, not the new checked state.
                                CheckboxRow(
                                    checkboxItem = entry,
                                    checked = entry.checked,
                                    shape = shape,
                                    backgroundColor = MaterialTheme.colors.surface,
                                    enabled = enabled,
                                    onChecked = { _, _ -> onChecked(entry) },
                                )
                            }
                        }
                    }
                    // Separates this group from the next group's header.
                    smallSpacerItem()
                }
            }
            endItem()
        }
    }
}
