/*
 * Carries a first name, last name and email for enrollment, each with a default value. It can be
 * passed as a Parcelable and converted to JSON.
 */
package com.dorlalin.core.entity.soltaVel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class InsuranceEnrollmentForm(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
) : Parcelable
