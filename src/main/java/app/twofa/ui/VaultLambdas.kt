package app.twofa.ui

import app.ui.theme.Dimens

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
    object EmptyContentLambdaAlt : (c1.i_2, Int) -> Unit {
        override fun invoke(composer: c1.i_2, changed: Int) {
            // Intentionally empty.
        }
    }

    object SpacerItemLambdaAlt : (q0.g_2, c1.i_2, Int) -> Unit {
        override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
            // This layout matches ComposableLambdas.SpacerItemLambda exactly; change both
            // together.
            androidx.activity.s_2.r(p0.s1_2.m(p0.s1_2.h(n1.f_2.a_2.b, 1.0f), Dimens.itemSpacing), composer, 0)
        }
    }
}
