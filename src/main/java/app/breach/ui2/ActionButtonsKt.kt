/*
 * Builds the bottom action area of a screen as one Compose column. It can hold a centered title, a
 * primary button and a secondary text button, followed by bottom spacing. PrimaryActionButton and
 * FlatActionButtons both delegate to ActionButtonLayout. The first turns off the secondary button,
 * and the second swaps in flat colors and dark gray shades. A null click handler is replaced by a
 * no-op, so a button can still be drawn without a handler. The outlined flag decides whether the
 * column makes room for the keyboard or for the navigation bar.
 */
package app.breach.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cards2.shadow
import app.ui.theme.AppColors
import app.ui.theme.ButtonDimens
import app.ui.theme.Dimens
import app.ui.theme.contentColors
import app.ui.theme.defaultButtonColors
import app.ui.theme.flatButtonColors
import app.ui.theme.shadowColors

/**
 * Single primary button with an optional title above it.
 */
@Composable
fun PrimaryActionButton(
    title: AnnotatedString? = null,
    enabled: Boolean,
    content: (@Composable RowScope.() -> Unit)? = null,
    text: String?,
    onPrimaryClick: () -> Unit,
) {
    // The secondary text is null, so no secondary button is drawn. Because outlined keeps its
    // default of false, a navigation-bar spacer is still added below the button.
    ActionButtonLayout(
        title = title,
        enabled = enabled,
        text = text,
        content = content,
        onClick = onPrimaryClick,
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null,
    )
}

/**
 * Column with an optional title, an optional primary button (custom [content] or [text]),
 * an optional secondary text button and bottom spacing.
 *
 * @param contentColor Shadow color drawn behind the enabled primary button.
 * @param outlined When true the column gets IME padding; otherwise a spacer of the
 * navigation bar height is added at the bottom.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActionButtonLayout(
    modifier: Modifier = Modifier,
    title: AnnotatedString? = null,
    enabled: Boolean,
    text: String?,
    content: (@Composable RowScope.() -> Unit)? = null,
    onClick: (() -> Unit)?,
    secondaryEnabled: Boolean,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
    backgroundColor: Color = Color.White,
    buttonColors: ButtonColors = MaterialTheme.colors.defaultButtonColors(),
    contentColor: Color = MaterialTheme.colors.shadowColors().buttonShadow,
    textColor: Color = MaterialTheme.colors.contentColors().onButton,
    titleColor: Color = MaterialTheme.colors.contentColors().title,
    secondaryTextColor: Color = MaterialTheme.colors.contentColors().secondary,
    secondaryAlpha: Float = 1f,
    outlined: Boolean = false,
    bottomSpacing: Dp? = null,
) {
    // The background comes before any IME padding in the chain, so the padded area under the
    // keyboard inset is also painted with backgroundColor.
    var containerModifier = modifier.fillMaxWidth().wrapContentHeight().background(backgroundColor)
    // The outlined layout always reserves keyboard space and, further down, skips the
    // navigation-bar spacer. The two insets are handled by opposite branches of this flag.
    if (outlined) {
        containerModifier = containerModifier.imePadding()
    }
    Column(modifier = if (WindowInsets.isImeVisible) containerModifier.imePadding() else containerModifier) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacingMedium)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = titleColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2,
            )
        }

        // The primary button is drawn only when it has something to show. If content and text are
        // both null, onClick is ignored.
        if (content != null || text != null) {
            // A null handler is replaced so that Button always gets a callable. The button can
            // still look enabled (governed only by enabled) while tapping it does nothing.
            val taps = if (onClick == null) NoOpAction else onClick
            val shape = MaterialTheme.shapes.medium
            val minHeight = ButtonDimens.minHeight
            // The padding comes after fillMaxWidth, so the button spans the full width minus the
            // horizontal padding on each side. heightIn keeps it at least ButtonDimens.minHeight
            // tall even with short content.
            var primary_modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = minHeight)
                .padding(horizontal = Dimens.horizontalPadding)
            // The shadow is added only while enabled, so a disabled primary button is drawn flat.
            if (enabled) {
                // One shadow argument scales with the minimum height. For example, a 48.dp minimum
                // gives 48 / 16 = 3.dp.
                primary_modifier = primary_modifier.shadow(contentColor, 0.5f, 15.dp, 0.dp, minHeight / 16, 0.dp)
            }
            Button(
                onClick = taps,
                modifier = primary_modifier,
                enabled = enabled,
                shape = shape,
                colors = buttonColors,
                contentPadding = PaddingValues(Dimens.spacingLarge, 20.dp, Dimens.spacingLarge, 20.dp),
            ) {
                // Custom content takes priority: when both content and text are given, text is
                // never shown.
                if (content != null) {
                    content()
                } else {
                    if (text != null) {
                        Text(
                            text = text,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.button,
                        )
                    }
                }
            }
        }

        // Whether the secondary button appears depends only on secondaryText. Its enabled state
        // comes from secondaryEnabled, and a missing handler does not hide it.
        if (secondaryText != null) {
            // The shared NoOpTextAction instance stands in for a null handler, so no new lambda is
            // created on each recomposition.
            val link_tap = if (onSecondaryClick == null) NoOpTextAction.INSTANCE else onSecondaryClick
            TextButton(
                onClick = link_tap,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = ButtonDimens.minHeight)
                    .padding(horizontal = Dimens.horizontalPadding),
                enabled = secondaryEnabled,
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(Dimens.spacingLarge, 20.dp, Dimens.spacingLarge, 20.dp),
            ) {
                // The alpha is applied to the label alone, so secondaryAlpha fades the text while
                // the button's touch area stays unchanged.
                Text(
                    text = secondaryText,
                    modifier = Modifier.wrapContentSize().alpha(secondaryAlpha),
                    color = secondaryTextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button,
                )
            }
        }

        // Explicit spacing wins; otherwise it depends on whether a secondary button is shown.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(bottomSpacing ?: if (secondaryText != null) Dimens.spacingLarge else Dimens.spacingMedium)
        )

        // A non-outlined layout pads itself above the system navigation bar instead of the
        // keyboard.
        if (!outlined) {
            val navigationBars = WindowInsets.navigationBars
            val density = LocalDensity.current
            // The bottom inset is read in pixels and converted with the current density. For
            // example, 126 px at density 3 gives a 42.dp spacer.
            Spacer(Modifier.height(with(density) { navigationBars.getBottom(density).toDp() }))
        }
    }
}

/**
 * [ActionButtonLayout] with flat button colors and gray title, shadow and secondary text.
 */
@Composable
fun FlatActionButtons(
    outlined: Boolean = false,
    title: AnnotatedString? = null,
    bottomSpacing: Dp? = null,
    enabled: Boolean,
    text: String?,
    content: (@Composable RowScope.() -> Unit)? = null,
    onClick: (() -> Unit)?,
    secondaryEnabled: Boolean,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
) {
    // The modifier and secondaryAlpha keep their defaults. contentColor is DarkGray here, so an
    // enabled flat button gets a dark gray shadow.
    ActionButtonLayout(
        title = title,
        enabled = enabled,
        text = text,
        content = content,
        onClick = onClick,
        secondaryEnabled = secondaryEnabled,
        secondaryText = secondaryText,
        onSecondaryClick = onSecondaryClick,
        backgroundColor = Color.White,
        buttonColors = MaterialTheme.colors.flatButtonColors(),
        contentColor = Color.DarkGray,
        textColor = AppColors.Default.accent,
        titleColor = Color.DarkGray,
        secondaryTextColor = Color.DarkGray,
        outlined = outlined,
        bottomSpacing = bottomSpacing,
    )
}
