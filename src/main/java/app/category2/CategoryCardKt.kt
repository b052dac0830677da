/*
 * Renders a protection-category card in Jetpack Compose from a CategoryCardItem, choosing one of
 * several layouts. CategoryCard is the entry point: it wraps everything in a Card and picks the
 * two-factor layouts for WORK_2FA, the icon-and-subtitle layout when both ctaButtonText and
 * iconSubtitleText are set, the compact layout when spanCount is 1, and the default layout
 * otherwise. The layouts share the CategoryCardIcon, CategoryCardButtons and CategoryCardToggle
 * helpers. User actions go back to the caller through lambdas that receive the model, or the
 * tapped AuthenticationCodesModel. The only state kept here is measured sizes and padding held in
 * remember.
 */
package app.category2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.breach.ui2.ImageCarousel
import app.breach.ui2.showNewLabel
import app.ui.theme.Elevations
import app.ui.theme.Sizes
import app.ui.theme.Spacing
import app.ui.theme.buttonElevation
import app.ui.theme.badgeColors
import app.ui.theme.fillColors
import app.ui.theme.textColors
import com.dorlalin.R
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.item.ImageCarouselItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

/**
 * Emits up to two full-width buttons, one for ctaButtonText and one for secondaryCtaButtonText,
 * and each appears only when its text is non-null, so a model with neither draws nothing. Both
 * buttons get the same modifier, and each adds Spacing.medium of top padding, so buttons stacked
 * by the parent column are spaced apart.
 */
@Composable
private fun CategoryCardButtons(
    modifier: Modifier = Modifier,
    model: CategoryCardItem,
    onCtaButtonClicked: (CategoryCardItem) -> Unit,
    onSecondaryCtaButtonClicked: (CategoryCardItem) -> Unit,
) {
    model.ctaButtonText?.let { ctaButtonText ->
        val ctaButtonColor = model.ctaButtonColor
        // Falls back to the theme's accent fill when the model has no color resource, so
        // colorResource is only called with a real id.
        val backgroundColor = if (ctaButtonColor == null) {
            MaterialTheme.colors.fillColors.accent
        } else {
            colorResource(ctaButtonColor)
        }
        val ctaButtonTextColor = model.ctaButtonTextColor
        // The text color is chosen separately from the background, so a model can override one and
        // keep the theme default (onAccent) for the other.
        val textColor = if (ctaButtonTextColor == null) {
            MaterialTheme.colors.textColors.onAccent
        } else {
            colorResource(ctaButtonTextColor)
        }
        Button(
            onClick = { onCtaButtonClicked(model) },
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = Sizes.buttonMinHeight)
                .padding(top = Spacing.medium),
            elevation = buttonElevation(),
        ) {
            Text(
                ctaButtonText,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button,
            )
        }
    }
    // The secondary button mirrors the primary one, with its own color fields and the same
    // accent/onAccent fallbacks. It is emitted after the primary button, so it appears below it.
    model.secondaryCtaButtonText?.let { secondaryCtaButtonText ->
        val secondaryCtaButtonColor = model.secondaryCtaButtonColor
        val backgroundColor = if (secondaryCtaButtonColor == null) {
            MaterialTheme.colors.fillColors.accent
        } else {
            colorResource(secondaryCtaButtonColor)
        }
        val secondaryCtaButtonTextColor = model.secondaryCtaButtonTextColor
        val textColor = if (secondaryCtaButtonTextColor == null) {
            MaterialTheme.colors.textColors.onAccent
        } else {
            colorResource(secondaryCtaButtonTextColor)
        }
        Button(
            onClick = { onSecondaryCtaButtonClicked(model) },
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = Sizes.buttonMinHeight)
                .padding(top = Spacing.medium),
            elevation = buttonElevation(),
        ) {
            Text(
                secondaryCtaButtonText,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button,
            )
        }
    }
}

/**
 * Shows a divider and a row holding an optional label and a Switch, but only when toggleState is
 * non-null. A null state hides the whole section, divider included.
 */
