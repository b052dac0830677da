/*
 * Arguments for drafting a message; equals and hashCode are hand-written so that arrays with the
 * same tags make equal, same-hashing instances.
 */
package app.chat2

data class DraftMessageArgs (
        val conversationId:String?,
        val isNewlyCreatedChat:Boolean,
        val tags:Array<String>?,
        val prefilledText:String?
) {
    // Tags are compared by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DraftMessageArgs

        if (conversationId != other.conversationId) return false
        if (prefilledText != other.prefilledText) return false
        if (isNewlyCreatedChat != other.isNewlyCreatedChat) return false
        // Two null tag arrays count as equal, while one null and one non-null array do not.
        if (tags != null) {
            if (other.tags == null) return false
            if (!tags.contentEquals(other.tags)) return false
        } else if (other.tags != null) return false

        return true
    }

    /**
     * Combines the same four fields that equals checks, hashing tags by content so equal instances
     * always hash alike; each null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = conversationId?.hashCode() ?: 0
        result = 31 * result + (prefilledText?.hashCode() ?: 0)
        result = 31 * result + isNewlyCreatedChat.hashCode()
        result = 31 * result + (tags?.contentHashCode() ?: 0)
        return result
    }
}
