/*
 * One service row with an optional icon, title and subtitle, plus two divider flags that default
 * to false.
 */
package com.dorlalin.core.entity.item

data class ManageSubscriptionServiceItem(
    val iconRes: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val hideDivider: Boolean = false,
    val fullWidthDivider: Boolean = false
)
