/*
 * Gson-mapped extra text, url and imageURL for a FacebookArchivePost, each nullable and bound to
 * the same-named JSON key.
 */
package com.dorlalin.core.entity.vault.facebook

import com.google.gson.annotations.SerializedName

data class AdditionalData(
    @SerializedName("text")
    var text: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("imageURL")
    var imageURL: String?
)
