/*
 * Holds reusable item bodies for form lists: an empty composable, a full-width spacer whose height
 * comes from a dimension resource, and a full-width gap of section spacing height.
 */
package app.form2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.spacer.DimensionSpacer
import app.ui.theme.Dimens
import com.dorlalin.R

object FormItemsHolder {
    val emptyContent: @Composable () -> Unit = {}
    /**
     * The height comes from the resource rather than Dimens, so it can differ by device
     * configuration.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        DimensionSpacer(R.dimen.v4_screen_spacer_height, modifier =
        Modifier
            .fillMaxWidth())
    }
    val dividerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(Dimens.sectionSpacing))
    }
}
