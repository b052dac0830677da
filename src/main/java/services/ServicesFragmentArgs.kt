/*
 * Navigation arguments for the services screen, written to and read from a Bundle under the keys
 * is_in_onboarding and setting_action.
 */
package services

import android.os.Bundle
import androidx.navigation.NavArgs

data class ServicesFragmentArgs(
        val isInOnboarding: Boolean = false,
    val settingAction: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_in_onboarding", this.isInOnboarding)
        // A null settingAction is still written, so the key exists and holds null.
        result.putString("setting_action", this.settingAction)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServicesFragmentArgs {
            // The class loader is set before any value is read, so stored values resolve against
            // this class's loader.
            bundle.classLoader = ServicesFragmentArgs::class.java.classLoader
            val isInOnboarding : Boolean
            val settingAction : String?
            isInOnboarding = if (bundle.containsKey("is_in_onboarding")) {
                bundle.getBoolean("is_in_onboarding")
            } else {
                false
            }
            settingAction = if (bundle.containsKey("setting_action")) {
                bundle.getString("setting_action")
            } else {
                null
            }
            return ServicesFragmentArgs(isInOnboarding, settingAction)
        }
    }
}
