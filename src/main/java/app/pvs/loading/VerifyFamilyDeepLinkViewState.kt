/*
 * Immutable view state with no defaults: every field must be passed, and only the two flags are
 * non-null.
 */
package app.pvs.loading

import com.dorlalin.core.entity.billing.SubscriptionProvider

data class VerifyFamilyDeepLinkViewState(
    val isLoading: Boolean,
    val cameFromDeepLink: Boolean,
    val customerId: String?,
    val hmac: String?,
    val code: String?,
    val inviteHash: String?,
    val validUntil: String?,
    val subscriptionProvider: SubscriptionProvider?,
)
