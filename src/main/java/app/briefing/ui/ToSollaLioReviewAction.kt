/*
 * Navigation request to the unsecure wifi review destination, carrying an ssid, an optional
 * analytics source, a starting screen index and an optional array of screen models. The array
 * fields use content-based equality and hashing, so two requests built from separate arrays with
 * the same elements are equal.
 */
package app.briefing.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import java.util.Arrays

class ToSollaLioReviewAction(
    val screenIndex: Int,
    val ssid: String,
    val analyticSource: String?,
    val screens: Array<SollaLioReviewScreenModel>?
) : NavDirections {
    override val actionId: Int = R.id.to_unsecure_wifi_review

    override fun toString(): String {
        return "ToSollaLioReview(ssid=" + ssid + ", analyticSource=" +
                analyticSource + ", screenIndex=" + screenIndex + ", screens=" +
                Arrays.toString(screens) + ')'
    }

    override fun hashCode(): Int {
        // Combines the fields in the order ssid, source, index, screens. The constructor order
        // differs, but this order is the same on every call, so the hash stays consistent.
        var result = ssid.hashCode()
        result = 31 * result + (analyticSource?.hashCode() ?: 0)
        result = 31 * result + screenIndex.hashCode()
        // contentHashCode gives 0 for a null array and depends on element order, so swapping two
        // screens changes the hash.
        result = 31 * result + screens.contentHashCode()
        return result
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("analyticSource", analyticSource)
            bundle.putInt("screenIndex", screenIndex)
            // A null array is stored as a null entry under "screens".
            bundle.putParcelableArray("screens", screens)
            bundle.putString("ssid", ssid)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is ToSollaLioReviewAction) {
            return false;
        }
        if (ssid != other.ssid) {
            return false;
        }
        if (analyticSource != other.analyticSource) {
            return false;
        }
        if (screenIndex != other.screenIndex) {
            return false;
        }
        // contentEquals handles null: two null arrays match, but a null array and an empty array
        // do not.
        if (!(screens contentEquals other.screens)) {
            return false;
        }
        return true;
    }
}
