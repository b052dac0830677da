/*
 * Holds paging state: whether a next page exists, and an end cursor typed Any? so that any JSON
 * value type parses.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class PageInfo(
        @SerializedName("has_next_page")
        var has_next_page: Boolean,
        @SerializedName("end_cursor")
        var end_cursor: Any?
)
