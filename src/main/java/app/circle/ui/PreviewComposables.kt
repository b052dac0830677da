/*
 * Holds two shared composable lambdas for lazy lists. Each wraps a singleton item that draws a
 * full-width Spacer, and the two differ only in which Dimens height they use.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import app.ui.theme.Dimens

object PreviewComposables {
    /**
     * Built once when the object loads, so every list that uses it shares this one instance, which
     * is created with tracking turned off.
     */
    val largeSpacerLambda: ComposableLambda = composableLambdaInstance(-1914726994, false, LargeSpacerItem)

    object LargeSpacerItem : Function3<LazyItemScope, Composer?, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer?, changedFlags: Int) {
            Spacer(
                Modifier
                    .fillMaxWidth(1.0f)
                    .height(Dimens.j)
            )
        }
    }

    /**
     * Works like largeSpacerLambda, but wraps SmallSpacerItem, whose height is Dimens.f.
     */
    val smallSpacerLambda: ComposableLambda = composableLambdaInstance(412435376, false, SmallSpacerItem)

    object SmallSpacerItem : Function3<LazyItemScope, Composer?, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer?, changedFlags: Int) {
            Spacer(
                Modifier
                    .fillMaxWidth(1.0f)
                    .height(Dimens.f)
            )
        }
    }
}
