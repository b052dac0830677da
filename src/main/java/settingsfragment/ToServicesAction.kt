/*
 * Navigation directions to the services destination, with an optional setting action and an
 * onboarding flag that both have defaults; the explicit toString, equals and hashCode replace the
 * data class versions.
 */
package settingsfragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R.id as IdRes

data class ToServicesAction(val settingAction: String? = null, val isInOnboarding: Boolean = false) : NavDirections {
   override val actionId: Int

   override val arguments: Bundle
      get() {
         val bundle = Bundle()
         bundle.putBoolean("is_in_onboarding", this.isInOnboarding)
         // A null settingAction is still written, so the key is present with a null value.
         bundle.putString("setting_action", this.settingAction)
         return bundle
      }


   init {
      // actionId is the same for every instance and takes no part in equals or hashCode.
      this.actionId = IdRes.to_services
   }

   override fun toString(): String {
      return "ToServices(isInOnboarding=" + this.isInOnboarding + ", settingAction=" + this.settingAction + ')'
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is ToServicesAction) {
         return false
      } else if (this.isInOnboarding != other.isInOnboarding) {
         return false
      } else if (this.settingAction != other.settingAction) {
         return false
      } else {
         return true
      }
   }

   override fun hashCode(): Int {
      // Example: onboarding true with a null settingAction gives 1 * 31 + 0 = 31, and onboarding
      // false with a null settingAction gives 0.
      var result: Int = if (this.isInOnboarding) 1 else 0
      result *= 31
      result += this.settingAction?.hashCode() ?: 0
      return result
   }
}
