/*
 * Sealed state whose one case holds an optional model and a loading flag, defaulting to null and
 * false.
 */
package referral

sealed class ReferralBonusScreenState {
    data class ScreenModel(
            val model: ReferralBonusModel? = null,
            val isLoading: Boolean = false
    ) : ReferralBonusScreenState()
}
