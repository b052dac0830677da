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
object VaultLambdas {

    /**
     * Empty composable content.
     */
    val emptyContent = j1.b_2.c(EmptyContentLambdaAlt, 1501945497, false)

    /**
     * Full-width list item of a fixed height.
     */
    val spacerContent = j1.b_2.c(SpacerItemLambdaAlt, 138205551, false)

    /**
     * Holds no state, so the single instance behind emptyContent serves every use.
     */
    object EmptyContentLambdaAlt : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Intentionally empty.
        }
    }

    object SpacerItemLambdaAlt : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // This layout matches ComposableLambdas.SpacerItemLambda exactly; change both
            // together.
            androidx.activity.s_2.r(Modifier.fillMaxWidth().height(Dimens.itemSpacing), composer, 0)
        }
    }
}
