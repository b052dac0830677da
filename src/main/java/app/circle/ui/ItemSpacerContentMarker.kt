/*
 * Emits an empty spacer of Dimens.itemSpacing height, reused as the gap between list items.
 */
package app.circle.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

@Composable
internal fun ItemSpacerContentMarker() {
    Spacer(modifier = Modifier.height(Dimens.itemSpacing))
}
