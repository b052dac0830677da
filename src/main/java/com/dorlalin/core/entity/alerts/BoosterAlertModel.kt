/*
 * Holds display text, an optional large icon, the channel id, and personalization and force-show
 * flags for a booster alert.
 */
package com.dorlalin.core.entity.alerts

import com.dorlalin.core.entity.boosters.BoosterId

data class BoosterAlertModel(
    val id: BoosterId,
    val title: CharSequence?,
    val subtitle: CharSequence? = null,
    val content: CharSequence? = null,
    val largeIcon: Int? = null,
    val channelId: String,
    val isPersonalized: Boolean,
    val forceShow: Boolean = false
)
