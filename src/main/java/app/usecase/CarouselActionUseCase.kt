/*
 * Turns a tap on an image carousel inside a category card into a navigation event, and logs an
 * analytics event for one entry. The card id decides whether the carousel reacts at all. The
 * carousel item's id or its blur status then picks the destination, and null means no navigation.
 */
package app.usecase

import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel
import app.interactor.UseCase
import com.dorlalin.core.entity.googlestreetview.BlurStatus
import com.dorlalin.core.entity.googlestreetview.GoogleStreetViewAddress
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.item.ImageCarouselItem

class CarouselActionUseCase(
    private val analyticsManager: AnalyticsTracker
) : UseCase<Any?, Any?>() {
    /**
     * Pairs the tapped card with the tapped carousel entry; run expects params of this type.
     */
    data class Args(val item: CategoryCardItem, val carouselItem: ImageCarouselItem<*>)
    override suspend fun run(params: Any?): Any? {

        val carouselArgs = params as Args

        // only the street view category card reacts to carousel clicks
        return when (carouselArgs.item.id) {
            4777 ->
                when (carouselArgs.carouselItem.id) {
                    // carousel entry that opens the sign-up flow
                    -1505259134 -> {
                        // Logs the tap with source carousel before returning the sign-up event.
                        analyticsManager.trackNamedPair(
                            name = "secureAddress",
                            source = "carousel"
                        )
                        return ProtectionCategoryViewModel.NavigationEvent.StreetViewSignupFlow(
                            "myPrivacy"
                        )
                    }

                    else -> {
                        // Any other entry carries its address as data; a null address leaves the
                        // request id empty rather than failing.
                        val address = carouselArgs.carouselItem.data as GoogleStreetViewAddress?
                        when (carouselArgs.carouselItem.blurStatus) {
                            BlurStatus.PROCESSING -> {
                                ProtectionCategoryViewModel.NavigationEvent.StreetViewRequestedScreen(
                                    address?.requestId ?: ""
                                )
                            }
                            // A finished blur opens the confirmation screen, which gets the
                            // request id in a Bundle under the key requestId; any other status
                            // gives null.
                            BlurStatus.COMPLETED -> {
                                val bundle = Bundle().apply {
                                    putString("requestId", address?.requestId ?: "")
                                }
                                ProtectionCategoryViewModel.NavigationEvent.StreetBlurConfirmationScreen(bundle)
                            }
                            else -> null
                        }
                    }
                }

            else -> null
        }
    }
}
