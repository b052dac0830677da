/*
 * Streams the user's contacts with data leaks, grouped by connection type. performAction collects
 * ContactDataLeaksUseCase.observe for the search screen with no circle invite, and keeps every
 * leak it has seen in leaksById. After each result it emits a map that always has all four
 * ConnectionType keys, with empty lists where no contact falls in a group. Because leaksById lasts
 * as long as this source, contacts missing from a later result are still emitted.
 */
package app.jalrenex

import app.analytics2.AnalyticsTracker
import app.model.ContactDataLeakItem
import app.pvs.loading.ScopedFlowSource
import app.tornerel.ContactDataLeaksUseCase
import java.util.Collections
import app.interactor.UseCase
import kotlinx.coroutines.flow.FlowCollector as q_2
import app.model.ConnectionType

class ContactLeaksViewModel(
    private val getContactsDataLeaksUseCase: ContactDataLeaksUseCase,
    private val analyticsManager: AnalyticsTracker
) : ScopedFlowSource<UseCase.None, Map<ConnectionType, List<ContactDataLeakItem>>>() {

    /**
     * Keyed by contact leak id and insertion-ordered. The grouping step copies the values while
     * holding the map's own lock, as a synchronizedMap needs for iteration.
     */
    private val leaksById = Collections.synchronizedMap(mutableMapOf<Long, ContactDataLeakItem>())

    override suspend fun performAction(action: UseCase.None, collector: q_2<Map<ConnectionType, List<ContactDataLeakItem>>>) {
        getContactsDataLeaksUseCase.observe(ContactDataLeaksUseCase.Params(isCircleFamilyInvite = false,
            isCircleMyTeamInviteFlow = false, invitedContactId = null, searchingFrom = "searchScreen")).collect { result ->
            // A changed leak gets a new item: the items already sent stay as they were, so the screen sees the change.
            result.contactsDataLeaks.forEach {
                // An item is created only for a new id, or when the stored leak is not equal to
                // the incoming one; an unchanged leak keeps its existing item instance.
                if (leaksById[it.id]?.contactDataLeak != it) leaksById[it.id] = ContactDataLeakItem(it.id, it.label, it)
            }
            // The user's own card goes to the search screen's ME section; the rest are grouped and sorted as
            // SearchViewModel.getContactDataLeaksMap groups a query's results.
            val groups = synchronized(leaksById) { leaksById.values.toList() }.groupBy {
                // The first matching flag wins, so a contact that is both in the ME section and a
                // coworker lands only in ME.
                when {
                    it.contactDataLeak.showInMeSection -> ConnectionType.ME
                    it.contactDataLeak.isCoworker -> ConnectionType.COWORKERS
                    it.contactDataLeak.isRecommendedContact -> ConnectionType.RECOMMENDED
                    else -> ConnectionType.OTHER
                }
            }
            // Lower searchRank comes first, with ties broken by fullName. OTHER instead sorts by
            // ascending totalDataLeakCount and then by name, and ME keeps the map's insertion
            // order.
            val byRank = compareBy<ContactDataLeakItem> { it.searchRank }.thenBy { it.contactDataLeak.fullName }
            collector.emit(mapOf(
                ConnectionType.ME to groups[ConnectionType.ME].orEmpty(),
                ConnectionType.RECOMMENDED to groups[ConnectionType.RECOMMENDED].orEmpty().sortedWith(byRank),
                ConnectionType.COWORKERS to groups[ConnectionType.COWORKERS].orEmpty().sortedWith(byRank),
                ConnectionType.OTHER to groups[ConnectionType.OTHER].orEmpty().sortedWith(
                    compareBy<ContactDataLeakItem> { it.contactDataLeak.totalDataLeakCount }.thenBy { it.contactDataLeak.fullName }),
            ))
        }
    }
}
