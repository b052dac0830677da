package app.navigation

import android.os.Bundle
import android.os.Parcelable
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
            result.putString("analyticSource", analyticSource)
            result.putInt("screenIndex", screenIndex)
            // The cast requires SollaLioReviewScreenModel to be Parcelable, or it throws
            // ClassCastException. A null screens array is stored as null.
            result.putParcelableArray("screens", screens as Array<Parcelable>?)
            result.putString("ssid", ssid)
            return result
        }
}
