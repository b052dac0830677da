/*
 * Data class holding name and email text, a string-resource label, a status, an enrollment form
 * and a formatted price, where only the price is non-null.
 */
package app.identity

import androidx.annotation.StringRes
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm

data class SoltaVelSignupViewState(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    @StringRes val ctaLabelRes: Int?,
    val signupStatus: EnrollmentStatus?,
    val enrollmentForm: InsuranceEnrollmentForm?,
    val formattedPriceLevel: String
)
