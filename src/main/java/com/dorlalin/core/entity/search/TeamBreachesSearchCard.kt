/*
 * A SearchCard for an email and a domain, with a title, list rows and a flag that hides the share
 * button.
 */
package com.dorlalin.core.entity.search

import com.dorlalin.core.entity.item.ListRowIconTextItem

data class TeamBreachesSearchCard(
    override val id: String,
    val email: String,
    val domain: String,
    val title: CharSequence,
    val listRows: List<ListRowIconTextItem>,
    val hideShareButton: Boolean
) : SearchCard
