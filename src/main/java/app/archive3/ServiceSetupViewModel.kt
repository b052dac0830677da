/*
 * Keeps one MutableStateFlow of ArchivePreferences for each service type and optional app, stored
 * under a string key built by keyOf. getOrCreateFlow seeds a missing flow from the controller's
 * saved delete period and storages and caches it in flowsByKey. stateFor, updateSelection and
 * updatePrefs all go through getOrCreateFlow, so reads and edits share one flow per key. Apart
 * from the tag save in updateSelection, edits change only the in-memory value until persistState
 * writes the delete period and storages back to the controller.
 */
package app.archive3

import androidx.lifecycle.ViewModel
import app.event.EventsObservable
import app.event.RandomIdEvent
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.recommendation.RecommendationRepository
import app.service.ServiceController
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.MutableStateFlow

class ServiceSetupViewModel(
    val recommendationRepository: RecommendationRepository,
    private val userDataManager: ServiceController,
) : ViewModel() {

    val flowsByKey = mutableMapOf<String, MutableStateFlow<ArchivePreferences>>()

    fun updateSelection(
        serviceType: ServiceType,
        app: ServiceApp?,
        storages: Set<ArchiveStorage>?,
        tagsConfigured: Boolean,
    ) {
        // When tags are configured, storages are saved to the controller at once and fetching
        // starts, before the in-memory flow changes.
        if (tagsConfigured) {
            userDataManager.setServiceTags(serviceType, storages)
            recommendationRepository.startFetching(serviceType)
            EventsObservable.post(event = RandomIdEvent())
        }
        val state = getOrCreateFlow(serviceType, app)
        // copy keeps the delete period and other fields and replaces only storages, which may be
        // null here.
        state.value = state.value.copy(storages = storages)
    }

    /**
     * Persist selections for a specific app.
     */
    fun persistState(
        serviceType: ServiceType,
        app: ServiceApp?,
    ) {
        val key = keyOf(serviceType, app)
        // If no flow exists for this key, nothing was ever selected, so nothing is written.
        val value = flowsByKey[key]?.value ?: return

        val saveMetaData = value.deletePeriod
        userDataManager.registerServiceCallback(serviceType, app, saveMetaData)
        userDataManager.setServiceTags(serviceType, value.storages)
    }

    companion object {
        /**
         * With a null app the key is just the type name, so stateFor and calls without an app
         * share one flow.
         */
        fun keyOf(serviceType: ServiceType, app: ServiceApp?): String = buildString {
            append(serviceType.name)
            if (app != null) {
                append(app.type)
            }
        }
    }

    fun stateFor(serviceType: ServiceType): MutableStateFlow<ArchivePreferences> = getOrCreateFlow(serviceType, null)

    fun getOrCreateFlow(serviceType: ServiceType, app: ServiceApp?): MutableStateFlow<ArchivePreferences> {
        val key = keyOf(serviceType, app)
        return flowsByKey[key]
            ?: run {
                val initialMetaData = userDataManager.getServiceCallback(serviceType, app)
                val persistedStorages = userDataManager.getServiceOperations(serviceType)
                // Falls back to a set holding only PHONE, and only when the controller returns
                // null.
                val initialStorages = persistedStorages ?: setOf(ArchiveStorage.PHONE)
                val created = MutableStateFlow(
                    value = ArchivePreferences(
                        serviceType = serviceType,
                        storages = initialStorages,
                        deletePeriod = initialMetaData,
                        serviceApp = app,
                    )
                )
                // Caching makes later calls return this same flow instance, so collectors see
                // every update.
                flowsByKey[key] = created
                created
            }
    }

    fun updatePrefs(serviceType: ServiceType, app: ServiceApp?, deletePeriod: DeletePeriod) {
        val state = getOrCreateFlow(serviceType, app)
        state.value = state.value.copy(deletePeriod = deletePeriod)
    }
}
