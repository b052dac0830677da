package app.home3

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Identical to the other Constrain objects; a change to one does not reach the others.
 */
internal object ConstrainStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.c
        val centerAnchor = constraints.c

        a2.c_2.R(scope.e, centerAnchor)
        am.u_2.h(scope.d, constraints.b)
        am.u_2.h(scope.f, constraints.d)
        a2.c_2.R(scope.g, constraints.e)
    }
}
