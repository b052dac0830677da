package app.subscription

import subscription.SubscriptionEndpointManager

/**
 * The subscription backend is the app's own host (www.vendorapp.example), as for the circle,
 * insurance and token services. Retrofit needs the trailing "/".
 */
class SubscriptionEndpointManagerImpl : SubscriptionEndpointManager {
    override fun getBaseUrl(): String = "https://www.vendorapp.example/"
}
