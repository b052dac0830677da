/*
 * Renders an Instagram archive checkup item into the shared recommendation card layout, and
 * switches the card between an idle state with active buttons and a running-task state with a
 * progress bar. createViewHolder looks up the card's views once into
 * InstagramArchivePostViewHolder. bind fills those views from the model's recommendationType and
 * resolveData, picks the state and wires both buttons to the listener. unbind detaches the click
 * listeners, re-enables the buttons and cancels progress fades. Fade animators are kept in each
 * view's tag between bind and unbind, and every holder of this adapter shares one percent
 * formatter.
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
import app.instagram.InstagramArchiveTask
import app.service.ServiceController
import com.google.android.material.button.MaterialButton
import com.dorlalin.R
import com.dorlalin.core.entity.checkup.InstagramArchivePostCheckupModel
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.service.ServiceType
import instagram.InstagramArchiveHelper
import presenter.ObjectPresenter.ViewHolder
import presenter.ViewObjectPresenter
import java.text.NumberFormat

/**
 * listener receives the button clicks. userDataManager is used only in bind, to find the Instagram
 * handle whose deletePeriod labels the post count.
 */
class InstagramArchivePostCheckupAdapter(
    val listener: InstagramArchiveRecommendationListener,
    val userDataManager: ServiceController
) : ViewObjectPresenter(R.layout.item_privacy_checkup_recommendation) {

    interface InstagramArchiveRecommendationListener {
        fun onConfirm(model: InstagramArchiveRecommendationModel)
        fun onIgnore(model: InstagramArchiveRecommendationModel)
        fun onDetails(model: InstagramArchiveRecommendationModel)
    }

    /**
     * bind casts every item to this class with a hard cast, so an item of any other type throws
     * ClassCastException.
     */
    override fun getItemClass(): Class<*> {
        return InstagramArchivePostCheckupModel::class.java
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldModel = (oldItem as InstagramArchivePostCheckupModel)
        val newModel = (newItem as InstagramArchivePostCheckupModel)
        return true
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflateLayout(parent, viewType)
        return InstagramArchivePostViewHolder(itemView)
    }

    override fun bind(viewHolder: ViewHolder, item: Any) {
        val holder = viewHolder as InstagramArchivePostViewHolder
        val model = item as InstagramArchivePostCheckupModel
        val recommendation = model.recommendationType
        val resolveData = model.resolveData

        // Only the saving_posts and deleting_posts results with a non-zero postCount get the
        // formatted title. For example, postCount 12 gives the delete-period title filled with 12
        // and the storage label. A postCount of 0, any other message or a null resolveData falls
        // back to recommendation.content.
        holder.contentText.text = if (resolveData?.successMessage == "saving_posts" ||
            resolveData?.successMessage == "deleting_posts") {
            val postCount = recommendation.postCount
            if (postCount != 0) {
                // Falls back to the stored Instagram handle when the current one is missing or not valid
                var serviceHandle = userDataManager.getServiceHandle(ServiceType.INSTAGRAM, null)
                if (serviceHandle == null || !serviceHandle.isConfigured()) {
                    serviceHandle = userDataManager.findServiceHandle(ServiceType.INSTAGRAM, null)
                }
                val archiveLabel = InstagramArchiveHelper.getStorageLabel(
                    serviceHandle?.deletePeriod,
                    holder.context
                )
                holder.context.getString(R.string.instagram_archiving_delete_period_title, postCount, archiveLabel)
            } else {
                recommendation.content
            }
        } else {
            recommendation.content
        }

        // The as? String cast turns a successMessage that is not a String, or a missing
        // resolveData, into null instead of throwing.
        holder.adviceText.text = InstagramArchiveTask.getStatusText(
            holder.context,
            resolveData?.successMessage as? String,
            recommendation.contentPlus
        )
        holder.headerImage.setImageResource(recommendation.illustration)
        holder.confirmButton.setText(recommendation.buttonText)

        val instagramTaskProgress = resolveData?.resolveProgress
        // The task counts as running only when resolveData and its resolveProgress are both
        // present and isLoading is true; a finished or absent task takes the idle branch below.
        val isTaskRunning = resolveData != null && instagramTaskProgress != null && instagramTaskProgress.isLoading

        // Repeating resolveData != null lets the compiler smart-cast it for the progress read
        // further down. The !! there holds because isTaskRunning already required resolveProgress.
        if (resolveData != null && isTaskRunning) {
            holder.confirmButton.isEnabled = false
            holder.ignoreButton.isEnabled = false

            // Each progress view is faded in only while it is not yet visible, so later binds
            // during the same run skip the fade. The animator is stored in the tag for unbind to
            // cancel.
            if (holder.progressBar.visibility != View.VISIBLE) {
                val fadeIn = holder.progressBar.fadeIn()
                holder.progressBar.tag = fadeIn
            }
            if (holder.progressDescriptionText.visibility != View.VISIBLE) {
                val fadeIn = holder.progressDescriptionText.fadeIn()
                holder.progressDescriptionText.tag = fadeIn
            }
            if (holder.progressPercentText.visibility != View.VISIBLE) {
                val fadeIn = holder.progressPercentText.fadeIn()
                holder.progressPercentText.tag = fadeIn
            }

            // The callback value is scaled to a fraction before formatting: progress 42 becomes
            // 0.42, shown as 42% in an English locale.
            holder.progressBar.animateProgressTo(resolveData.resolveProgress!!.progress) { progress ->
                holder.progressPercentText.text = percentFormat.format(progress / 100.0)
            }
        } else {
            holder.confirmButton.isEnabled = true
            holder.ignoreButton.isEnabled = true

            if (holder.confirmButton.visibility != View.VISIBLE) {
                val fadeIn = holder.confirmButton.fadeIn()
                holder.confirmButton.tag = fadeIn
            }
            if (holder.ignoreButton.visibility != View.VISIBLE) {
                val fadeIn2 = holder.ignoreButton.fadeIn()
                holder.ignoreButton.tag = fadeIn2
            }
            // The bar is faded out only when it is visible and fully opaque, so a bar still
            // partway through its fade-in is left as it is.
            if (holder.progressBar.visibility == View.VISIBLE &&
                holder.progressBar.alpha == 1f) {
                val fadeOut = holder.progressBar.fadeOut(3)
                holder.progressBar.tag = fadeOut
            }
            if (holder.progressDescriptionText.visibility == View.VISIBLE) {
                val fadeOut = holder.progressDescriptionText.fadeOut(3)
                holder.progressDescriptionText.tag = fadeOut
            }
            if (holder.progressPercentText.visibility == View.VISIBLE) {
                val fadeOut = holder.progressPercentText.fadeOut(3)
                holder.progressPercentText.tag = fadeOut
            }

            holder.progressBar.progress = 0
            holder.progressPercentText.text = ""
        }

        // A setup recommendation outside a running task turns the ignore button into a
        // wrap-content configure button that opens details. Otherwise the button keeps its layout
        // width and reports ignore. Confirm goes to onConfirm in both cases.
        if (recommendation.isInstagramArchiveSetup && !isTaskRunning) {
            holder.ignoreButton.text = holder.context.getString(R.string.twitter_archive_recommendation_configure_text)
            // requestLayout is needed because editing the existing layoutParams in place does not
            // remeasure the button.
            holder.ignoreButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.ignoreButton.requestLayout()
            holder.ignoreButton.setOnClickListener { listener.onDetails(recommendation) }
            holder.confirmButton.setOnClickListener { listener.onConfirm(recommendation) }
        } else {
            holder.ignoreButton.text = holder.context.getString(R.string.item_recommendation_ignore_button_text_do_nothing)
            holder.ignoreButton.layoutParams.width = holder.ignoreButtonWidth
            holder.ignoreButton.requestLayout()
            holder.ignoreButton.setOnClickListener { listener.onIgnore(recommendation) }
            holder.confirmButton.setOnClickListener { listener.onConfirm(recommendation) }
        }
    }

    /**
     * Dropping the click listeners stops a recycled holder from reporting clicks for the item it
     * last showed.
     */
    override fun unbind(viewHolder: ViewHolder) {
        val holder = viewHolder as InstagramArchivePostViewHolder
        holder.ignoreButton.setOnClickListener(null)
        holder.confirmButton.setOnClickListener(null)
        holder.confirmButton.isEnabled = true
        holder.ignoreButton.isEnabled = true

        cancelTagAnimator(holder.progressBar)
        cancelTagAnimator(holder.progressDescriptionText)
        cancelTagAnimator(holder.progressPercentText)
    }

    // Cancels a fade animator kept in the view's tag and clears the tag
    fun cancelTagAnimator(view: View) {
        val animator = view.tag as? ViewPropertyAnimator
        animator?.cancel()
        view.tag = null
    }

    class InstagramArchivePostViewHolder(view: View) : ViewHolder(view) {
        val contentText: TextView = view.findViewById(R.id.recommendation_content)
        val adviceText: TextView = view.findViewById(R.id.advice_content_textview)
        val headerImage: ImageView = view.findViewById(R.id.recommendation_header_image)
        val confirmButton: MaterialButton = view.findViewById(R.id.recommendation_confirm_button)
        val ignoreButton: MaterialButton = view.findViewById(R.id.recommendation_ignore_button)
        /**
         * Read once when the holder is built, before any bind can set WRAP_CONTENT, so the idle
         * branch can restore the layout's own width.
         */
        val ignoreButtonWidth: Int = ignoreButton.layoutParams.width
        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.recommendation_progress_bar)
        val progressDescriptionText: TextView = view.findViewById(R.id.progress_description_textview)
        val progressPercentText: TextView = view.findViewById(R.id.progress_percent_textview)
    }

    /**
     * One percent formatter per adapter, shared by every holder it binds. It expects a fraction,
     * so 0.42 formats as 42%.
     */
    val percentFormat = NumberFormat.getPercentInstance()

}
