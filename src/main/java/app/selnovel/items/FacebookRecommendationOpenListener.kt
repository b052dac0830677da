package app.selnovel.items

import android.view.View
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel

/**
 * Click listener for the confirm button; the option selects the confirm or configure callback.
 */
class FacebookRecommendationOpenListener(
        private val owner: FacebookArchiveRecommendationAdapter,
        private val recommendation: FacebookArchiveRecommendationModel,
        private val option: Int
) : View.OnClickListener {
    /**
     * Option 0 confirms. Option 1, used when not set up or while resolving, opens configuration
     * instead.
     */
    override fun onClick(view: View) {
        when (option) {
            0 -> owner.listener.onConfirmClicked(recommendation)
            else -> owner.listener.onConfigureClicked(recommendation)
        }
    }
}
