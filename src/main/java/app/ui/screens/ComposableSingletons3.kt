/*
 * Holds one shared composable lambda that draws a full-width spacer of height Dimens.spacerHeight
 * as a lazy-list item, so callers can reuse a single instance rather than build a new lambda on
 * each composition.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens

object ComposableSingletons3 {
    /**
     * Built once, when the object is first loaded, under a fixed key; tracking is off because
     * SpacerItemContent captures nothing.
     */
    val contentLambda: ComposableLambda =
        composableLambdaInstance(
            1254369405,
            false,
            SpacerItemContent
        )

    object SpacerItemContent : (LazyItemScope, Composer, Int) -> Unit {

        override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
            if (p3 and 81 != 16 || !composer.skipping) {
                Spacer(
                    Modifier.fillMaxWidth(1.0f)
                        .height(Dimens.spacerHeight),
                    composer,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
