/*
 * Holds one brief entry whose fields are all optional; subBriefs nests further entries, so items
 * can form a tree.
 */
package com.dorlalin.core.entity.weekbriefing

data class BriefItem(
    val icon: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val subBriefs: List<BriefItem>? = null,
    val endIcon: Int? = null,
    val body: CharSequence? = null,
    val identifier: String? = null,
    val ctaButtonText: String? = null,
    val secondaryCtaButtonText: String? = null,
    val onlyShowAsPagedScreen: Boolean = false
)
