/*
 * Immutable data holding a header icon id, title, subtitle and two action labels.
 */
package referral

data class ReferralBonusModel(
        val largeHeaderIcon: Int,
        val title: CharSequence,
        val subtitle: CharSequence,
        val skipLabel: String,
        val primaryCtaLabel: String
)
