/*
 * Plain view state pairing an optional model with a loading flag, defaulting to null and false.
 */
package referral

data class ReferralBonusViewState(
        val model: ReferralBonusModel? = null,
        val isLoading: Boolean = false
)
