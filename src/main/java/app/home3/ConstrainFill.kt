/*
 * Links the composable's start, top, bottom and end each to the matching edge of the parent,
 * binding all four sides.
 */
package app.home3

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFill : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        val centerAnchor = constraints.start

        scope.start.linkTo(centerAnchor)
        scope.top.linkTo(constraints.top)
        scope.bottom.linkTo(constraints.bottom)
        scope.end.linkTo(constraints.end)
    }
}
