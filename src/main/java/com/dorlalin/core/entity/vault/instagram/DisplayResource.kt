/*
 * Describes one image variant by its source URL and configured width and height, plus a file that
 * is null when a Kotlin call leaves it out.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class DisplayResource(
        @SerializedName("src")
        var src: String?,
        @SerializedName("config_width")
        var config_width: Int,
        @SerializedName("config_height")
        var config_height: Int,
        @SerializedName("file")
        var file: String?=null
)
