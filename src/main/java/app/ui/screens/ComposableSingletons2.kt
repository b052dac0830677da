/*
 * Holds two shared lambdas, each wrapped once by j1.b_2.c: a top-app-bar slot and a spacer list
 * item.
 */
package app.ui.screens

object ComposableSingletons2 {
    @JvmField
    val topAppBarContent: j1.a_2 = j1.b_2.c(TopAppBarContentLambda, -204663285, false)

    @JvmField
    val itemContent: j1.a_2 = j1.b_2.c(SpacerItemContentLambda, -392297617, false)
}
