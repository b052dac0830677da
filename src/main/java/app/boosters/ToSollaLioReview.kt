/*
 * Navigation action to the SollaLio review destination that carries the SSID, the analytics
 * source, the starting screen index and optional screen models.
 */
package app.boosters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

public data class ToSollaLioReview(
    public val ssid: String,
    public val analyticSource: String? = null,
    public val screenIndex: Int = 0,
    public val screens: Array<SollaLioReviewScreenModel>? = null,
) : NavDirections {
    public override val actionId: Int = R.id.to_unsecure_wifi_review

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The defaults give null and 0, so those keys are always present.
            result.putString("analyticSource", this.analyticSource)
            result.putInt("screenIndex", this.screenIndex)
            // The array is cast to Parcelable elements before it is put; a null screens value is
            // stored as a null array.
            result.putParcelableArray("screens", this.screens as Array<Parcelable>?)
            result.putString("ssid", this.ssid)
            return result
        }
}
