/*
 * Shows a Twitter archive recommendation card and, while its resolve step is loading, a progress
 * bar with a description and a percentage. bind reads the model's recommendation and resolve data,
 * fades the progress views in or out and animates the bar. It wires both buttons through
 * ConfirmOrIgnoreClickListener and RowClickListener, which call back into actionListener. Whatever
 * the fade helpers return is kept in each view's tag, and unbind cancels it when it is a
 * ViewPropertyAnimator.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.chat.text.animateProgressTo
import app.chat.text.fadeIn
import app.chat.text.fadeOut
import app.scan.navigation.TwitterArchiveListener
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.checkup.TwitterArchivePostCheckupModel
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter
import java.text.NumberFormat

/**
 * Used for [TwitterArchivePostCheckupModel] items,
 * including the progress while the recommendation is being resolved.
 * */
class TwitterArchiveRecommendationDelegate(
    listener: TwitterArchiveListener
) : ViewObjectPresenter(
    R.layout.item_privacy_checkup_recommendation
) {

    /**
     * Read by the two click listener classes; TwitterArchiveListener must be a
     * RecommendationActionListener for this assignment to compile.
     */
    val actionListener: RecommendationActionListener = listener
    /**
     * Percent format for the default locale at the time the delegate is created; it multiplies by
     * 100, so 0.45 prints as 45% in an English locale.
     */
    private val percentFormat = NumberFormat.getPercentInstance()

    override fun getItemClass(): Class<*> = TwitterArchivePostCheckupModel::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return TwitterArchiveViewHolder(inflateLayout(parent, viewType))
    }

    /**
     * Every pair of items is reported as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val vh = viewHolder as TwitterArchiveViewHolder
        val model = item as TwitterArchivePostCheckupModel

        val recommendation = model.recommendationType
        val resolveData = model.resolveData
        vh.contentText.text = recommendation.content
        vh.contentText.text = recommendation.content
        vh.contentPlusText.text = recommendation.contentPlus
        vh.illustrationView.setImageResource(recommendation.illustration)
        vh.confirmButton.text = recommendation.buttonText

        val resolveProgress = resolveData?.resolveProgress
        val isInProgress = (resolveProgress?.isLoading == true)
        // The explicit null check lets the compiler smart-cast resolveProgress for the progress
        // read below; isInProgress alone would not allow that.
        if (resolveProgress != null && isInProgress) {
            vh.confirmButton.isEnabled = false
            vh.ignoreButton.isEnabled = false
            // Only views that are not yet visible are faded in, so repeated binds during loading
            // do not restart the fade; the result goes into the tag for cancelAnimation.
            if (vh.progressBar.visibility != View.VISIBLE) {
                vh.progressBar.tag = fadeIn(vh.progressBar)
            }
            if (vh.progressDescriptionView.visibility != View.VISIBLE) {
                vh.progressDescriptionView.tag = fadeIn(vh.progressDescriptionView)
            }
            if (vh.progressPercentView.visibility != View.VISIBLE) {
                vh.progressPercentView.tag = fadeIn(vh.progressPercentView)
            }
            // The callback divides the bar's progress by 100 before formatting, so 45 gives 0.45,
            // shown as 45%.
            vh.progressBar.animateProgressTo(resolveProgress.progress) {
                // Keeps the percentage label in step with the bar
                vh.progressPercentView.text =
                    percentFormat.format(vh.progressBar.progress / 100.0)
            }
        } else {
            vh.confirmButton.isEnabled = true
            vh.ignoreButton.isEnabled = true
            // A visible bar is faded out, even when its alpha is still changing.
            if (vh.progressBar.visibility == View.VISIBLE) {
                vh.progressBar.tag = vh.progressBar.fadeOut(3)
            }
            if (vh.progressDescriptionView.visibility == View.VISIBLE) {
                vh.progressDescriptionView.tag = vh
                    .progressDescriptionView.fadeOut(3)
            }
            if (vh.progressPercentView.visibility == View.VISIBLE) {
                vh.progressPercentView.tag = vh
                    .progressPercentView.fadeOut(3)
            }
            // The bar and its label are reset at once while the fade-out runs, so the next loading
            // phase starts from 0.
            vh.progressBar.progress = 0
            vh.progressPercentView.text = ""
        }
        // The configure-and-open wiring is used only when the archive is already set up and
        // nothing is loading: ignore then calls onConfigure and confirm calls onOpen. Otherwise
        // ignore calls onIgnore and confirm calls onConfigure.
        if (recommendation.isTwitterArchiveSetUp && !isInProgress) {
            vh.ignoreButton.text = vh.context.getString(
                R.string.twitter_archive_recommendation_configure_text
            )
            vh.ignoreButton.layoutParams = vh.ignoreButton.layoutParams.apply { width = WRAP_CONTENT }
            vh.ignoreButton.setOnClickListener(
                ConfirmOrIgnoreClickListener(this, recommendation, 0)
            )
            vh.confirmButton.setOnClickListener(
                RowClickListener(this, recommendation, 0)
            )
        } else {
            vh.ignoreButton.text = vh.context.getString(
                R.string.item_recommendation_ignore_button_text_do_nothing
            )
            vh.ignoreButton.setOnClickListener(
                ConfirmOrIgnoreClickListener(this, recommendation, 1)
            )
            vh.confirmButton.setOnClickListener(
                RowClickListener(this, recommendation, 1)
            )
        }
    }

    override fun unbind(viewHolder: ViewHolder) {
        val vh = viewHolder as TwitterArchiveViewHolder
        vh.ignoreButton.setOnClickListener(null)
        vh.confirmButton.apply {
            setOnClickListener(null)
            isEnabled = true
        }
        vh.ignoreButton.isEnabled = true
        // Cancels any fade animator held in each progress view's tag and clears the tag, so a fade
        // from the previous item stops on the recycled holder.
        vh.progressBar.cancelAnimation()
        vh.progressDescriptionView.cancelAnimation()
        vh.progressPercentView.cancelAnimation()
    }

    /**
     * The tag is cancelled only when it holds a ViewPropertyAnimator; any other tag value is
     * simply dropped.
     */
    fun View.cancelAnimation() {
        (tag as? ViewPropertyAnimator)?.cancel()
        tag = null
    }

    class TwitterArchiveViewHolder(view: View) : ViewHolder(view) {
        val contentText: TextView = view.findViewById(R.id.recommendation_content)
        val contentPlusText: TextView = view.findViewById(R.id.advice_content_textview)
        val illustrationView: ImageView = view.findViewById(R.id.recommendation_header_image)
        val confirmButton: MaterialButton = view.findViewById(R.id.recommendation_confirm_button)
        val ignoreButton: MaterialButton = view.findViewById(R.id.recommendation_ignore_button)
        val progressBar: ContentLoadingProgressBar = view.findViewById(
            R.id.recommendation_progress_bar
        )
        val progressDescriptionView: TextView = view.findViewById(
            R.id.progress_description_textview
        )
        val progressPercentView: TextView = view.findViewById(R.id.progress_percent_textview)
    }

    /**
     * Actions a recommendation card can trigger; each is reached through
     * ConfirmOrIgnoreClickListener or RowClickListener with action 0 or 1.
     */
    interface RecommendationActionListener {
        fun onOpen(recommendation: TwitterArchiveRecommendationModel)
        fun onIgnore(recommendation: TwitterArchiveRecommendationModel)
        fun onConfigure(recommendation: TwitterArchiveRecommendationModel)
    }
}
