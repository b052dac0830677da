/*
 * Splits the view model's cached contact leak items into four groups and returns each group
 * sorted, keyed by connection type. The checks run in order (coworker, then alerted, then
 * recommended, else other), so each item lands in exactly one group. For example, an item that is
 * both a coworker and alerted goes only to coworkers. All four keys are always put, even when a
 * group is empty.
 */
package app.onboarding3

import app.model.ContactDataLeakItem
import app.model.ConnectionType

fun ContactsDataLeaksListViewModel.contactLeakSortCoroutine(): MutableMap<ConnectionType, List<ContactDataLeakItem>> {

    val recommended = mutableListOf<ContactDataLeakItem>()
    val invited = mutableListOf<ContactDataLeakItem>()
    val other = mutableListOf<ContactDataLeakItem>()
    val coworkers = mutableListOf<ContactDataLeakItem>()

    contactDataLeaksCache.values.toList()
        .forEach { item ->
            when {
                item.contactDataLeak.isCoworker -> coworkers.add(item)
                item.contactDataLeak.alerted -> invited.add(item)
                item.contactDataLeak.isRecommendedContact -> recommended.add(item)
                else -> other.add(item)
            }
        }

    return mutableMapOf<ConnectionType, List<ContactDataLeakItem>>().apply {
        put(
            ConnectionType.RECOMMENDED,
            recommended.sortedWith(comparator = RecommendedNameComparator())
        )
        put(
            ConnectionType.COWORKERS,
            coworkers.sortedWith(
                comparator = compareBy<ContactDataLeakItem>(LeakCountSelector, FullNameSelector)
            )
        )
        put(
            ConnectionType.INVITED,
            invited.sortedWith(comparator = InvitedNameComparator())
        )
        put(
            ConnectionType.OTHER,
            other.sortedWith(comparator = OtherNameComparator())
        )
    }
}
