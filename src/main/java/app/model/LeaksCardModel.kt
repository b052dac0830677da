/*
 * Every field has a default, so LeaksCardModel() with no arguments is a valid empty card.
 */
package app.model

import com.dorlalin.core.entity.search.JalreNexSearchCard

data class LeaksCardModel(
    val card: JalreNexSearchCard? = null,
    val ctaLabel: String? = null,
    val showBackButton: Boolean = false,
)
