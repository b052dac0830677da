/*
 * Stateless constraint lambda that pairs three of the ConstrainScope's members with members of the
 * scope's parent reference.
 */
package app.form2

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

 object ConstrainAlignBlock :  Function1< ConstrainScope,  Unit> {
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.c
        a2.c_2.R(p1.e, parent.c)
        am.u_2.h(p1.d, parent.b)
        am.u_2.h(p1.f, parent.d)
    }
}
