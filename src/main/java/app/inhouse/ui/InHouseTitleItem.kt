/*
 * Renders a centered, semibold h4 heading for a lazy list from the string resource id in titleRes,
 * with a gap of Dimens.itemTopSpacing above it. An instance is itself the item content, taking the
 * LazyItemScope as its argument.
 */
package app.inhouse.ui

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.appColors
import app.ui.theme.Dimens

class InHouseTitleItem(val titleRes: Int, changed: Int) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.fillMaxWidth().height(Dimens.itemTopSpacing))
        // Padding is applied after fillMaxWidth, so the text box spans the full width while its
        // wrapping width shrinks by Dimens.horizontalPadding on each side. Color comes from the
        // app palette's primaryText.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Dimens.horizontalPadding),
            color = MaterialTheme.colors.appColors().primaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )
    }
}
