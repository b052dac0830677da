package com.dorlalin.core.entity.home

import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType

/**
 * UI data for one HomeScreen section row.
 */
data class HomeScreenSectionItem(
    val sectionType: HomeScreenSectionType,
    val icon: Int,
    val title: String,
    val subtitle: String? = null,
    val iconContentDescription: String,
    val showEndCta: Boolean = false,
    val endCtaText: String? = null,
    val iconBadge: CategoryCardItem.IconBadge = CategoryCardItem.IconBadge.NONE,
    val accountType: AccountType,
)
