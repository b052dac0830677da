/*
 * Holds optional contact fields, each of which defaults to null when omitted.
 */
package com.dorlalin.core.entity.subscription

data class PreFilledInsuranceData(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val emailAlias: String? = null
)
