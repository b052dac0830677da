/*
 * Forwards a click to the owner adapter's listener with the stored recommendation: option 0 calls
 * onIgnore and any other value calls onConfirm.
 */
package app.selnovel.items

import android.view.View
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel

// The option selects the dismiss or confirm callback.
class InstagramRecommendationOpenListener(
        private val owner: InstagramArchivePostCheckupAdapter,
        private val recommendation: InstagramArchiveRecommendationModel,
        private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value other than 0, negative ones included, takes the onConfirm branch.
        when (option) {
            0 -> owner.listener.onIgnore(recommendation)
            else -> owner.listener.onConfirm(recommendation)
        }
    }
}
