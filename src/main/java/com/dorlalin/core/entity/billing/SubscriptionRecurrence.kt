/*
 * Two billing periods a subscription can have, monthly or annual.
 */
package com.dorlalin.core.entity.billing

enum class SubscriptionRecurrence {
    MONTHLY,
    ANNUAL,
}
