/*
 * Connects all four sides of the constrained composable, start, top, bottom and end, to the
 * matching edges of its parent.
 */
package app.home3

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        val centerAnchor = constraints.start

        scope.start.linkTo(centerAnchor)
        scope.top.linkTo(constraints.top)
        scope.bottom.linkTo(constraints.bottom)
        scope.end.linkTo(constraints.end)
    }
}
