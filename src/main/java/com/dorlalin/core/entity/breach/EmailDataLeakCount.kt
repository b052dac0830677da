/*
 * Per-email leak count for a contact, with a Moshi-generated JSON adapter.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailDataLeakCount(
    val id: String,
    val contactId: Long,
    val contactEmail: String,
    val count: Int,
    val lastScanned: Long
)
