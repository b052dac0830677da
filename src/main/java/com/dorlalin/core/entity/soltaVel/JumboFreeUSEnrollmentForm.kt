/*
 * Enrollment form with a required first name, last name and email, mapped to JSON.
 */
package com.dorlalin.core.entity.soltaVel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JumboFreeUSEnrollmentForm(
    val firstName: String,
    val lastName: String,
    val email: String,
)
