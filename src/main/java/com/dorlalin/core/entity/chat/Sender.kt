/*
 * Gson-mapped sender identity in which every field is nullable and defaults to null, so a Sender
 * can be built from any subset of its fields.
 */
package com.dorlalin.core.entity.chat

import com.google.gson.annotations.SerializedName

data class Sender(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("bundle_id")
    val bundleId: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("name")
    val name: String? = null
)
