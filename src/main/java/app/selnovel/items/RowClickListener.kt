/*
 * Forwards a click to the delegate's action listener for one recommendation: action 0 calls onOpen
 * and any other value calls onConfigure; the delegate attaches it to the confirm button.
 */
package app.selnovel.items

import android.view.View
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel

class RowClickListener(
    private val delegate: TwitterArchiveRecommendationDelegate,
    private val recommendation: TwitterArchiveRecommendationModel,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> delegate.actionListener.onOpen(recommendation)
            else -> delegate.actionListener.onConfigure(recommendation)
        }
    }
}
