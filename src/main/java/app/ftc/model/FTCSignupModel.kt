/*
 * Signup screen content; the three-argument constructor defaults the header icon to the
 * ftc_do_not_call drawable.
 */
package app.ftc.model

import com.dorlalin.R

data class SignupModel(
    val headerIcon: Int,
    val title: String,
    val body: String,
    val primaryCtaLabel: String,
) {
    constructor(title: String, body: String, primaryCtaLabel: String) :
        this(R.drawable.ftc_do_not_call, title, body, primaryCtaLabel)
}
