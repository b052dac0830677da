/*
 * Describes one media item of a Facebook post, with Gson-mapped id, url and type plus a file
 * property.
 */
package com.dorlalin.core.entity.vault.facebook

import com.google.gson.annotations.SerializedName

data class PostMedia(
        @SerializedName("id")
        var id: String?,
        @SerializedName("url")
        var url: String?,
        @SerializedName("type")
        var type: String?,
        var file: String?
){
        /**
         * Returns true only when type is exactly "photo", so a null or any other value gives
         * false.
         */
        fun isPhoto() : Boolean{
                return type == "photo"
        }

        fun isVideo() : Boolean{
                return type == "video"
        }
}
