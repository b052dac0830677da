/*
 * Wraps a page of edges of type T with a Long total count and the PageInfo that tells whether more
 * pages follow.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class EdgeMedia<T>(
        @SerializedName("count")
        var count: Long,
        @SerializedName("page_info")
        var page_info: PageInfo?,
        @SerializedName("edges")
        var edges: ArrayList<T>?
)
