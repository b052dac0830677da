/*
 * Draws imageRes through l0.o1_2.a with content scale f2.f_2.a_2.a, using a modifier sized by the
 * dimen v4_screen_image_height. When changed masked with 0x51 equals 16 and j() is true, it calls
 * E() instead.
 */
package app.solrerel

class ImageItemContent(private val imageRes: Int) : Function3<q0.g_2, c1.i_2, Int, Unit> {

    @Override
    override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = p0.s1_2.l(
                p0.s1_2.u(p0.s1_2.h(n1.f_2.a_2.b, 1.0f)),
                0.0f,
                a2.c_2.s(com.dorlalin.R.dimen.v4_screen_image_height, composer),
                1
            )
            val contentScale = f2.f_2.a_2.a
            l0.o1_2.a(
                k2.e_2.a(imageRes, composer),
                null,
                modifier,
                null,
                contentScale,
                0.0f,
                null,
                composer,
                24632,
                104
            );
        }
    }
}
