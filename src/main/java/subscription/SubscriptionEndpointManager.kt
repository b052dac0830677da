package subscription

/**
 * Gives the base URL of the subscription backend, where the family plan endpoints stand.
 */
interface SubscriptionEndpointManager {
    fun getBaseUrl(): String
}
