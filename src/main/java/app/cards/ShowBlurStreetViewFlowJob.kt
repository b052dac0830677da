/*
 * Logs an analytics event, then sends the Street View sign-up event carrying the possibly null
 * address.
 */
package app.cards

import app.cards.ProtectionCategoryViewModel.NavigationEvent

suspend fun ProtectionCategoryViewModel.showBlurStreetViewFlowJob(streetAddress: String?) {
    analyticsManager.trackEvent("secureAddress", "moreMenu")

    partialStateChannel.send(NavigationEvent.StreetViewSignupFlow(streetAddress))
}
