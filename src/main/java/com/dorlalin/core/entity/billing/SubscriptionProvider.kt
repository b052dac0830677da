/*
 * Names three billing sources: Play Store, Stripe and Apple in-app purchase.
 */
package com.dorlalin.core.entity.billing

enum class SubscriptionProvider {
    PLAY_STORE,
    STRIPE,
    APPLE_IAP,
}
