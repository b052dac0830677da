/*
 * Draws a centred title inside an outlined text field styled from the app theme. The shape, text
 * metrics and colours are all read from AppTheme during composition. They are then passed with the
 * caller's flags into OutlinedInputField, with NoOpValueChange as its change handler.
 */
package app.breach.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.OutlinedInputField
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import app.ui.theme.extendedColors
import app.ui.theme.nonScaledSp
import app.ui.theme.textFieldShape

/**
 * The title is the only text shown, and flags is used only to build the field's first change mask.
 * Its bits 4 to 6 move to bits 1 to 3; for example, flags 0x10 gives (2 and 0xe) or 0x6c30 =
 * 0x6c32.
 */
class SearchSectionContent(
    private val title: String,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when changed and 0xb equal 2 under a skipping composer, for example changed 2.
        // Changed 3 gives 3 and goes on to draw the field.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Medium padding on every side, after which the field keeps its own content size in
            // both directions.
            val modifier = Modifier.padding(Dimens.spacingMedium).wrapContentHeight().wrapContentWidth()
            // The shape comes from the theme's shapes, so theme shape changes reach the field.
            val shape = textFieldShape(AppTheme.shapes(composer))
            val bodyStyle = AppTheme.typography(composer).body1
            // Sizes are kept independent of the user's font scale
            val fontSize = nonScaledSp(AppTheme.typography(composer).body1.fontSize, composer)
            val lineHeight = nonScaledSp(AppTheme.typography(composer).body1.lineHeight, composer)
            // Copies body1 but overrides size, weight, letter spacing, alignment and line height.
            // Letter spacing is unscaled as well.
            val textStyle = bodyStyle.copy(
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                letterSpacing = nonScaledSp(AppTheme.typography(composer).body1.letterSpacing, composer),
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            )
            // Accent is used for the focused, unfocused and disabled borders, so the border colour
            // does not change with focus. textPrimary and textSecondary are split between text,
            // labels and placeholder.
            val cursorColor = AppTheme.colors(composer).primary
            val focusedBorderColor = extendedColors(AppTheme.colors(composer), composer).accent
            val unfocusedBorderColor = extendedColors(AppTheme.colors(composer), composer).accent
            val textColor = extendedColors(AppTheme.colors(composer), composer).textPrimary
            val placeholderColor = extendedColors(AppTheme.colors(composer), composer).textSecondary
            val focusedLabelColor = extendedColors(AppTheme.colors(composer), composer).textPrimary
            val unfocusedLabelColor = extendedColors(AppTheme.colors(composer), composer).textSecondary
            val backgroundColor = AppTheme.colors(composer).surface
            val disabledBorderColor = extendedColors(AppTheme.colors(composer), composer).accent
            val disabledTextColor = extendedColors(AppTheme.colors(composer), composer).textPrimary
            // The colours are passed by position, so their order here must match the parameter
            // order of outlinedTextFieldColors. Swapping two arguments would silently swap their
            // roles.
            val fieldColors = TextFieldDefaults.outlinedTextFieldColors(
                textColor,
                disabledTextColor,
                backgroundColor,
                cursorColor,
                focusedBorderColor,
                unfocusedBorderColor,
                disabledBorderColor,
                focusedLabelColor,
                unfocusedLabelColor,
                placeholderColor,
                composer,
                1474320
            )
            // Disabled, read-only, single-line field showing the title
            OutlinedInputField(
                title,
                NoOpValueChange,
                modifier,
                false,
                true,
                textStyle,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                true,
                0,
                0,
                null,
                shape,
                fieldColors,
                composer,
                ((flags shr 3) and 0xe) or 0x6c30,
                24576,
                245696
            )
        }
    }
}
