/*
 * A SearchCard tied to an email, carrying a search title, a display title and list rows.
 */
package com.dorlalin.core.entity.search

import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem

data class JalreNexSearchCard(
    override val id: String,
    val email: String,
    val searchTitle: String,
    val title: CharSequence,
    val listRows: List<ListRowIconTextBadgeItem>
) : SearchCard
