/*
 * Adds lazy list items built from an optional setup model: a header image, a title, a body and a
 * final icon item. Each of the first three is added only when its source is non-null, and the icon
 * item is always added. A model therefore yields between one and four items, and a null model
 * yields only the icon item.
 */
package app.twofa.ui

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
import com.dorlalin.R
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.extendedColors as extended
import app.cards2.toAnnotatedString as annotatedStringOf
import app.ui.theme.Spacing
import app.velrevan.VelreVanSetupModel

class WarningListBuilder(
    private val state: VelreVanSetupModel?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (val s = state) {
            // The header image is added whenever a model exists, whether or not it has a title or
            // body.
            null -> {}
            else -> scope.item { HeaderImageItem(s.headerIcon) }
        }
        val t = state?.title
        when (t) {
            null -> {}
            else -> scope.item {
                // The spacer is inside the item, so the gap above the title exists only when the
                // title does.
                Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.v4_screen_spacer_height)))
                val density = LocalDensity.current
                Text(
                    text = annotatedStringOf(t, density),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(horizontal = Spacing.screenPadding),
                    color = MaterialTheme.colors.extended.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
            }
        }
        val b = state?.body
        when (b) {
            null -> {}
            else -> scope.item {
                Spacer(Modifier.fillMaxWidth().height(Spacing.large))
                Text(
                    text = b,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(horizontal = Spacing.screenPadding),
                    color = MaterialTheme.colors.extended.textSecondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        // Added unconditionally, so even a null model produces this one trailing item.
        scope.item(content = ComposableSingletons.iconItemLambda)
    }
}
