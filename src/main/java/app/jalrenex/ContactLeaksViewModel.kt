package app.jalrenex

import app.analytics2.AnalyticsTracker
import app.model.ContactDataLeakItem
import app.pvs.loading.ScopedFlowSource
import app.tornerel.ContactDataLeaksUseCase
import java.util.Collections
import app.interactor.UseCase
import app.channels.q_2

class ContactLeaksViewModel(
    getContactsDataLeaksUseCase: ContactDataLeaksUseCase,
    private val analyticsManager: AnalyticsTracker
) : ScopedFlowSource<ContactLeaksViewState, UseCase.None>() {

    /**
     * Each single call is serialized across threads. Iterating the map still needs a manual lock
     * on leaksById.
     */
    private val leaksById = Collections.synchronizedMap(mutableMapOf<Long, ContactDataLeakItem>())

    override suspend fun performAction(action: UseCase.None, collector: q_2<ContactLeaksViewState>) {
        // nothing
    }
}
