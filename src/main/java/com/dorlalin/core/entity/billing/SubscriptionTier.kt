/*
 * Three subscription levels, with ordinals FREE 0, PLUS 1, PRO 2.
 */
package com.dorlalin.core.entity.billing

enum class SubscriptionTier {
    FREE,
    PLUS,
    PRO,
}
