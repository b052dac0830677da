/*
 * Supplies composable lambdas for list sections and button rows: two full-width spacers, one of
 * item spacing height and one of section spacing height, and a centered small white spacer for a
 * row.
 */
package app.form

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.breach.ui2.SpacerSmall
import app.ui.theme.Dimens
import androidx.compose.ui.graphics.Color

 object SectionComposables {
     val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.itemSpacing)
        )
    }
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.sectionSpacing)
        )
    }
    /**
     * InfoFormScreen uses this as the primary button's content while a submission is loading; the
     * box wraps its content so the small white spacer sits centered.
     */
    val topBarLambda: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            SpacerSmall(color = Color.White)
        }
    }
}
