/*
 * Wraps one nullable Caption under the JSON key "node".
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class MediaCaption(
        @SerializedName("node")
        var node: Caption?
)
