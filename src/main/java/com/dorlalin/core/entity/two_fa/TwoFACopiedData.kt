/*
 * Pairs an optional title and subtitle; either may be null.
 */
package com.dorlalin.core.entity.two_fa

data class TwoFACopiedData (
    val title: String?,
    val subtitle: String?
)
