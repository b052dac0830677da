/*
 * Carries only the text of a caption, read from the JSON key "text".
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class Caption(
        @SerializedName("text")
        var text: String?
)
