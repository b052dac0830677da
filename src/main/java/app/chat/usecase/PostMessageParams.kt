/*
 * Carries the text, target conversation and optional tags for one post; equals and hashCode are
 * written by hand so that two params whose tag arrays hold the same strings match.
 */
package app.chat.usecase

data class PostMessageParams(val message: String, val conversationId: String, val tags: Array<String>?) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PostMessageParams

        if (message != other.message) return false
        if (conversationId != other.conversationId) return false
        // Two null tag arrays are equal, while a null array never equals a non-null one.
        if (tags != null) {
            if (other.tags == null) return false
            if (!tags.contentEquals(other.tags)) return false
        } else if (other.tags != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + conversationId.hashCode()
        // Null tags hash to 0, which keeps hashing in line with equals treating two nulls as
        // equal.
        result = 31 * result + (tags?.contentHashCode() ?: 0)
        return result
    }
}
