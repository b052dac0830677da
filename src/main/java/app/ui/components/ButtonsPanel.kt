package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.ButtonDimens
import app.ui.theme.Dimens

/**
 * A primary button with an outline and a secondary text button below it, over [backgroundColor],
 * with room left for the navigation bar.
 */
@Composable
fun ButtonsPanel(
    modifier: Modifier = Modifier,
    isPrimaryEnabled: Boolean,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    isSecondaryEnabled: Boolean,
    secondaryText: String,
    onSecondaryClick: () -> Unit,
    backgroundColor: Color,
    primaryButtonColors: ButtonColors,
    primaryBorderColor: Color,
    primaryTextColor: Color,
    secondaryTextColor: Color,
    secondaryTextAlpha: Float,
) {
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight().background(backgroundColor)) {
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ButtonDimens.minHeight)
                .padding(horizontal = Dimens.horizontalPadding),
            enabled = isPrimaryEnabled,
            shape = MaterialTheme.shapes.medium,
            border = BorderStroke(1.dp, primaryBorderColor),
            colors = primaryButtonColors,
            contentPadding = PaddingValues(Dimens.spacingLarge, 20.dp, Dimens.spacingLarge, 20.dp),
        ) {
            Text(
                text = primaryText,
                color = primaryTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button,
            )
        }
        TextButton(
            onClick = onSecondaryClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ButtonDimens.minHeight)
                .padding(horizontal = Dimens.horizontalPadding),
            enabled = isSecondaryEnabled,
            shape = MaterialTheme.shapes.medium,
            contentPadding = PaddingValues(Dimens.spacingLarge, 20.dp, Dimens.spacingLarge, 20.dp),
        ) {
            // The alpha fades only the label, not the button's touch feedback.
            Text(
                text = secondaryText,
                modifier = Modifier.wrapContentSize().alpha(secondaryTextAlpha),
                color = secondaryTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button,
            )
        }
        Spacer(Modifier.fillMaxWidth().height(Dimens.spacingLarge))
        val density = LocalDensity.current
        Spacer(Modifier.height(with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }))
    }
}
