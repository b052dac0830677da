/*
 * Wraps one Gson-parsed "node" JSON object as a nullable archive post.
 */
package com.dorlalin.core.entity.vault.instagram

import com.google.gson.annotations.SerializedName

data class SideCarEdge(
    @SerializedName("node") var node: InstagramArchivePost?)
