/*
 * Holds reusable item bodies for form lists: an empty composable, a full-width spacer sized from a
 * dimension resource, and a full-width gap whose height is the section spacing.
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

object FormFooterHolder {
    /**
     * This one has no LazyItemScope receiver, so it fits plain composable slots rather than
     * scope.item content.
     */
    val emptyContent: @Composable () -> Unit = {}
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        DimensionSpacer(R.dimen.v4_screen_spacer_height, modifier = Modifier
            .fillMaxWidth())
    }
    val dividerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .fillMaxWidth().height(Dimens.sectionSpacing))
    }
}
