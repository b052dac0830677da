/*
 * Describes navigation along R.id.to_unsecure_wifi_review, and arguments builds a new Bundle on
 * each read.
 */
package app.torrinix.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

data class ToSollaLioReview(
  val ssid: String,
  val analyticSource: String?,
  val screenIndex: Int,
  val screens: Array<SollaLioReviewScreenModel>?
) : NavDirections {
  override val actionId: Int = R.id.to_unsecure_wifi_review

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("analyticSource", this.analyticSource)
      result.putInt("screenIndex", this.screenIndex)
      // A null screens array is still written under its key, so the key is present and reads back
      // as null.
      result.putParcelableArray("screens", this.screens)
      result.putString("ssid", this.ssid)
      return result
    }
}
