/*
 * Holds Gson-mapped DASH video details: whether the media is eligible, a nullable manifest string
 * and the number of qualities.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class DashInfo(
        @SerializedName("is_dash_eligible")
        var is_dash_eligible: Boolean,
        @SerializedName("video_dash_manifest")
        var video_dash_manifest: String?,
        @SerializedName("number_of_qualities")
        var number_of_qualities: Int
)
