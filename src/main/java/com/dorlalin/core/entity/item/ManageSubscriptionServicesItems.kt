/*
 * Wraps an ordered list of service rows as a single value.
 */
package com.dorlalin.core.entity.item

data class ManageSubscriptionServicesItems(
    val items: List<ManageSubscriptionServiceItem>
)
