/*
 * Holds one email alias string, converted to and from JSON by a Moshi-generated adapter.
 */
package com.dorlalin.core.entity.soltaVel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceEmailAlias(val emailAlias: String)
