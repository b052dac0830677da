/*
 * Builds the navigation action to the next review screen. equals, hashCode and toString are
 * overridden because screens is an array, and the data class defaults would compare, hash and
 * print it by identity instead of by content.
 */
package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

/**
 * Action to the next review screen. It carries the same four arguments as
 * SollaLioReviewFragmentArgs under the same keys. There are no defaults, so every field must
 * be given.
 */
data class ToNextScreenDirections(
  val ssid: String,
  val analyticSource: String?,
  val screenIndex: Int,
  val screens: Array<SollaLioReviewScreenModel>?
) : NavDirections {
  @Suppress("UNCHECKED_CAST", "ArrayInDataClass", "RemoveRedundantBackticks",
      "PackageDirectoryMismatch")
  override val actionId: Int = R.id.to_next_screen

  override val arguments: Bundle
    get() {
      val __outResult = Bundle()
      // A null analyticSource or null screens is still written, so the key is present and the
      // receiving side reads it back as null.
      __outResult.putString("analyticSource", this.analyticSource)
      __outResult.putInt("screenIndex", this.screenIndex)
      __outResult.putParcelableArray("screens", this.screens)
      __outResult.putString("ssid", this.ssid)
      return __outResult
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != this::class.java) return false

    other as ToNextScreenDirections

    if (this.ssid != other.ssid) return false
    if (this.analyticSource != other.analyticSource) return false
    if (this.screenIndex != other.screenIndex) return false
    // contentEquals compares the arrays element by element and treats two null arrays as equal.
    if (!(this.screens contentEquals other.screens)) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same four fields used in equals with the multiplier 31, using 0 for nulls, so
    // equal instances give equal hashes.
    var result = this.ssid.hashCode()
    result = 31 * result + (this.analyticSource?.hashCode() ?: 0)
    result = 31 * result + this.screenIndex
    result = 31 * result + (this.screens?.contentHashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder("ToNextScreen(")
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
    // contentToString on a nullable array prints "null" when screens is null.
    builder.append(this.screens.contentToString())
    builder.append(")")
    return builder.toString()
  }
}
