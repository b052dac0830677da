package app.briefing

import com.dorlalin.core.entity.weekbriefing.BriefItem

/**
 * Holds what a briefing screen renders; every field defaults to null, so callers set only what
 * they have.
 */
data class BriefingViewState(
  val icon: Int? = null,
  val title: String? = null,
  val subtitle: String? = null,
  val subBriefs: List<BriefItem>? = null,
  val appBarTitle: String? = null,
  val ctaLabel: String? = null,
  val secondaryCtaLabel: String? = null
)
