package app.solrerel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.cards2.toAnnotatedString
import app.ui.theme.textColors
import app.ui.theme.Dimens
import com.dorlalin.R

/**
 * List item with a spacer and the centred title
 */
class TitleItem2(
    private val title: String
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // This spacer sets the gap between the previous list item and the title.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.v4_screen_spacer_height))
        )
        // The title is converted to an AnnotatedString with the current density so its spans
        // render in Compose Text; this reruns on every recomposition.
        // The explicit colour and bold weight take precedence over the values in the h4 style.
        Text(
            text = toAnnotatedString(title, LocalDensity.current),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.screenPadding),
            color = MaterialTheme.colors.textColors().primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
    }
}
