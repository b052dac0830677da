/*
 * Identifies an owner by a Long id and a nullable username, both Gson-mapped.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class Owner(
        @SerializedName("id")
        var id: Long,
        @SerializedName("username")
        var username: String?
)
