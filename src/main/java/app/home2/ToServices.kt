/*
 * Navigation action to the services destination. Both keys are always put, so by default the
 * receiver sees is_in_onboarding as false and setting_action as null.
 */
package app.home2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToServices(
    val isInOnboarding: Boolean = false,
    val settingAction: String? = null
) : NavDirections {

    override val actionId: Int = R.id.to_services

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("is_in_onboarding", this@ToServices.isInOnboarding)
            putString("setting_action", this@ToServices.settingAction)
        }

}
