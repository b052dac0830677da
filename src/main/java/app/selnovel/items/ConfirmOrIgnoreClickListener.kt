/*
 * Forwards a click to the delegate's action listener for one recommendation: action 0 calls
 * onConfigure and any other value calls onIgnore, so 1 means ignore.
 */
package app.selnovel.items

import android.view.View
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel

class ConfirmOrIgnoreClickListener(
    private val delegate: TwitterArchiveRecommendationDelegate,
    private val recommendation: TwitterArchiveRecommendationModel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> delegate.actionListener.onConfigure(recommendation)
            else -> delegate.actionListener.onIgnore(recommendation)
        }
    }
}
