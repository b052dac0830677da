/*
 * Links the constrained composable's start, top, bottom and end to the matching edges of its
 * parent, so all four sides are bound.
 */
package app.home3

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainCenter : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        val centerAnchor = constraints.start

        scope.start.linkTo(centerAnchor)
        scope.top.linkTo(constraints.top)
        scope.bottom.linkTo(constraints.bottom)
        scope.end.linkTo(constraints.end)
    }
}
