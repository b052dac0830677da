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
    getContactsDataLeaksUseCase: ContactDataLeaksUseCase,
    private val analyticsManager: AnalyticsTracker
) : ScopedFlowSource<UseCase.None, Map<ConnectionType, List<ContactDataLeakItem>>>() {

    /**
     * Each single call is serialized across threads. Iterating the map still needs a manual lock
     * on leaksById.
     */
    private val leaksById = Collections.synchronizedMap(mutableMapOf<Long, ContactDataLeakItem>())

    override suspend fun performAction(action: UseCase.None, collector: q_2<Map<ConnectionType, List<ContactDataLeakItem>>>) {
        // nothing
    }
}
