/*
 * Groups contacts into four connection buckets and sorts each bucket by search rank, then by full
 * name.
 */
package app.onboarding3

import app.model.ContactDataLeakItem
import app.model.ConnectionType

internal suspend fun SortedSearchResultsCoroutine(contacts: List<ContactDataLeakItem>): Map<ConnectionType, List<ContactDataLeakItem>> {

        val invited: MutableList<ContactDataLeakItem> = mutableListOf()
        val recommended: MutableList<ContactDataLeakItem> = mutableListOf()
        val coworker: MutableList<ContactDataLeakItem> = mutableListOf()
        val other: MutableList<ContactDataLeakItem> = mutableListOf()

        // Each contact lands in exactly one bucket, and the first match wins, so an alerted
        // coworker counts as invited and not as a coworker.
        contacts.forEach {
            when {
                it.contactDataLeak.alerted -> invited.add(it)
                it.contactDataLeak.isRecommendedContact -> recommended.add(it)
                it.contactDataLeak.isCoworker -> coworker.add(it)
                else -> other.add(it)
            }
        }

        // All four keys are always present, with empty lists for empty buckets. Equal ranks fall
        // back to name order; for example, Ann at rank 1 comes before Bob at rank 1.
        return mapOf(
            ConnectionType.INVITED to invited.sortedWith(compareBy({ it.searchRank }, { it.contactDataLeak.fullName })),
            ConnectionType.RECOMMENDED to recommended.sortedWith(compareBy({ it.searchRank }, { it.contactDataLeak.fullName })),
            ConnectionType.COWORKERS to coworker.sortedWith(compareBy({ it.searchRank }, { it.contactDataLeak.fullName })),
            ConnectionType.OTHER to other.sortedWith(compareBy({ it.searchRank }, { it.contactDataLeak.fullName })),
        )
    }
