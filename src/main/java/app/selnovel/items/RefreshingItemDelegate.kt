package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SelnoVelRefreshingModel
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class RefreshingItemDelegate :
    ViewObjectPresenter(R.layout.item_privacy_checkup_refreshing) {

    override fun getItemClass() = SelnoVelRefreshingModel::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        RefreshingViewHolder(inflateLayout(parent, viewType))

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as SelnoVelRefreshingModel
        val new = newItem as SelnoVelRefreshingModel
        // Rows match by title alone, so two refreshing items with the same title count as one row
        // to the diff.
        return new.title == old.title
    }

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val vh = viewHolder as RefreshingViewHolder
        val model = item as SelnoVelRefreshingModel
        vh.titleView.text = model.title
        // With no icon resource, the spinner and icon keep whatever visibility the layout or the
        // last unbind left them in.
        model.iconResource?.let { resource ->
            vh.iconView.apply {
                // The animation is loaded once per resource, later binds with the same resource only resume it
                if (!vh.animationStarted || vh.animationResource != resource) {
                    vh.animationStarted = true
                    vh.animationResource = resource
                    setAnimation(resource)
                    playAnimation()
                } else {
                    resumeAnimation()
                }
            }
            vh.spinnerView.visibility = View.GONE
            vh.iconView.visibility = View.VISIBLE
        }
    }

    /**
     * The animation is paused rather than cancelled, and animationStarted stays true, so the next
     * bind with the same icon resumes from the paused frame instead of reloading.
     */
    override fun unbind(viewHolder: ViewHolder) {
        val vh = viewHolder as RefreshingViewHolder
        vh.titleView.text = ""
        vh.iconView.apply {
            visibility = View.GONE
            pauseAnimation()
        }
        vh.spinnerView.visibility = View.VISIBLE
    }

    class RefreshingViewHolder(view: View) : ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.privacy_checkup_refreshing_title)
        val iconView: LottieAnimationView = view.findViewById(R.id.privacy_checkup_refreshing_icon)
        val spinnerView: ProgressBar = view.findViewById(R.id.privacy_checkup_refreshing_spinner)
        /**
         * This is set on the first bind that has an icon and is never reset; a recycled holder
         * resumes the loaded animation only while the icon resource stays the same.
         */
        var animationStarted = false
        var animationResource: Int? = null
    }
}
