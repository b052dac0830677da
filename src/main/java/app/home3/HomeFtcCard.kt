/*
 * Draws the dismissible FTC promo card: a bordered, clickable surface with an image behind a
 * title, a subtitle and a close button. The card first measures itself into a remembered size
 * state, and that size then fixes the background image's dimensions on the next composition. A tap
 * anywhere on the card reports a click, while the close button reports a dismissal.
 */
package app.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dorlalin.R
import app.ui.theme.borderColors
import app.ui.theme.surfaceColors
import app.ui.theme.textColors
import app.ui.theme.Dimens
import app.ui.theme.ThemeDimensZero

@Composable
fun FtcHomeCard(
    modifier: Modifier,
    onFTCHomeCardClicked: () -> Unit,
    onFTCHomeCardDismissed: () -> Unit
) {
    // This holds the card's last measured size in pixels. It starts at zero, so on the first frame
    // the image is sized zero by zero until onSizeChanged reports a real size and triggers
    // recomposition.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }

    // Modifier order matters. The horizontal padding comes first, so the border, background, click
    // area and measured size all sit inside it. Because onSizeChanged comes after the padding, the
    // size it records leaves out that padding.
    return Surface(
        modifier = modifier
            .padding(horizontal = Dimens.cardHorizontalPadding)
            .border(2.dp, MaterialTheme.colors.borderColors().secondary, MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.onBackground, MaterialTheme.shapes.medium)
            .clickable { onFTCHomeCardClicked() }
            .onSizeChanged { size = it },
        color = MaterialTheme.colors.surfaceColors().primary,
        elevation = ThemeDimensZero.cardElevation
    ) {
        // Background image stretched to the measured size of the card
        Image(
            painter = painterResource(id = R.drawable.block_robots),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    Modifier.size(
                        width = with(LocalDensity.current) { size.width.toDp() },
                        height = with(LocalDensity.current) { size.height.toDp() }
                    )
                ),
            alignment = Alignment.CenterEnd
        )
        // Surface places its content in a Box, so this row is stacked on top of the image that was
        // drawn before it.
        Row {
            // The two weights share the row width in a 0.7 to 0.3 ratio. For example, a 300dp row
            // gives about 210dp to the text and about 90dp to the close button.
            Column(
                modifier = Modifier
                    .weight(0.7f, true)
                    .padding(Dimens.cardContentPadding),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(id = R.string.ftc_sick_of_calls),
                    color = MaterialTheme.colors.textColors().primary,
                    style = MaterialTheme.typography.h6
                )
                // The top padding uses the theme's text spacing to put a gap between the subtitle
                // and the title above it.
                Text(
                    text = stringResource(id = R.string.ftc_tap_here_to_register),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = Dimens.textSpacing),
                    color = MaterialTheme.colors.textColors().secondary,
                    style = MaterialTheme.typography.body2
                )
            }
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.End
            ) {
                // The button takes its own taps, so pressing close calls only the dismiss callback
                // and not the card's click callback.
                IconButton(
                    onClick = {
                        onFTCHomeCardDismissed()
                    },
                    content = CloseIconContents.closeIconContent
                )
            }
        }
    }
}
