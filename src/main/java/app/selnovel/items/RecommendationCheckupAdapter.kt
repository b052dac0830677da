/*
 * Renders checkup recommendations of three model kinds (RecommendationModel,
 * MessengerRecommendationModel and TwoFARecommendationModel) into the shared recommendation card,
 * and shows a progress bar while the item's resolve task runs. bind resets the ignore text, fills
 * the content per kind with a when, then picks the running or idle state and wires both buttons to
 * the listener. unbind removes the content-list rows, hides the list and the critical header,
 * clears the listeners and cancels the fade animators held in view tags. Rows, visibility and
 * button texts persist on a recycled holder, so bind and unbind together return each view to a
 * known state.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.chat.text.animateProgressTo
import app.chat.text.fadeIn
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.checkup.RecommendationCheckupModel
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter
import java.text.NumberFormat

/**
 * listener receives the item's recommendationType on confirm, together with the view the confirm
 * came from, and on ignore.
 */
class RecommendationCheckupAdapter(
    val listener: RecommendationActionListener
) : ViewObjectPresenter(R.layout.item_privacy_checkup_recommendation) {

    interface RecommendationActionListener {
        fun onConfirm(recommendation: RecommendationType, connectedServiceFromView: ConnectedServiceFromView)
        fun onIgnore(recommendation: RecommendationType)
    }

    override fun getItemClass(): Class<*> {
        return RecommendationCheckupModel::class.java
    }

    /**
     * Two items are the same entry when their recommendationType ids are equal, whatever their
     * texts or progress.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldModel = (oldItem as RecommendationCheckupModel)
        val newModel = (newItem as RecommendationCheckupModel)
        return newModel.recommendationType.id == oldModel.recommendationType.id
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflateLayout(parent, viewType)
        return RecommendationViewHolder(itemView)
    }

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val holder = viewHolder as RecommendationViewHolder
        val model = item as RecommendationCheckupModel
        val recommendation = model.recommendationType
        val resolveData = model.resolveData

        // This reset comes first because only the messenger branch sets its own ignore text;
        // without it, a recycled holder would keep a messenger label for the other kinds.
        // defaultIgnoreText is the layout's text, captured when the holder was built.
        holder.ignoreButton.text = holder.defaultIgnoreText
        when (recommendation) {
            is RecommendationModel -> {
                holder.contentText.text = recommendation.content
                holder.headerImage.setImageResource(recommendation.illustration)
                holder.adviceText.text = recommendation.contentPlus
                holder.confirmButton.setText(recommendation.buttonText)

                // The list is shown only when it has entries. Rows are appended on each bind, so
                // unbind's removeAllViews is what keeps them from piling up across recycles.
                if (!recommendation.contentList.isNullOrEmpty()) {
                    holder.contentList.visibility = View.VISIBLE

                    val contentItems = recommendation.contentList
                    if (contentItems != null) {
                        // Shows up to three entries, then a single "more" entry
                        for ((index, content) in contentItems.withIndex()) {
                            // With five entries, indices 0 to 2 add rows and index 3 adds the more
                            // row and breaks, giving four rows. With exactly three entries, no
                            // more row is added.
                            if (index < 3) {
                                val itemText = inflateLayout(holder.contentList, R.layout.item_recommendation_content_list)
                                itemText.findViewById<TextView>(R.id.recommendation_content_list_text).text = content
                                holder.contentList.addView(itemText)
                            } else {
                                val view = inflateLayout(holder.contentList, R.layout.item_recommendation_content_list)
                                view.findViewById<TextView>(R.id.recommendation_content_list_text)
                                    .setText(R.string.recommendation_content_list_more)
                                holder.contentList.addView(view)
                                break
                            }
                        }
                    }
                }
            }
            is MessengerRecommendationModel -> {
                holder.contentText.text = recommendation.content
                holder.headerImage.setImageResource(recommendation.illustration)
                holder.adviceText.text = recommendation.contentPlus
                holder.confirmButton.text = recommendation.positiveButtonText
                holder.ignoreButton.text = recommendation.ignoreButtonText
            }
            is TwoFARecommendationModel -> {
                holder.contentText.text = recommendation.content
                holder.headerImage.setImageResource(recommendation.illustration)

                holder.adviceText.text = recommendation.contentPlus
                // adviceText is made visible only for a non-empty contentPlus; an empty one leaves
                // its visibility as it was.
                if (recommendation.contentPlus.isNotEmpty()) {
                    holder.adviceText.visibility = View.VISIBLE
                }
                holder.confirmButton.text = recommendation.buttonText
            }
        }

        val resolveProgress = resolveData?.resolveProgress
        // Running means resolveData and its resolveProgress are both present and isLoading is
        // true; anything else takes the idle branch.
        val isTaskRunning = resolveData != null && resolveProgress != null && resolveProgress.isLoading

        if (isTaskRunning) {
            holder.confirmButton.isEnabled = false
            holder.ignoreButton.isEnabled = false
            // Only the 2FA kind has a progress description; the other kinds get a single space
            // rather than empty text.
            holder.descriptionText.text = when (recommendation) {
                is TwoFARecommendationModel -> holder.context.getString(R.string.checkup_progress_description_enabling_2fa)
                else -> " "
            }

            // Only the bar's visibility is checked. The description and percent therefore fade in
            // together with the bar on the first running bind and are skipped on later ones. Each
            // animator is kept in its view's tag for unbind.
            if (holder.progressBar.visibility != View.VISIBLE) {
                val fadeIn = holder.progressBar.fadeIn()
                holder.progressBar.tag = fadeIn
                val fadeInText = holder.descriptionText.fadeIn()
                holder.descriptionText.tag = fadeInText
                val fadeInPercent = holder.percentText.fadeIn()
                holder.percentText.tag = fadeInPercent
            }

            // The !! assertions hold because isTaskRunning required both values. Progress 75 is
            // formatted as 0.75, shown as 75% in an English locale.
            holder.progressBar.animateProgressTo(resolveData!!.resolveProgress!!.progress) { progress ->
                holder.percentText.text = percentFormat.format(progress / 100.0)
            }
        } else {
            holder.confirmButton.isEnabled = true
            holder.ignoreButton.isEnabled = true

            // The idle state hides the progress views at once, without a fade, and zeroes the bar
            // and the percent text.
            holder.progressBar.visibility = View.GONE
            holder.progressBar.progress = 0
            holder.descriptionText.visibility = View.GONE
            holder.percentText.visibility = View.GONE
            holder.percentText.text = ""
        }

        // The critical header shows only for 2FA recommendations; unbind hides it again.
        holder.criticalHeaderText.visibility =
            when (recommendation) {
                is TwoFARecommendationModel -> View.VISIBLE
                else -> View.GONE
            }

        holder.confirmButton.setOnClickListener {
            // The checkup screen is the audit view, so confirms are reported from AUDIT.
            listener.onConfirm(recommendation, ConnectedServiceFromView.AUDIT)
        }
        // Ignore always reports onIgnore here, including for messenger items whose button text
        // differs.
        holder.ignoreButton.setOnClickListener {
            listener.onIgnore(recommendation)
        }
    }

    /**
     * Clearing contentList is required because bind only appends rows. Cancelling the tag
     * animators stops a fade started for the previous item from running on after recycling.
     */
    override fun unbind(viewHolder: ViewHolder) {
        val holder = viewHolder as RecommendationViewHolder
        holder.ignoreButton.setOnClickListener(null)
        holder.confirmButton.setOnClickListener(null)
        holder.criticalHeaderText.visibility = View.GONE
        holder.ignoreButton.isEnabled = true
        holder.confirmButton.isEnabled = true

        holder.contentList.removeAllViews()
        holder.contentList.visibility = View.GONE

        holder.descriptionText.text = ""

        cancelTagAnimator(holder.progressBar)
        cancelTagAnimator(holder.descriptionText)
        cancelTagAnimator(holder.percentText)
    }

    // Cancels a fade animator kept in the view's tag and clears the tag
    fun cancelTagAnimator(view: View) {
        val animator = view.tag as? ViewPropertyAnimator
        animator?.cancel()
        view.tag = null
    }

    class RecommendationViewHolder(view: View) : ViewHolder(view) {
        val contentText: TextView = view.findViewById(R.id.recommendation_content)
        val adviceText: TextView = view.findViewById(R.id.advice_content_textview)
        val headerImage: ImageView = view.findViewById(R.id.recommendation_header_image)
        val criticalHeaderText: TextView = view.findViewById(R.id.recommendation_header_critical_text)
        val confirmButton: MaterialButton = view.findViewById(R.id.recommendation_confirm_button)
        val ignoreButton: MaterialButton = view.findViewById(R.id.recommendation_ignore_button)
        /**
         * Captured from the inflated layout before any bind, so bind can restore it after a
         * messenger item changed the text.
         */
        val defaultIgnoreText: CharSequence = ignoreButton.text
        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.recommendation_progress_bar)
        val descriptionText: TextView = view.findViewById(R.id.progress_description_textview)
        val percentText: TextView = view.findViewById(R.id.progress_percent_textview)
        val contentList: LinearLayout = view.findViewById(R.id.recommendation_content_list)
    }

    /**
     * Shared by every holder of this adapter. It expects a fraction, which is why progress is
     * divided by 100.
     */
    val percentFormat = NumberFormat.getPercentInstance()

}
