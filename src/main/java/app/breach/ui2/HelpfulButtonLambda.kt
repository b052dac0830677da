/*
 * Draws the content of a helpful tile: a face icon above a one-line label, centered in a column
 * filling the tile. The boolean in helpfulState picks the selected or plain icon and switches the
 * label from accent to white. The content therefore follows the same state that colors the tile
 * behind it. The class implements a composable function type, so an instance can be passed
 * directly as Surface content.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.palette
import app.ui.theme.Dimens
import com.dorlalin.R

class HelpfulButtonLambda(
    private val helpfulState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .padding(Dimens.contentPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the icon and only the
            // label text describes the tile.
            Image(
                painter = painterResource(id = if (helpfulState.value) {
                    R.drawable.risk_happy_face_selected
                } else {
                    R.drawable.risk_happy_face
                }),
                contentDescription = null,
            )
            // maxLines 1 with Ellipsis cuts a long label short instead of growing the content
            // inside a tile of fixed width.
            Text(
                text = stringResource(R.string.weekly_helpful),
                modifier = Modifier.padding(top = 10.dp),
                color = if (helpfulState.value) Color.White else MaterialTheme.colors.palette.accent,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.h6
            )
        }
    }
}
