package circlenav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * Opens the risk onboarding (getting started) for a user who joined a family circle from an
 * invite; the two flags say how the user got there.
 */
data class ToRiskOnboardingDirections(
    val isFromJoinFamilyFlow: Boolean = false,
    val isFromVerifyFamilyFlow: Boolean = false,
) : NavDirections {
    override val actionId: Int = R.id.to_onboarding

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("is_from_join_family_flow", isFromJoinFamilyFlow)
            putBoolean("is_from_verify_family_flow", isFromVerifyFamilyFlow)
        }
}
