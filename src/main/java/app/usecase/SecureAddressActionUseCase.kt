/*
 * Turns a tap on the card with id 4777 into a SecureAddressScreen event and tracks it under
 * "myIdentity"; any other card id yields null.
 */
package app.usecase

import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.di3.ServiceManager
import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem

class SecureAddressActionUseCase(serviceManager: ServiceManager,
                                 private val analyticsManager : AnalyticsTracker) : UseCase<Any?, CategoryCardItem>() {
    override suspend fun run(params: CategoryCardItem): Any? {
        return when (params.id) {
            // secure address
            4777 -> {
                // This uses the same screen id and tracked pair as the 4777 branch of
                // IdentityCardActionUseCase, which opens the enter-address or manage screen
                // instead.
                val screenId = "myIdentity"
                analyticsManager.trackNamedPair("secureAddress", screenId)
                NavigationEvent.SecureAddressScreen(screenId)
            }
            else -> {
                null
            }
        }

    }
}
