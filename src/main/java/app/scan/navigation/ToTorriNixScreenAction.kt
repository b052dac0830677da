/*
 * Navigation directions for the to_review_leak_screen action. It carries a JalreNex breach model,
 * an optional analytic source, a starting screen index that defaults to 0, and an optional array
 * of screen models. The arguments getter writes all four into a new Bundle, and equals, hashCode
 * and toString cover the same four fields.
 */
package app.scan.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel
import java.io.Serializable

public class ToTorriNixScreenAction(
  public val breachModel: JalreNex,
  public val analyticSource: String?,
  public val screenIndex: Int = 0,
  public val torriNixScreens: Array<TorriNixScreenModel>? = null,
) : NavDirections {
  override public val actionId: Int = R.id.to_review_leak_screen

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("analyticSource", this.analyticSource)
      if (Parcelable::class.java.isAssignableFrom(JalreNex::class.java)) {
        result.putParcelable("breachModel", this.breachModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(JalreNex::class.java)) {
        result.putSerializable("breachModel", this.breachModel as Serializable)
      } else {
        throw UnsupportedOperationException(JalreNex::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("screenIndex", this.screenIndex)
      // The array is passed as Parcelable elements, so each TorriNixScreenModel is written as a
      // Parcelable; a null array stores null under the key.
      result.putParcelableArray("torriNixScreens", this.torriNixScreens as Array<Parcelable>?)
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as ToTorriNixScreenAction

    if (breachModel != other.breachModel) return false
    if (analyticSource != other.analyticSource) return false
    if (screenIndex != other.screenIndex) return false
    // Kotlin's != on arrays compares references, so two actions holding distinct arrays with equal
    // contents are unequal here.
    if (torriNixScreens != other.torriNixScreens) return false

    return true
  }

  override public fun hashCode(): Int {
    var result = breachModel.hashCode()
    result = 31 * result + (analyticSource?.hashCode() ?: 0)
    result = 31 * result + screenIndex
    // Hashes the array's contents, using 0 for null. With breach hash h, a null source,
    // screenIndex 2 and a null array, the result is 31 * (31 * h) + 2, then times 31 plus 0, that
    // is, 29791 * h + 62.
    result = 31 * result + (torriNixScreens?.contentHashCode() ?: 0)
    return result
  }

  override public fun toString(): String {
    return "ToTorriNixScreen(breachModel=$breachModel, analyticSource=$analyticSource, screenIndex=$screenIndex, torriNixScreens=${torriNixScreens?.contentToString()})"
  }
}
