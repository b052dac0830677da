/*
 * Partial view state holding a first name, a last name, an email and an optional enrollment form.
 * Every field defaults to null.
 */
package app.identity

import app.pvs.PartialViewState
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm

data class SignUpInProgressPVS(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val enrollmentForm: InsuranceEnrollmentForm? = null,
): PartialViewState()
