/*
 * Models one chat message as read from JSON, with each property bound to its JSON key through
 * Gson's SerializedName. Optional flags default to false, nullable text defaults to null, and
 * lastModified defaults to createdAt.
 */
package com.dorlalin.core.entity.chat

import com.google.gson.annotations.SerializedName

/**
 * ChatConversation builds its subject, its campaign ids and its read, archived and priority state
 * from instances of this class.
 */
data class ChatMessage(
    @SerializedName("id")
    val id: String,
    @SerializedName("sender")
    val sender: Sender,
    @SerializedName("conversation_id")
    val conversationId: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("isHTML")
    val isHTML: Boolean = false,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("is_archived")
    val isArchived: Boolean = false,
    @SerializedName("is_read")
    val isRead: Boolean = false,
    @SerializedName("last_modified")
    val lastModified: Long = createdAt,
    @SerializedName("is_priority")
    val isPriority: Boolean = false,
    @SerializedName("isFromUser")
    val isFromUser: Boolean = false,
    @SerializedName("customerIOCampaignId")
    val customerIOCampaignId: String? = null,
    @SerializedName("customerIOActionId")
    val customerIOActionId: String? = null
)
