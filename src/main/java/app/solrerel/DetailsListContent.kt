/*
 * Adds rows for the no-image-found confirmation state to a lazy column: the image when the item
 * exists, the title when present, then an unconditional spacer, so a null item yields only that
 * spacer.
 */
package app.solrerel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.ui.theme.Spacing
import app.selvador.GoogleStreetConfirmInfoModel.ConfirmInfoNoImageFound

class DetailsListContent(private val item: ConfirmInfoNoImageFound?) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        item?.let {
            lazyColumn.item { ImageItem(it.image)(this) }
        }
        item?.title?.let {
            lazyColumn.item { TitleItem2(it)(this) }
        }
        lazyColumn.item { Spacer(modifier = Modifier.height(Spacing.regular)) }
    }
}
