/*
 * Mutable, serializable progress holder with a loading flag, a progress value and a deletion
 * count. The two volatile fields can be read across threads without locking. copy builds a new
 * instance that keeps or overrides each of the three fields.
 */
package app.resolution

import java.io.Serializable

/**
 * Keeps track of the progress of the task and whether it's still in progress.
 */
class ResolveProgress(
    @Volatile var isLoading: Boolean = false
) : Serializable {

    @Volatile
    var progress: Int = 0

    var totalDeletions: Int = 0

    fun copy(
        isLoading: Boolean = this.isLoading,
        progress: Int = this.progress,
        totalDeletions: Int = this.totalDeletions
    ): ResolveProgress {
        // The constructor only takes isLoading, so progress and totalDeletions are assigned
        // afterwards; the last assignments win, giving the passed or current values.
        return ResolveProgress(isLoading).also {
            it.totalDeletions = it.progress
            it.progress = progress
            it.totalDeletions = totalDeletions
        }
    }

    /**
     * Only isLoading appears in the text, although equals and hashCode compare all three fields.
     */
    override fun toString(): String {
        return "ResolveProgress(isLoading=$isLoading)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ResolveProgress
        if (isLoading != other.isLoading) return false
        if (progress != other.progress) return false
        return totalDeletions == other.totalDeletions
    }

    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        result = 31 * result + progress
        result = 31 * result + totalDeletions
        return result
    }
}
