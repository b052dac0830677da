/*
 * Shows the empty-result card: a title, an optional subtitle and an optional Lottie icon
 * animation. bind reveals the subtitle and icon only when the model has them, and unbind hides
 * them again. Two fields on the holder record which animation it has already loaded, and bind
 * reads them to decide between loading and resuming.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SelnoVelNoResultsModel
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter

class SelnoVelNoResultsAdapter : ViewObjectPresenter(R.layout.item_privacy_checkup_no_results) {

    override fun getItemClass(): Class<*> {
        return SelnoVelNoResultsModel::class.java
    }

    /**
     * Items match by title alone, so a changed subtitle or icon under the same title counts as the
     * same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldModel = (oldItem as SelnoVelNoResultsModel)
        val newModel = (newItem as SelnoVelNoResultsModel)
        return newModel.title == oldModel.title
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflateLayout(parent, viewType)
        return SelnoVelNoResultsViewHolder(itemView)
    }

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val holder = viewHolder as SelnoVelNoResultsViewHolder
        val model = item as SelnoVelNoResultsModel

        val title = model.title

        holder.titleText.text = title

        model.iconResource?.let {
            val iconResId = it
            val iconView = holder.iconView
            // The animation is loaded once per holder and icon, and only resumed on later binds
            if (!holder.animationStarted || holder.loadedIconResId != iconResId) {
                holder.animationStarted = true
                holder.loadedIconResId = iconResId
                iconView.setAnimation(iconResId)
                iconView.playAnimation()
            } else {
                iconView.resumeAnimation()
            }
            iconView.setVisibility(View.VISIBLE)
        }

        // A null subTitle leaves the subtitle's visibility untouched, which after an unbind means
        // hidden.
        model.subTitle?.let {
            holder.subtitleText.text = it
            holder.subtitleText.visibility = View.VISIBLE
        }

    }

    override fun unbind(viewHolder: ViewHolder) {
        val holder = viewHolder as SelnoVelNoResultsViewHolder
        holder.titleText.text = ""
        holder.subtitleText.text = ""
        holder.subtitleText.visibility = View.GONE
        // animationStarted is not reset here, so the next bind on this holder with the same icon
        // resumes the paused animation instead of calling setAnimation again.
        holder.iconView.pauseAnimation()
        holder.iconView.visibility = View.GONE
    }

    class SelnoVelNoResultsViewHolder(view: View) : ViewHolder(view) {
        val iconView: LottieAnimationView = view.findViewById(R.id.privacy_checkup_no_results_icon)
        val titleText: TextView = view.findViewById(R.id.privacy_checkup_no_results_title)
        val subtitleText: TextView = view.findViewById(R.id.privacy_checkup_no_results_subtitle)

        /**
         * Both fields outlive unbind and are written only when an animation is loaded.
         */
        var animationStarted = false
        var loadedIconResId: Int? = null
    }

}
