/*
 * Forwards a click to the owner adapter's listener with the stored recommendation: option 0 calls
 * onConfirm and any other value calls onDetails.
 */
package app.selnovel.items

import android.view.View
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel

// The option selects the confirm or configure callback.
class InstagramRecommendationActionListener(
        private val owner: InstagramArchivePostCheckupAdapter,
        private val recommendation: InstagramArchiveRecommendationModel,
        private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value other than 0, negative ones included, takes the onDetails branch.
        when (option) {
            0 -> owner.listener.onConfirm(recommendation)
            else -> owner.listener.onDetails(recommendation)
        }
    }
}
