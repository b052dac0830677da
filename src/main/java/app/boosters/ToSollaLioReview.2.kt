package app.boosters

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel

/**
 * Only ssid is required. The observer passes just that, so the screens are null and the index is
 * 0.
 */
data class ToSollaLioReview(
    val ssid: String,
    val analyticSource: String? = null,
    val screenIndex: Int = 0,
    val screens: Array<SollaLioReviewScreenModel>? = null
) : NavDirections {
    override val actionId: Int = R.id.to_unsecure_wifi_review

    @SuppressLint("RestrictedApi")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("analyticSource", this.analyticSource)
            result.putInt("screenIndex", this.screenIndex)
            // Needs SollaLioReviewScreenModel to be Parcelable. Null is stored when no screens
            // are given.
            result.putParcelableArray("screens", this.screens as Array<Parcelable>?)
            result.putString("ssid", this.ssid)
            return result
        }
}