@Composable
fun CategoryCardToggle(
    modifier: Modifier,
    model: CategoryCardItem,
    onToggleClicked: (CategoryCardItem) -> Unit,
) {
    model.toggleState?.let { toggleState ->
        Divider(Modifier.padding(top = Spacing.small))
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = Spacing.small, top = Spacing.extraSmall, end = Spacing.large),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The label uses the title color resource. When a label is present, it and the Switch
            // both have weight 1f, so each takes half the row.
            model.toggleLabel?.let { toggleLabel ->
                Text(
                    toggleLabel,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = Spacing.extraSmall)
                        .weight(1f),
                    color = colorResource(model.titleTextColorRes),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1,
                )
            }
            // The Switch holds no state of its own. checked reads model.toggleState, and
            // onCheckedChange drops the new value and only passes the model on, so the switch
            // moves only after the caller supplies a model with a changed toggleState.
            Switch(
                checked = toggleState,
                onCheckedChange = { onToggleClicked(model) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Draws model.iconRes, optionally tinted, inside a Box so that a badge image can overlay it;
 * nothing is drawn when iconRes is null. The passed modifier applies only to the main image, not
 * to the Box or the badge.
 */
@Composable
private fun CategoryCardIcon(
    modifier: Modifier = Modifier,
    model: CategoryCardItem,
) {
    Box {
        model.iconRes?.let { iconRes ->
            val hasBadge = model.iconBadge != CategoryCardItem.IconBadge.NONE
            // With a badge, the icon gets extra end and bottom padding. This enlarges the Box, so
            // the BottomEnd-aligned badge overlaps the icon's corner instead of covering its
            // centre.
            val iconModifier = if (hasBadge) {
                modifier.padding(end = Spacing.extraSmall, bottom = Spacing.extraSmall)
            } else {
                modifier
            }
            // The same tint applies to whichever avatar or icon image is drawn; the badge image is
            // never tinted.
            val colorFilter = model.iconTintRes?.let { ColorFilter.tint(colorResource(it)) }
            if (iconRes == R.drawable.ic_family_user_blank_background_badge) {
                // The blank family avatar shows the first letter of the title on top of it
                val initial = model.title?.firstOrNull()?.toString()?.uppercase()
                // A null or empty title makes firstOrNull return null, and the circle badge
                // drawable then replaces the blank background. For a title such as "kids" the
                // initial is "K".
                if (initial == null) {
                    Image(
                        painterResource(R.drawable.ic_family_user_circle_badge),
                        null,
                        iconModifier,
                        colorFilter = colorFilter,
                    )
                } else {
                    // The image's measured pixel size is stored here and used to size the overlay
                    // Box, so the letter is centred over the image. On the first frame the size is
                    // zero, so the overlay box has no size until onSizeChanged updates the state
                    // and recomposes.
                    var iconSize by remember { mutableStateOf(IntSize.Zero) }
                    Image(
                        painterResource(iconRes),
                        null,
                        iconModifier.onSizeChanged { iconSize = it },
                        colorFilter = colorFilter,
                    )
                    // Pixel sizes are converted to dp with the current density; for example, 96 px
                    // at density 2.0 gives 48 dp.
                    val density = LocalDensity.current
                    Box(
                        Modifier.size(
                            with(density) { iconSize.width.toDp() },
                            with(density) { iconSize.height.toDp() },
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            initial,
                            color = MaterialTheme.colors.badgeColors.onBadge,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.h6,
                        )
                    }
                }
            } else {
                Image(painterResource(iconRes), null, iconModifier, colorFilter = colorFilter)
            }
            if (hasBadge) {
                // Maps each badge value to its drawable. The NONE branch only keeps the when
                // exhaustive, because hasBadge has already excluded it.
                val badgeRes = when (model.iconBadge) {
                    CategoryCardItem.IconBadge.NONE -> null
                    CategoryCardItem.IconBadge.CHECKMARK -> R.drawable.ic_badge_checkmark
                    CategoryCardItem.IconBadge.ATTENTION -> R.drawable.ic_badge_exclamation
                    CategoryCardItem.IconBadge.PRO_ERROR -> R.drawable.ic_badge_pro_x
                    CategoryCardItem.IconBadge.ERROR -> R.drawable.ic_badge_gray_x
                    CategoryCardItem.IconBadge.CLOCK -> R.drawable.ic_badge_clock
                }
                badgeRes?.let {
                    // Aligned to the Box's bottom-end corner, which lies beyond the icon by the
                    // padding added when a badge is present.
                    Image(painterResource(it), null, Modifier.align(Alignment.BottomEnd))
                }
            }
        }
    }
}

/**
 * Lays out a header row, a title and subtitle block with an optional right-side image, and then
 * either an image carousel or the CTA buttons and toggle. The header ends with exactly one of
 * three things: the overflow menu, the timestamp, or the new label. The menu takes priority over
 * the new label, and the timestamp is shown only when the card has neither.
 */
@Composable
fun CategoryCardDefaultContent(
    model: CategoryCardItem,
    onCtaButtonClicked: (CategoryCardItem) -> Unit,
    onSecondaryCtaButtonClicked: (CategoryCardItem) -> Unit,
    onMenuItemClicked: (CategoryCardItem) -> Unit,
    onCarouselCardClicked: (CategoryCardItem, ImageCarouselItem<*>) -> Unit,
    onToggleClicked: (CategoryCardItem) -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            CategoryCardIcon(Modifier.padding(start = Spacing.medium, top = Spacing.medium), model)
            if (model.showMoreMenu) {
                // The unbounded ripple with a 24 dp radius draws circular feedback around the
                // small icon, and Role.Button exposes it as a button to accessibility services.
                // The interaction source is remembered so that it survives recomposition.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = Spacing.medium, end = Spacing.medium)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp),
                            role = Role.Button,
                            onClick = { onMenuItemClicked(model) },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_more_vert),
                        stringResource(R.string.more_label),
                        tint = MaterialTheme.colors.textColors.secondary,
                    )
                }
            } else if (!model.isNewFeature) {
                // A null timestamp leaves the end of the header row empty.
                model.timestampString?.let { timestampString ->
                    Text(
                        timestampString,
                        Modifier.padding(top = Spacing.medium, end = Spacing.medium),
                        color = MaterialTheme.colors.textColors.tertiary,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.body2,
                    )
                }
            } else {
                showNewLabel(
                    Modifier.padding(top = Spacing.medium, end = Spacing.medium),
                    stringResource(R.string.new_label),
                )
            }
        }
        Spacer(Modifier.height(Spacing.medium))
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Holds the width of the optional right image. Title and subtitle add that width as
            // end padding so their text does not run under the image aligned to CenterEnd. Without
            // an image it stays zero and adds nothing; a 120 px image at density 3.0 adds 40 dp.
            var rightIconSize by remember { mutableStateOf(IntSize.Zero) }
            model.rightIconRes?.let { rightIconRes ->
                Image(
                    painterResource(rightIconRes),
                    null,
                    Modifier
                        .align(Alignment.CenterEnd)
                        .onSizeChanged { rightIconSize = it },
                )
            }
            Column {
                // The end padding stacks: Spacing.medium from the horizontal padding, then the
                // right image's width converted to dp.
                model.title?.toString()?.let { title ->
                    Text(
                        title,
                        Modifier
                            .padding(horizontal = Spacing.medium)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(end = with(LocalDensity.current) { rightIconSize.width.toDp() }),
                        color = colorResource(model.titleTextColorRes),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.h5,
                    )
                }
                model.subtitle?.let { subtitle ->
                    Text(
                        subtitle,
                        Modifier
                            .padding(start = Spacing.medium, top = Spacing.extraSmall, end = Spacing.medium)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(end = with(LocalDensity.current) { rightIconSize.width.toDp() }),
                        color = colorResource(model.subtitleTextColorRes),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
        val imageCarousel = model.imageCarousel
        // The carousel and the buttons are exclusive. A model with a carousel shows neither CTA
        // buttons nor a toggle, even when those fields are set.
        if (imageCarousel != null) {
            // Each carousel item gets a fixed size from Sizes, and a tap reports both the card
            // model and the tapped carousel item.
            ImageCarousel(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                Modifier
                    .width(Sizes.carouselItemWidth)
                    .height(Sizes.carouselItemHeight),
                PaddingValues(
                    start = Spacing.medium,
                    top = Spacing.medium,
                    end = Spacing.medium,
                    bottom = Spacing.small,
                ),
                imageCarousel = imageCarousel,
                onItemClicked = { carouselItem ->
                    onCarouselCardClicked(model, carouselItem)
                },
            )
        } else {
            CategoryCardButtons(
                Modifier.padding(horizontal = Spacing.medium),
                model,
                onCtaButtonClicked,
                onSecondaryCtaButtonClicked,
            )
            CategoryCardToggle(Modifier.padding(horizontal = Spacing.medium), model, onToggleClicked)
        }
        Spacer(Modifier.height(Spacing.medium))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryCard(
    model: CategoryCardItem,
    onNewCardScreenCallback: (CategoryCardItem) -> Unit,
    onCardClicked: (CategoryCardItem) -> Unit,
    onCtaButtonClicked: (CategoryCardItem) -> Unit,
    onSecondaryCtaButtonClicked: (CategoryCardItem) -> Unit,
    onToggleClicked: (CategoryCardItem) -> Unit,
    onMenuItemClicked: (CategoryCardItem) -> Unit,
    onCarouselCardClicked: (CategoryCardItem, ImageCarouselItem<*>) -> Unit,
    onCopyButtonClicked: (AuthenticationCodesModel) -> Unit,
    onTwoFAMenuClicked: (AuthenticationCodesModel) -> Unit,
) {
    // The icon-subtitle layout needs both values. With only one of them, the card falls through to
    // the compact or default content.
    val showIconSubtitleContent = model.ctaButtonText != null && model.iconSubtitleText != null
    // Emitted as a sibling before the Card, so each card gets a gap above it in whatever parent
    // column holds it.
    Spacer(Modifier.height(Spacing.medium))
    // enableCardClick switches off only the card-wide click. Buttons, the menu, the toggle and 2FA
    // rows keep their own handlers.
    Card(
        onClick = { onCardClicked(model) },
        modifier = Modifier.fillMaxWidth(),
        enabled = model.enableCardClick,
        shape = MaterialTheme.shapes.medium,
        elevation = Elevations.card,
    ) {
        // WORK_2FA is checked first, so those cards ignore spanCount and the CTA fields. A null or
        // empty code list shows the empty card with its toggle instead of the codes.
        if (model.category == ProtectionCategory.WORK_2FA) {
            if (model.authenticationCodesList.isNullOrEmpty()) {
                TwoFAEmptyCard(
                    model = model,
                    onToggleClicked = onToggleClicked,
                )
            } else {
                TwoFACodesCard(
                    model = model,
                    onMenuItemClicked = onMenuItemClicked,
                    onCopyButtonClicked = onCopyButtonClicked,
                    onTwoFAMenuClicked = onTwoFAMenuClicked,
                )
            }
        } else if (showIconSubtitleContent) {
            CategoryCardIconSubtitleContent(model, onCtaButtonClicked, onSecondaryCtaButtonClicked)
        } else if (model.spanCount == 1) {
            // Only a spanCount of exactly 1 selects the compact layout; any other value, 0 or 2
            // for example, gets the default content.
            CategoryCardCompactContent(model)
        } else {
            CategoryCardDefaultContent(
                model,
                onCtaButtonClicked,
                onSecondaryCtaButtonClicked,
                onMenuItemClicked,
                onCarouselCardClicked,
                onToggleClicked,
            )
        }
        if (model.isNewFeature) {
            // Called directly during composition rather than from an effect, so it runs on every
            // recomposition of a card whose isNewFeature is true, and the callback must handle
            // repeated calls.
            onNewCardScreenCallback(model)
        }
    }
}

/**
 * Stacks the icon, title and subtitle in a padded column, with no buttons, menu, toggle or
 * timestamp.
 */
@Composable
fun CategoryCardCompactContent(model: CategoryCardItem) {
    Column(Modifier.padding(Spacing.medium)) {
        CategoryCardIcon(model = model)
        Spacer(Modifier.height(Spacing.medium))
        model.title?.toString()?.let { title ->
            val density = LocalDensity.current.density
            // Starts at zero and is set after the title is laid out; changing it recomposes the
            // Text with the new bottom padding.
            var titleBottomPadding by remember { mutableStateOf(0.dp) }
            // Family avatars limit the title to one line ending in an ellipsis; other titles wrap
            // without limit and clip.
            val isFamilyIcon = model.iconRes == R.drawable.ic_family_user_circle_badge ||
                model.iconRes == R.drawable.ic_family_user_blank_background_badge
            Text(
                title,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = titleBottomPadding),
                color = colorResource(model.titleTextColorRes),
                textAlign = TextAlign.Start,
                overflow = if (isFamilyIcon) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (isFamilyIcon) 1 else Int.MAX_VALUE,
                onTextLayout = {
                    // Without a subtitle, a one-line title keeps the height of a second line below it
                    if (model.subtitle == null) {
                        // For example, a one-line title 60 px tall at density 3.0 gets 20 dp of
                        // bottom padding, and two or more lines reset it to 0. The padding sits
                        // outside the text, so the measured height does not feed back into itself.
                        titleBottomPadding = if (it.lineCount > 1) 0.dp else (it.size.height / density).dp
                    }
                },
                style = MaterialTheme.typography.h6,
            )
        }
        // When a subtitle exists, the title padding stays zero and the subtitle fills the space
        // below the title.
        model.subtitle?.let { subtitle ->
            Text(
                subtitle,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(model.subtitleTextColorRes),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * Shows a centred icon scaled to the fixed width Sizes.iconWidth, then centred subtitle text, then
 * the buttons. CategoryCard selects this layout only when ctaButtonText is non-null, so the
 * primary button is always present here.
 */
@Composable
private fun CategoryCardIconSubtitleContent(
    model: CategoryCardItem,
    onCtaButtonClicked: (CategoryCardItem) -> Unit,
    onSecondaryCtaButtonClicked: (CategoryCardItem) -> Unit,
) {
    Column {
        Spacer(Modifier.height(Spacing.medium))
        model.iconRes?.let { iconRes ->
            val iconTintRes = model.iconTintRes
            Image(
                painterResource(iconRes),
                null,
                Modifier
                    .padding(top = Spacing.extraSmall, bottom = Spacing.medium)
                    .width(Sizes.iconWidth)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth,
                colorFilter = iconTintRes?.let { ColorFilter.tint(colorResource(it)) },
            )
        }
        model.iconSubtitleText?.let { iconSubtitleText ->
            Text(
                iconSubtitleText,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing.medium)
                    .wrapContentHeight(),
                color = colorResource(model.iconSubtitleTextColorRes),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
        // This column supplies the horizontal and bottom padding, so CategoryCardButtons is given
        // its default Modifier.
        Column(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.medium)
        ) {
            CategoryCardButtons(
                model = model,
                onCtaButtonClicked = onCtaButtonClicked,
                onSecondaryCtaButtonClicked = onSecondaryCtaButtonClicked,
            )
        }
    }
}

/**
 * Draws a card nested inside CategoryCard's card, at least 117 dp tall, with the icon above one
 * row per authentication code. The modifier parameter pads the inner Column, not the Card.
 */
@Composable
private fun TwoFACodesCard(
    modifier: Modifier = Modifier,
    model: CategoryCardItem,
    onMenuItemClicked: (CategoryCardItem) -> Unit,
    onCopyButtonClicked: (AuthenticationCodesModel) -> Unit,
    onTwoFAMenuClicked: (AuthenticationCodesModel) -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 117.dp),
        shape = MaterialTheme.shapes.medium,
        elevation = Elevations.card,
    ) {
        Column(modifier.padding(Spacing.medium)) {
            CategoryCardIcon(model = model)
            // Every entry is composed at once, in list order. Tapping the code text sends that
            // entry to onCopyButtonClicked, and the trailing icon sends it to onTwoFAMenuClicked.
            model.authenticationCodesList?.forEach { code ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.small),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        code.authenticationCodes,
                        Modifier
                            .weight(1f)
                            .clickable { onCopyButtonClicked(code) },
                        style = MaterialTheme.typography.body1,
                    )
                    Icon(
                        painterResource(R.drawable.ic_more_vert),
                        stringResource(R.string.more_label),
                        Modifier.clickable { onTwoFAMenuClicked(code) },
                    )
                }
            }
        }
    }
}

/**
 * Draws a nested card at least 80 dp tall, with the icon, the title and the toggle. The small
 * padding comes after heightIn, so it counts inside that minimum height.
 */
@Composable
private fun TwoFAEmptyCard(
    modifier: Modifier = Modifier,
    model: CategoryCardItem,
    onToggleClicked: (CategoryCardItem) -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .padding(Spacing.small),
        shape = MaterialTheme.shapes.medium,
        elevation = Elevations.card,
    ) {
        // The passed modifier goes to this column, not to the card, and defaults to no padding.
        Column(modifier) {
            CategoryCardIcon(model = model)
            model.title?.toString()?.let { title ->
                Text(title, style = MaterialTheme.typography.h6)
            }
            // Receives a bare Modifier, so the row has no extra horizontal inset. The toggle
            // appears only when the model's toggleState is non-null.
            CategoryCardToggle(Modifier, model, onToggleClicked)
        }
    }
}
