/*
 * Immutable pair of a base URL and a Stripe publishable token.
 */
package com.dorlalin.billing.network.entities

data class SubscriptionEndpointInfo(
    val baseUrl: String,
    val stripePublishableToken: String
)
