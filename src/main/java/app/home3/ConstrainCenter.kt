package app.home3

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same four calls as ConstrainEdges and the other Constrain objects.
 */
internal object ConstrainCenter : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constraints = scope.c
        val centerAnchor = constraints.c

        a2.c_2.R(scope.e, centerAnchor)
        am.u_2.h(scope.d, constraints.b)
        am.u_2.h(scope.f, constraints.d)
        a2.c_2.R(scope.g, constraints.e)
    }
}
