package app.home3

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same four constraint calls as the other Constrain objects, so these layouts behave identically.
 */
internal object ConstrainEdges : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.c
        val centerAnchor = constraints.c

        a2.c_2.R(scope.e, centerAnchor)
        am.u_2.h(scope.d, constraints.b)
        am.u_2.h(scope.f, constraints.d)
        a2.c_2.R(scope.g, constraints.e)
    }
}
