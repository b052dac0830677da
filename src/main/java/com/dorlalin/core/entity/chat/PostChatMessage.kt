/*
 * Outgoing chat message whose fields Gson maps to snake_case JSON keys. Equality and hashing are
 * written by hand because the generated data class versions would compare and hash the tags array
 * by reference.
 */
package com.dorlalin.core.entity.chat

import com.google.gson.annotations.SerializedName

data class PostChatMessage(
    @SerializedName("value")
    val value: String,
    @SerializedName("sender")
    val sender: Sender,
    @SerializedName("conversation_id")
    val conversationId: String,
    @SerializedName("is_beta")
    val isAppBeta: Boolean,
    @SerializedName("tags")
    val tags: Array<String>?
) {

    // Compares tags by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PostChatMessage

        if (value != other.value) return false
        if (sender != other.sender) return false
        if (conversationId != other.conversationId) return false
        if (isAppBeta != other.isAppBeta) return false
        // Two null tag arrays count as equal, but one null and one empty array do not.
        if (tags != null) {
            if (other.tags == null) return false
            if (!tags.contentEquals(other.tags)) return false
        } else if (other.tags != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the same fields that equals compares, multiplying by 31 at each step.
        var result = value.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + isAppBeta.hashCode()
        // Null tags add 0, and arrays with equal contents give equal hashes, which keeps hashCode
        // consistent with equals.
        result = 31 * result + (tags?.contentHashCode() ?: 0)
        return result
    }
}
