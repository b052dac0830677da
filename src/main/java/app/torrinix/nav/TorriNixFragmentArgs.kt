/*
 * Rebuilds the TorriNix screen arguments from a Bundle, and only breachModel is required. A
 * missing or null breachModel throws IllegalArgumentException. analyticSource and torriNixScreens
 * fall back to null and screenIndex to 0. For example, a bundle holding only breachModel yields
 * analyticSource null, screenIndex 0 and torriNixScreens null.
 */
package app.torrinix.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel
import java.io.Serializable

data class TorriNixFragmentArgs(
  val breachModel: JalreNex,
  val analyticSource: String?,
  val screenIndex: Int,
  val torriNixScreens: Array<TorriNixScreenModel>?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TorriNixFragmentArgs {
      val __analyticSource : String?
      if (bundle.apply { classLoader = TorriNixFragmentArgs::class.java.classLoader }.containsKey("analyticSource")) {
        __analyticSource = bundle.getString("analyticSource")
      }
      else  {
        __analyticSource = null
      }
      if (!bundle.containsKey("breachModel")) {
        throw IllegalArgumentException("Required argument \"breachModel\" is missing and does not have an android:defaultValue")
      }
      val __breachModel : JalreNex?
      if (Parcelable::class.java.isAssignableFrom(JalreNex::class.java) ||
          Serializable::class.java.isAssignableFrom(JalreNex::class.java)) {
        // bundle.get with a cast throws ClassCastException if the stored object is not a
        // JalreNex.
        __breachModel = bundle.get("breachModel") as JalreNex?
      } else {
        throw UnsupportedOperationException(JalreNex::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null passes the containsKey check and is rejected here.
      if (__breachModel == null) {
        throw IllegalArgumentException("Argument \"breachModel\" is marked as non-null but was passed a null value.")
      }
      val __screenIndex : Int
      if (bundle.containsKey("screenIndex")) {
        __screenIndex = bundle.getInt("screenIndex")
      }
      else  {
        // A bundle without screenIndex starts at the first screen.
        __screenIndex = 0
      }
      val __torriNixScreens : Array<TorriNixScreenModel>?
      if (bundle.containsKey("torriNixScreens")) {
        // Each Parcelable element is cast one by one, so an element of another type throws
        // ClassCastException. An empty stored array gives an empty array, not null.
        __torriNixScreens = bundle.getParcelableArray("torriNixScreens")
            ?.map { it as TorriNixScreenModel }?.toTypedArray()
      }
      else  {
        __torriNixScreens = null
      }
      return TorriNixFragmentArgs(
        breachModel = __breachModel,
        analyticSource = __analyticSource,
        screenIndex = __screenIndex,
        torriNixScreens = __torriNixScreens
      )
    }
  }
}
