/*
 * Lazy-list item that draws the drawable imageRes at full width, at the height given by the
 * v4_screen_image_height dimen, using content scale f2.f_2.a_2.a.
 */
package app.form

class ImageItem2(val imageRes: Int) : (q0.g_2, c1.i_2, Int) -> Unit {
    override fun invoke(scope: q0.g_2, composer: c1.i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = p0.s1_2.l(p0.s1_2.u(p0.s1_2.h(n1.f_2.a_2.b, 1.0F)), 0.0F,
                a2.c_2.s(com.dorlalin.R.dimen.v4_screen_image_height, composer), 1)
            val contentScale = f2.f_2.a_2.a
            l0.o1_2.a(k2.e_2.a(imageRes, composer), null, modifier, null, contentScale, 0.0F, null, composer, 24632, 104)
        }
    }

}
