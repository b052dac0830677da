/*
 * Draws two variants of a search bar that only serves as a tappable placeholder: neither holds
 * text or focus, and a tap anywhere inside the painted area calls onClick. Both lay out a search
 * icon, an 8 dp gap and the search label in a padded Row centred in a Box. The Box's modifier
 * chain first adds side margins, then paints and outlines the bar, then makes it clickable. The
 * variants differ in fill, outline width, corner shape, icon size and label weight.
 */
package app.home3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.Dimens
import app.ui.theme.Sizes
import app.ui.theme.extendedColors
import app.ui.theme.inputColors
import app.ui.theme.AppTheme
import app.ui.theme.searchBar

@Composable
fun GradientSearchBar(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Only the alpha changes across each list's three stops while the colour stays the same, so
    // the bar goes from mostly see-through at its left edge to opaque at its right; light or dark
    // comes from AppTheme.colors.isLight.
    val gradientColors = if (AppTheme.colors.isLight) {
        listOf(
            Color(0x40FFFFFF),
            Color(0xB3FFFFFF),
            Color(0xFFFFFFFF)
        )
    } else {
        listOf(
            Color(0x401D2129),
            Color(0xB31D2129),
            Color(0xFF1D2129)
        )
    }

    // Padding comes first in the chain, so the 16 dp on each side is neither painted nor
    // clickable; remember keeps one interaction source across recompositions.
    Box(
        modifier = modifier
            .padding(horizontal = Dimens.p16)
            .background(
                brush = Brush.horizontalGradient(gradientColors),
                shape = AppTheme.shapes.searchBar
            )
            .border(
                border = BorderStroke(
                    width = Sizes.borderThin,
                    color = AppTheme.colors.extendedColors().hint.copy(alpha = 0.1f)
                ),
                shape = AppTheme.shapes.searchBar
            )
            // The whole bar reacts to clicks, without a ripple.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.p12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services read only the label
            // text for this button.
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = null,
                modifier = Modifier.size(Sizes.icon),
                tint = AppTheme.colors.extendedColors().hint
            )
            Spacer(Modifier.width(Dimens.p8))
            Text(
                text = stringResource(R.string.search_label),
                color = AppTheme.colors.extendedColors().hint,
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1
            )
        }
    }
}

/**
 * Unlike the gradient variant, this one uses a solid fill, the Sizes.border outline in the input
 * border colour, and the medium shape.
 */
@Composable
fun PlainSearchBar(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The fill follows isSystemInDarkTheme() rather than AppTheme.colors.isLight, so it tracks the
    // device setting: surface when dark, the input background otherwise.
    Box(
        modifier = modifier
            .padding(horizontal = Dimens.p16)
            .border(
                border = BorderStroke(
                    width = Sizes.border,
                    color = AppTheme.colors.inputColors().border
                ),
                shape = AppTheme.shapes.medium
            )
            .background(
                color = if (isSystemInDarkTheme()) AppTheme.colors.surface else AppTheme.colors.inputColors().background,
                shape = AppTheme.shapes.medium
            )
            // The whole bar reacts to clicks, without a ripple.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.p12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon size is fixed at 16 dp here rather than Sizes.icon, so changes to
            // Sizes.icon leave this bar untouched.
            Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = null,
                modifier = Modifier.size((16).dp),
                tint = AppTheme.colors.extendedColors().hint
            )
            Spacer(Modifier.width(Dimens.p8))
            // Normal weight, against Medium in the gradient variant, is the only text difference
            // between the two bars.
            Text(
                text = stringResource(R.string.search_label),
                color = AppTheme.colors.extendedColors().hint,
                fontWeight = FontWeight.Normal,
                style = AppTheme.typography.body1
            )
        }
    }
}
