/*
 * Holds three label lambdas, for the first name, last name and email strings. Each takes a
 * composer and a change mask. It either takes the composer's E() path or resolves its string
 * resource through the composer. It then passes that string to b8_2.b, together with the h field
 * of the d8_2 value read from e8_2.a_5 via composer.r.
 */
package app.compose2

import com.dorlalin.R
import z0.b8_2
import z0.d8_2
import z0.e8_2

object FormLabels {
    val firstNameLabel: j1.a_2 = j1.b_2.c({ composer: c1.i_2, changed: Int ->
        // Skip recomposition when the composer allows it
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            b8_2.b(a2.c_2.X(R.string.first_name_label, composer), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.r(e8_2.a_5) as d8_2).h, composer, 0, 0, 65534)
        }
    }, -166243894, false)
    val lastNameLabel: j1.a_2 = j1.b_2.c({ composer: c1.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            b8_2.b(a2.c_2.X(R.string.last_name_label, composer), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.r(e8_2.a_5) as d8_2).h, composer, 0, 0, 65534)
        }
    }, 54672435, false)
    val emailLabel: j1.a_2 = j1.b_2.c({ composer: c1.i_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            b8_2.b(a2.c_2.X(R.string.email_label, composer), null, 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (composer.r(e8_2.a_5) as d8_2).h, composer, 0, 0, 65534)
        }
    }, -1818541102, false)
}
