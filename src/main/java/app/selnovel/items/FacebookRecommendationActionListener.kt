package app.selnovel.items

import android.view.View
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel

/**
 * Click listener for the ignore button; the option selects the configure or dismiss callback.
 */
class FacebookRecommendationActionListener(
        private val owner: FacebookArchiveRecommendationAdapter,
        private val recommendation: FacebookArchiveRecommendationModel,
        private val option: Int
) : View.OnClickListener {
    /**
     * Option 0 is passed only when the archive is set up and not resolving; any other value
     * dismisses.
     */
    override fun onClick(view: View) {
        when (option) {
            0 -> owner.listener.onConfigureClicked(recommendation)
            else -> owner.listener.onDismissClicked(recommendation)
        }
    }
}
