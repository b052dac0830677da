/*
 * Binds each of the composable's four sides, start, top, bottom and end, to the same side of its
 * parent.
 */
package app.home3

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEdges : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.parent
        val centerAnchor = constraints.start

        scope.start.linkTo(centerAnchor)
        scope.top.linkTo(constraints.top)
        scope.bottom.linkTo(constraints.bottom)
        scope.end.linkTo(constraints.end)
    }
}
