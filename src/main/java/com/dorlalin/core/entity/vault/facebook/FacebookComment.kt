/*
 * Holds one Facebook comment that Gson reads from or writes to JSON, with each property bound to
 * the key of the same name.
 */
package com.dorlalin.core.entity.vault.facebook

import com.google.gson.annotations.SerializedName

/**
 * The author, text and date may be null, while the counts and page number are plain Ints.
 */
data class FacebookComment(
        @SerializedName("user")
        var user: String?,
        @SerializedName("text")
        var text: String?,
        @SerializedName("date")
        var date : String?,
        @SerializedName("replies")
        var replies : Int,
        @SerializedName("reactions")
        var reactions : Int,
        @SerializedName("pageNum")
        var pageNum : Int

)
