/*
 * Holds the review screen's arguments and converts them to and from a Bundle. fromBundle reads the
 * optional keys first, using their defaults, and then the required ssid. toBundle writes all four
 * keys back under the same names, and toString prints the screens array by content.
 */
package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import java.util.Arrays

data class SollaLioReviewFragmentArgs(
  val ssid: String,
  val analyticSource: String? = null,
  val screenIndex: Int = 0,
  val screens: Array<SollaLioReviewScreenModel>? = null
) : NavArgs {
  @Suppress("UNCHECKED_CAST", "CanBeVal", "ArrayInDataClass",
      "CanBeParameter", "REDUNDANT_PROJECTION", "RemoveRedundantBackticks",
      "JVM_STATIC_IN_INTERFACE", "PackageDirectoryMismatch")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SollaLioReviewFragmentArgs {
      // The class loader must be set before getParcelableArray so that the
      // SollaLioReviewScreenModel entries can be unparcelled.
      bundle.setClassLoader(SollaLioReviewFragmentArgs::class.java.classLoader)
      val __analyticSource : String?
      if (bundle.containsKey("analyticSource")) {
        __analyticSource = bundle.getString("analyticSource")
      } else {
        __analyticSource = null
      }
      val __screenIndex : Int
      // A missing screenIndex gives 0, the same as the constructor default.
      if (bundle.containsKey("screenIndex")) {
        __screenIndex = bundle.getInt("screenIndex")
      } else {
        __screenIndex = 0
      }
      val __screens : Array<SollaLioReviewScreenModel>?
      if (bundle.containsKey("screens")) {
        val `__array_screens` = bundle.getParcelableArray("screens")
        if (`__array_screens` != null) {
          // getParcelableArray returns Array<Parcelable>, so each element is cast into a new typed
          // array; an element of another type throws ClassCastException.
          __screens = Array(`__array_screens`.size) { index ->
              `__array_screens`[index] as SollaLioReviewScreenModel }
        } else {
          __screens = null
        }
      } else {
        __screens = null
      }
      // ssid has no default, so a missing key and a key holding null both throw
      // IllegalArgumentException. This happens only after the other keys have been parsed.
      val __ssid : String?
      if (bundle.containsKey("ssid")) {
        __ssid = bundle.getString("ssid")
        if (__ssid == null) {
          throw IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue")
      }
      return SollaLioReviewFragmentArgs(__ssid, __analyticSource, __screenIndex, __screens)
    }
  }

  /**
   * Every key is written, even a null analyticSource or null screens, so fromBundle on the result
   * finds all keys present and gets the same values back. For example, screenIndex 2 round-trips
   * as 2, and null screens returns as null.
   */
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("analyticSource", this.analyticSource)
    __result.putInt("screenIndex", this.screenIndex)
    __result.putParcelableArray("screens", this.screens)
    __result.putString("ssid", this.ssid)
    return __result
  }

  override fun toString(): String {
    val builder = StringBuilder("SollaLioReviewFragmentArgs(")
    builder.append("ssid=")
    builder.append(this.ssid)
    builder.append(", ")
    builder.append("analyticSource=")
    builder.append(this.analyticSource)
    builder.append(", ")
    builder.append("screenIndex=")
    builder.append(this.screenIndex)
    builder.append(", ")
    builder.append("screens=")
    // Arrays.toString prints each element, or "null" when screens is null.
    builder.append(Arrays.toString(this.screens))
    builder.append(")")
    return builder.toString()
  }
}
