/*
 * Adds the rows of an address result screen to a lazy column: an image row when the model is
 * present, then a title row and a body row when each of those fields is non-null, and always a
 * closing spacer. Because it implements Function1 over LazyListScope, an instance can be passed
 * directly as a LazyColumn content builder. Rows appear in the order these calls run.
 */
package app.solrerel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.dorlalin.R
import app.ui.theme.Spacing
import app.selvador.GoogleStreetSuccessModel
import app.cards2.toAnnotatedString
import app.ui.theme.textColors

class AddressListContent(private val model: GoogleStreetSuccessModel?) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null model skips every optional row and leaves only the closing spacer.
        model?.let {
            lazyColumn.item { ImageItem(it.image)(this) }
        }

        model?.title?.let {
            // The title row gets a taller gap from a dimension resource, while the body row below
            // uses Spacing.regular.
            lazyColumn.item {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.v4_screen_spacer_height))
                )
                // The title is rendered as styled text
                Text(
                    text = toAnnotatedString(it, LocalDensity.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Spacing.horizontal),
                    color = MaterialTheme.colors.textColors.title,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
            }
        }

        model?.body?.let {
            lazyColumn.item {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Spacing.regular)
                )
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Spacing.horizontal),
                    color = MaterialTheme.colors.textColors.body,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }

        // This spacer is added unconditionally, so the list always has at least one item and ends
        // with padding below the last content.
        lazyColumn.item { Spacer(modifier = Modifier.height(Spacing.regular)) }
    }
}
