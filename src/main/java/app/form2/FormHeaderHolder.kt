/*
 * Provides fixed-height, full-width spacers for lazy lists. FormScreenList places headerContent
 * after its card and footerContent as its last item.
 */
package app.form2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object FormHeaderHolder {
    val headerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .fillMaxWidth().height(Dimens.headerSpacing))
    }
    /**
     * Same height as the section gaps used by the other holders.
     */
    val footerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .fillMaxWidth().height(Dimens.sectionSpacing))
    }
}
