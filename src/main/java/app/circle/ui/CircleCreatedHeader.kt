/*
 * Renders the header shown after a circle is created: a full-width hero image, then a centred
 * title and a centred subtitle in a secondary text color, stacked top to bottom in one column. All
 * text and the image resource come from the passed CircleCreatedViewState. The function keeps no
 * state of its own, so what it shows changes only when a new state is passed in.
 */
package app.circle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.circle.state.CircleCreatedViewState
import app.ui.theme.extendedColors
import app.ui.theme.Dimens

@Composable
fun CircleCreatedHeader(
    state: CircleCreatedViewState
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The image has no content description, so accessibility services skip it. It scales to
        // the column width, so its height follows the drawable's aspect ratio.
        Image(
            painter = painterResource(state.heroImageResource),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(Dimens.large))
        Text(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.large),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        // The four padding values are start, top, end and bottom in that order. This gives large
        // side margins, a medium gap below the title and a mediumLarge gap below the subtitle.
        Text(
            text = state.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.large, Dimens.medium, Dimens.large, Dimens.mediumLarge),
            color = MaterialTheme.colorScheme.extendedColors().secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
