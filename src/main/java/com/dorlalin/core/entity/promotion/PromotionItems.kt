/*
 * Wraps an ordered list of promotion rows as one value.
 */
package com.dorlalin.core.entity.promotion

data class PromotionItems(
    val items: List<PromotionItem>
)
