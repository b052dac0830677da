/*
 * Fills a lazy list with the details screen sections taken from an optional setup model. A header
 * image is added when the model exists, then a title and a body, each only when present. A
 * trailing spacer is always added. Title and body spans become annotated strings at the current
 * density, centered with horizontal padding.
 */
package app.twofa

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.twofa.state.TwoFASetupModel
import androidx.compose.ui.res.dimensionResource
import app.cards2.toAnnotatedString
import app.ui.theme.Dimens
import app.ui.theme.contentColors
import com.dorlalin.R

class DetailsListContent(private val details: TwoFASetupModel?): (LazyListScope) -> Unit {
    /**
     * The list of sections to display in the details screen.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // The header image needs only a non-null model, while the title and body are checked
        // separately. The item count therefore runs from one, when the model is null, to four,
        // when all parts exist.
        details?.let {
            lazyListScope.item {
                // Builds the header item from the icon and invokes it straight away inside the
                // list item's composable scope.
                CodeImageItem(it.headerIcon)()
            }
        }
        details?.title?.let { titleSpan ->
            lazyListScope.item {
                // The gap above the title comes from a dimension resource, while the gap above the
                // body uses Dimens.sectionSpacing.
                Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.v4_screen_spacer_height)))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding),
                    text = toAnnotatedString(titleSpan, LocalDensity.current),
                    color = MaterialTheme.colors.contentColors().title,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
            }
        }
        details?.body?.let { bodySpan ->
            lazyListScope.item {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.sectionSpacing)
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.horizontalPadding),
                    text = toAnnotatedString(bodySpan, LocalDensity.current),
                    color = MaterialTheme.colors.contentColors().body,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        // Added unconditionally, so even a null model leaves one spacer item in the list.
        lazyListScope.item {
            Spacer(Modifier.fillMaxWidth().height(Dimens.sectionSpacing))
        }
    }
}
