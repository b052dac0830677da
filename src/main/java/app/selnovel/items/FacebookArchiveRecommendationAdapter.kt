/*
 * Binds a FacebookArchivePostCheckupModel to a recommendation card with text, an illustration, two
 * buttons and a progress area. bind takes the static content from item.recommendationType. It then
 * uses item.resolveData?.resolveProgress to choose between two states: a resolving state, where
 * the buttons are disabled, the progress views fade in and the bar animates, and an idle state,
 * where they fade out and reset. Whatever fadeIn or fadeOut returns is kept in the view's tag, so
 * unbind can cancel it. Both buttons get FacebookRecommendation*Listener instances that call back
 * into this adapter's listener, with option 0 or 1 picked by the setup flag and the resolving
 * state.
 */
package app.selnovel.items

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.chat.text.animateProgressTo
import app.chat.text.fadeIn
import app.chat.text.fadeOut
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.checkup.FacebookArchivePostCheckupModel
import com.dorlalin.core.entity.selnovel.FacebookArchiveRecommendationModel
import java.text.NumberFormat
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter

/**
 * listener is a public property because the click listener classes read it through their owner
 * reference when a button is tapped.
 */
class FacebookArchiveRecommendationAdapter(val listener: FacebookArchiveRecommendationListener) : ViewObjectPresenter(R.layout.item_privacy_checkup_recommendation) {
    /**
     * Looks up every child view once per holder, so bind only sets values on cached references.
     */
    class FacebookArchiveRecommendationViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        val contentView: TextView = view.findViewById(R.id.recommendation_content)
        val contentPlusView: TextView = view.findViewById(R.id.advice_content_textview)
        val headerImageView: ImageView = view.findViewById(R.id.recommendation_header_image)
        val confirmButton: MaterialButton = view.findViewById(R.id.recommendation_confirm_button)
        val ignoreButton: MaterialButton = view.findViewById(R.id.recommendation_ignore_button)
        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.recommendation_progress_bar)
        val progressDescriptionView: TextView = view.findViewById(R.id.progress_description_textview)
        val progressPercentView: TextView = view.findViewById(R.id.progress_percent_textview)
    }

    /**
     * Created once per adapter with the default locale, and shared by every bind.
     */
    private val percentFormat = NumberFormat.getPercentInstance()

    /**
     * Every pair of FacebookArchivePostCheckupModel items counts as the same item; the casts throw
     * ClassCastException for any other type.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as FacebookArchivePostCheckupModel
        newItem as FacebookArchivePostCheckupModel
        return true
    }

    override fun bind(holder: ObjectPresenter.ViewHolder, item: Any) {
        holder as FacebookArchiveRecommendationViewHolder
        item as FacebookArchivePostCheckupModel
        val recommendation = item.recommendationType
        val resolveData = item.resolveData
        holder.contentView.setText(recommendation.content)
        holder.contentPlusView.setText(recommendation.contentPlus)
        holder.headerImageView.setImageResource(recommendation.illustration)

        holder.confirmButton.setText(recommendation.buttonText)
        // isResolving is true only when resolveData, resolveProgress and isLoading are all present
        // and true; a null resolveData or progress falls into the idle branch.
        val resolveProgress = resolveData?.resolveProgress
        val isResolving = resolveProgress?.isLoading == true
        if (resolveProgress != null && isResolving) {
            holder.confirmButton.isEnabled = false
            holder.ignoreButton.isEnabled = false

            // A view that is already visible gets no fade-in, so rebinding during loading does not
            // restart the animation; the returned handle goes into the tag for unbind.
            if (holder.progressBar.visibility != View.VISIBLE) holder.progressBar.tag = holder.progressBar.fadeIn()
            if (holder.progressDescriptionView.visibility != View.VISIBLE) holder.progressDescriptionView.tag = holder.progressDescriptionView.fadeIn()
            if (holder.progressPercentView.visibility != View.VISIBLE) holder.progressPercentView.tag = holder.progressPercentView.fadeIn()

            // Keep the percent label in step with the animated progress
            holder.progressBar.animateProgressTo(resolveProgress.progress) {
                // The label is read from the bar's current progress on each callback; a progress
                // of 42 gives 0.42, which the percent formatter shows as 42% in an English locale.
                holder.progressPercentView.text = percentFormat.format(holder.progressBar.progress / 100.0)
            }
        } else {
            holder.confirmButton.isEnabled = true
            holder.ignoreButton.isEnabled = true
            // The bar also needs full alpha, so a bar whose alpha is below 1, as during a fade, is
            // not faded out again; the two text views check visibility only.
            if (holder.progressBar.visibility == View.VISIBLE && holder.progressBar.alpha == 1f) holder.progressBar.tag = holder.progressBar.fadeOut()
            if (holder.progressDescriptionView.visibility == View.VISIBLE) holder.progressDescriptionView.tag = holder.progressDescriptionView.fadeOut()
            if (holder.progressPercentView.visibility == View.VISIBLE) holder.progressPercentView.tag = holder.progressPercentView.fadeOut()
            // Progress and label are cleared right away, even while the fade-out may still run, so
            // the next resolving state counts up from zero.
            holder.progressBar.progress = 0
            holder.progressPercentView.text = ""
        }

        // With setup flagged and nothing resolving, ignore maps to onConfigureClicked and confirm
        // to onConfirmClicked; otherwise ignore maps to onDismissClicked and confirm to
        // onConfigureClicked.
        if (recommendation.isFacebookArchiveSetup && !isResolving) {
            holder.ignoreButton.text = holder.context.getString(R.string.twitter_archive_recommendation_configure_text)
            holder.ignoreButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.ignoreButton.setOnClickListener(FacebookRecommendationActionListener(this, recommendation, 0))
            holder.confirmButton.setOnClickListener(FacebookRecommendationOpenListener(this, recommendation, 0))
        } else {
            holder.ignoreButton.text = holder.context.getString(R.string.item_recommendation_ignore_button_text_do_nothing)
            holder.ignoreButton.setOnClickListener(FacebookRecommendationActionListener(this, recommendation, 1))
            holder.confirmButton.setOnClickListener(FacebookRecommendationOpenListener(this, recommendation, 1))
        }
    }

    /**
     * A member extension, so it can only be called inside this adapter; a tag that is not a
     * ViewPropertyAnimator is cleared without any cancel.
     */
    fun View.cancelTagAnimation() {
        val animation = tag as? ViewPropertyAnimator
        animation?.cancel()
        tag = null
    }

    /**
     * Drops the click listeners so a recycled view keeps no recommendation, re-enables both
     * buttons and cancels any fade still stored in the tags.
     */
    override fun unbind(holder: ObjectPresenter.ViewHolder) {
        holder as FacebookArchiveRecommendationViewHolder
        holder.ignoreButton.setOnClickListener(null)
        holder.confirmButton.setOnClickListener(null)
        holder.ignoreButton.isEnabled = true
        holder.confirmButton.isEnabled = true
        holder.progressBar.cancelTagAnimation()
        holder.progressDescriptionView.cancelTagAnimation()
        holder.progressPercentView.cancelTagAnimation()
    }

    override fun getItemClass() = FacebookArchivePostCheckupModel::class.java

    override fun createViewHolder(parent: ViewGroup, viewType: Int) = FacebookArchiveRecommendationViewHolder(inflateLayout(parent, viewType))

    /**
     * The button that triggers each callback depends on the branch chosen in bind.
     */
    interface FacebookArchiveRecommendationListener {
        fun onConfirmClicked(recommendation: FacebookArchiveRecommendationModel)
        fun onConfigureClicked(recommendation: FacebookArchiveRecommendationModel)
        fun onDismissClicked(recommendation: FacebookArchiveRecommendationModel)
    }
}
