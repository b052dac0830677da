/*
 * Gives the width and height of a media item as two Gson-mapped Ints.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class Dimensions(
        @SerializedName("width")
        var width: Int,
        @SerializedName("height")
        var height: Int
)
