/*
 * Draws the family card's inner body: a centred illustration above a centred subtitle line, inside
 * a column padded on the start, top and end but not the bottom.
 */
package app.family

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.Sizes
import com.dorlalin.R

@Composable
fun content() {
    Column(
        modifier = Modifier.padding(
            start = Dimens.contentPadding,
            top = Dimens.contentPadding,
            end = Dimens.contentPadding
        )
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it; its size comes from the theme's illustration size.
        Image(
            painter = painterResource(id = R.drawable.risk_goal_people),
            contentDescription = null,
            modifier = Modifier
                .size(Sizes.illustration)
                .align(Alignment.CenterHorizontally)
        )

        // The text colour is fixed to white rather than taken from the theme, and this vertical
        // padding supplies the bottom spacing the column leaves out.
        Text(
            text = stringResource(R.string.risk_protect_family),
            modifier = Modifier
                .padding(vertical = Dimens.contentPadding)
                .align(Alignment.CenterHorizontally),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
