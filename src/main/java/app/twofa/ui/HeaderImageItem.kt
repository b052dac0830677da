/*
 * Shows one image resource as a list item.
 */
package app.twofa.ui

/**
 * Full-width header image item for a LazyColumn.
 */
class HeaderImageItem(private val imageRes: Int) : (q0.g_2, c1.i_2, Int) -> Unit {
    override fun invoke(itemScope: q0.g_2, composer: c1.i_2, changed: Int) {
        // Both the image and the v4_screen_image_height dimension are read through the composer
        // each time the item runs, so they follow the current resources.
        l0.o1_2.a(
            k2.e_2.a(imageRes, composer),
            null,
            p0.s1_2.l(p0.s1_2.u(p0.s1_2.h(n1.f_2.a_2.b, 1.0f)), 0.0f,
                a2.c_2.s(com.dorlalin.R.dimen.v4_screen_image_height, composer), 1),
            null,
            f2.f_2.a_2.a,
            0.0f,
            null,
            composer,
            24632,
            104
        )
    }
}
