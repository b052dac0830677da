/*
 * Supplies the closing item of the personal info block: a full-width gap of section spacing
 * height, the same as FormHeaderHolder's footer.
 */
package app.form2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object SubmitHolder {
    val submitContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .fillMaxWidth().height(Dimens.sectionSpacing))
    }
}
