/*
 * Calls FtcCompletedContent again with the stored details, after setting bit 1 of flags and
 * passing the result through s_2.A1.
 */
package app.form

import model.FtcCompletedInfo

// Restarts FtcCompletedContent on recomposition.
class ContentWrapper(val formDetails: FtcCompletedInfo?, val flags: Int) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, changed: Int) {
        val updatedFlags = androidx.activity.s_2.A1(flags or 1)
        FtcCompletedContent(formDetails, composer, updatedFlags)
    }
}
