package subscription

/**
 * Gives the base URL of the subscription host that the subscription service is built against.
 */
interface SubscriptionEndpointManager {
    fun getBaseUrl(): String
}
