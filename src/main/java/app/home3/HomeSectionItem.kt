/*
 * Draws one home-screen section row: a leading icon, a title with an optional subtitle, and a
 * trailing label or chevron. The row reads everything from a nullable item. A null item while
 * loading produces a placeholder row, and a null item when not loading produces nothing. For a
 * real item, the icon is a three-layer stack: a tinted backdrop, the item's own icon, and a badge
 * chosen from the item's badge enum. The whole row is clickable only when there is an item.
 */
package app.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import app.breach.ui2.showNewLabel
import app.ui.theme.extendedColors as extended
import app.ui.theme.Dimens
import app.ui.theme.Sizes
import com.dorlalin.R
import com.dorlalin.core.entity.home.HomeScreenSectionItem
import com.dorlalin.core.entity.item.CategoryCardItem
import java.util.Locale

@Composable
fun HomeSectionItem(
    item: HomeScreenSectionItem?,
    isLoading: Boolean,
    onClickListener: (item: HomeScreenSectionItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only a null item outside loading returns early. While loading, a null item still renders a
    // placeholder row with the loading icon, an empty title, no subtitle and no trailing element.
    if (isLoading.not() && item == null) return
    val title = item?.title.orEmpty()
    // The subtitle stays null when the item or its subtitle is null, which skips both the spacer
    // and the second Text below. Locale.ROOT keeps the uppercasing the same whatever the device
    // language is.
    val subtitle = item?.subtitle?.uppercase(Locale.ROOT)
    val showNewBadge = item?.showEndCta ?: false
    // This is true only for a real item whose badge is not NONE. It both enlarges the icon box and
    // narrows the gap before the text column.
    val hasIconBadge = item != null && item.iconBadge != CategoryCardItem.IconBadge.NONE

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled = item != null) {
                // The click is disabled for a null item, and let hands the callback only a
                // non-null item.
                item?.let(onClickListener)
            }
            .padding(horizontal = Dimens.spacingXl, vertical = Dimens.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In the placeholder the plain loading drawable stands alone, at the unbadged icon size.
        if (item == null) {
            Image(
                painter = painterResource(id = R.drawable.ic_home_section_loading_badge),
                contentDescription = null,
                modifier = Modifier.size(Sizes.icon),
            )
        } else {
            // A badged icon grows by the badge inset and keeps that inset free at its bottom end
            var iconModifier = Modifier.size(if (hasIconBadge) Sizes.icon + Dimens.spacingXs else Sizes.icon)
            // With assumed values, icon 40dp and spacingXs 4dp, the box is 44dp and the padding
            // shrinks the drawn image back to 40dp. That leaves a 4dp strip at the end and bottom.
            if (hasIconBadge) {
                iconModifier = iconModifier.padding(end = Dimens.spacingXs, bottom = Dimens.spacingXs)
            }
            // The Box draws its children in order: the backdrop first, then the item icon over it,
            // then the badge last. The first two share iconModifier, so they line up exactly.
            Box {
                // The loading drawable is reused as a backdrop, with its colours replaced by a
                // fixed tint.
                Image(
                    painter = painterResource(id = R.drawable.ic_home_section_loading_badge),
                    contentDescription = null,
                    modifier = iconModifier,
                    colorFilter = ColorFilter.tint(Color(0xFFFCF8E9)),
                )
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = item.iconContentDescription,
                    modifier = iconModifier,
                )
                // The when has no else branch, so adding a new IconBadge value stops compilation
                // here until it is mapped to a drawable or to null.
                val badgeRes = when (item.iconBadge) {
                    CategoryCardItem.IconBadge.NONE -> null
                    CategoryCardItem.IconBadge.CHECKMARK -> R.drawable.ic_badge_checkmark
                    CategoryCardItem.IconBadge.ATTENTION -> R.drawable.ic_badge_exclamation
                    CategoryCardItem.IconBadge.PRO_ERROR -> R.drawable.ic_badge_pro_x
                    CategoryCardItem.IconBadge.ERROR -> R.drawable.ic_badge_gray_x
                    CategoryCardItem.IconBadge.CLOCK -> R.drawable.ic_badge_clock
                }
                if (badgeRes != null) {
                    // Aligned to the Box's bottom end, the badge lands over the inset that
                    // iconModifier keeps free.
                    Image(
                        painter = painterResource(id = badgeRes),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomEnd),
                    )
                }
            }
        }

        // The badged icon box already carries spacingXs at its end, so the text column starts with
        // the smaller spacingM instead of spacingL.
        Column(
            modifier = Modifier.padding(start = if (hasIconBadge) Dimens.spacingM else Dimens.spacingL),
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.extended.textPrimary,
                style = MaterialTheme.typography.h6,
            )

            if (subtitle != null) {
                Spacer(modifier = Modifier.height(Dimens.spacingXs))
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.extended.textSecondary,
                    fontSize = 12.sp,
                    letterSpacing = 0.2.sp,
                    style = MaterialTheme.typography.overline,
                )
            }
        }
        // When showEndCta is set, showNewLabel shows endCtaText; otherwise a chevron is shown.
        // Either one fills the width the Row has left after the column and is aligned to the end,
        // so it stays at the right edge whatever the title length.
        if (item != null) {
            if (showNewBadge) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    showNewLabel(
                        text = item.endCtaText
                    )
                }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_right_24dp),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.CenterEnd,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.extended.textSecondary),
                )
            }
        }
    }
}
