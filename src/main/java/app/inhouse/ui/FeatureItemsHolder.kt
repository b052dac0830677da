/*
 * Holds one lazy-list item lambda that adds a full-width blank gap of Dimens.listEndSpacing. As a
 * single value on the object, the same lambda is reused everywhere it is passed.
 */
package app.inhouse.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object FeatureItemsHolder {
    val featureSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.listEndSpacing))
    }
}
