/*
 * Shared single instances of three stateless composable wrappers for screen slots.
 */
package app.circle.ui

object ScreenSingletons {
    val emptyContent = EmptyTrailingLambda()
    val contentLambda = ContentLambda()
    val teamInfoContent = TeamInfoListLambda()
}
