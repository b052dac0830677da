/*
 * Holds one email address, mapped from the Gson key "email".
 */
package com.dorlalin.core.entity.email

import com.google.gson.annotations.SerializedName

data class EmailAlias(
    @SerializedName("email")
    val email: String
)
