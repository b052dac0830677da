/*
 * Renders one lazy-list row: a full-width gap of Dimens.itemTopSpacing, then a full-width image
 * drawn from the drawable resource id that FeatureItem holds.
 */
package app.inhouse.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.Dimens

class FeatureItem(val imageRes: Int, changed: Int) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.itemTopSpacing))
        // The null contentDescription marks the image as decorative for accessibility.
        // wrapContentHeight lets the image's own aspect set the row height.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        )
    }
}
