package app.twofa.ui

import app.ui.theme.Dimens
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composable lambda objects used as LazyColumn content.
 */
object ComposableLambdas {

    /**
     * Empty composable content.
     */
    val emptyContent = j1.b_2.c(EmptyContentLambda, 1498080263, false)

    /**
     * Full-width list item of a fixed height.
     */
    val spacerContent = j1.b_2.c(SpacerItemLambda, -683720049, false)

    /**
     * Holds no state, so the single instance behind emptyContent serves every use.
     */
    object EmptyContentLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Intentionally empty.
        }
    }

    object SpacerItemLambda : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // This layout matches VaultLambdas.SpacerItemLambdaAlt exactly; change both together.
            androidx.activity.s_2.r(Modifier.fillMaxWidth().height(Dimens.itemSpacing), composer, 0)
        }
    }
}
