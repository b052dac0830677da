/*
 * Partial view state that pairs an enrollment status with a form. Both are nullable and neither
 * has a default, so callers pass both.
 */
package app.identity

import app.pvs.PartialViewState
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm

data class SignUpStatusPVS(
    val status: EnrollmentStatus?,
    val enrollmentForm: InsuranceEnrollmentForm?,
) : PartialViewState()
