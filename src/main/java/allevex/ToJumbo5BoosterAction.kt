package allevex

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

/**
 * Opens the Jumbo 5 booster at the given page; the keys are those of Jumbo5OnboardingFragmentArgs.
 */
data class ToJumbo5BoosterAction(
    val index: Int = 0,
    val showWebAuthDialog: Boolean = true,
) : NavDirections {
    override val actionId: Int = R.id.toJumbo5OnboardingScreen

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("index", index)
            putBoolean("show_web_auth_dialog", showWebAuthDialog)
        }
}
