/*
 * Renders an archived Facebook post as a list row with body text plus an appended link, author
 * name, date, reaction and comment counts, a circular avatar and a nested media list.
 * createViewHolder sets up each row's nested media RecyclerView once and shares one view pool
 * across all rows. onBindViewHolder fills the row from a FacebookArchivePost, and onViewRecycled
 * undoes that bind. Media adapters are either reused from adaptersByPostId by post id or attached
 * later by a MediaAttachRunnable posted to the media recycler. That runnable is kept in
 * PostViewHolder.pendingRunnable so recycling can cancel it.
 */
package app.archive2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.media2.ImageLoader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.text.getLocale
import app.dispatch2.MediaAttachRunnable
import app.media2.MediaAdapter
import com.dorlalin.R
import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost
import com.dorlalin.core.entity.vault.facebook.PostMedia
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class FacebookPostAdapter

constructor(context: Context, mediaItemAdapterListener: MediaAdapter.MediaItemListener)
    : ViewObjectPresenter(R.layout.item_archived_content_facebook) {

    companion object {

        @SuppressLint("SimpleDateFormat")
        val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * Converts an integer to a human-readable string
         */
        fun formatCount(count: Int, plusSuffix: Boolean): String {
            // Zero gives an empty string. The plus suffix is only added from 10 upwards, so 3 with
            // plusSuffix gives "3" but 12 gives "12+". Grouping follows the default locale, so
            // 1234 becomes "1,234" in US English.
            return when {
                count == 0 -> ""
                count < 10 -> "%,d".format(count)
                plusSuffix -> "$count+"
                else -> "%,d".format(count)
            }
        }
    }

    // FIELDS

    val listener: MediaAdapter.MediaItemListener = mediaItemAdapterListener
    // One pool is shared by every row's media RecyclerView, so media item views scrolled out in
    // one post can be reused by another.
    val recycledViewPool = RecyclerView.RecycledViewPool()
    // Media adapters keyed by post id, in insertion order; onBindViewHolder attaches an entry
    // found here instead of scheduling a new MediaAttachRunnable.
    val adaptersByPostId = LinkedHashMap<String, MediaAdapter>()

    private val dateFormatter: SimpleDateFormat
    private val modelClass = FacebookArchivePost::class.java

    init {
        val configuration = context.resources.configuration
        val locale = getLocale(configuration)
        // The pattern is a fixed month/day/year whatever the locale; the formatter keeps the
        // default time zone, so the shown day can differ from the UTC day parsed from createdAt.
        this.dateFormatter = SimpleDateFormat("MM/dd/yy", locale)
    }

    // IMPLEMENTED METHODS

    override fun getModelClass(): Class<FacebookArchivePost> {
        return this.modelClass
    }

    override fun onBindViewHolder(viewHolder: ObjectPresenter.ViewHolder, item: Any) {

        val postViewHolder = viewHolder as PostViewHolder
        val model = item as FacebookArchivePost
        val sharedPost = model.sharedPost

        var postText = model.text

        // A null or blank post text falls back to the shared post's text, or to an empty string
        // when there is no shared post.
        if (postText == null || postText.isBlank()) {
            postText = sharedPost?.text ?: ""
        }

        // If the URL is in the text, don't add it again

        val bodyTextBuilder = StringBuilder(postText)

        // Check for a shared post URL
        val sharedImageUrl = sharedPost?.url
        val imageUrl = model.additionalData?.url

        // The shared post URL takes priority; the additional data URL is only appended when the
        // shared one is missing, blank or already in the text. The case-insensitive contains check
        // keeps a URL already written in the text from showing twice.
        if (sharedImageUrl != null && !sharedImageUrl.isBlank() && !postText.contains(sharedImageUrl, true)) {
            bodyTextBuilder.append("\n")
            bodyTextBuilder.append(sharedImageUrl)
        }

        // Check for the additional data URL
        else if (imageUrl != null && !imageUrl.isBlank() && !postText.contains(imageUrl, true)) {
            bodyTextBuilder.append("\n")
            bodyTextBuilder.append(imageUrl)
        }

        // Set the body copy
        postViewHolder.bodyView.text = bodyTextBuilder.toString()

        // Set the username
        postViewHolder.usernameView.text = model.profileDetails?.displayName

        // Set the content date
        val targetDate = ISO_DATE_FORMAT.parse(model.createdAt)
        // A createdAt that does not match ISO_DATE_FORMAT makes parse throw a ParseException.
        postViewHolder.dateView.text = dateFormatter.format(targetDate)

        // Set liked

        val liked = model.reactions
        val likedImageView = postViewHolder.likedIcon
        val likedTextView = postViewHolder.likedView

        // If this is zero, hide the views
        if (liked == 0) {
            // INVISIBLE rather than GONE keeps the icon and label in the layout, so the row does
            // not shift between posts with and without reactions.
            likedImageView.visibility = View.INVISIBLE
            likedTextView.visibility = View.INVISIBLE
            likedTextView.text = ""
        }
        else {
            likedImageView.visibility = View.VISIBLE
            likedTextView.visibility = View.VISIBLE
            likedTextView.text = formatCount(model.reactions, false)
        }

        // Set comments

        val commentCount = model.comments?.size ?: 0
        val commentImageView = postViewHolder.commentIcon
        val commentTextView = postViewHolder.commentView

        // If this is zero, hide the views
        if (commentCount == 0) {
            commentImageView.visibility = View.INVISIBLE
            commentTextView.visibility = View.INVISIBLE
            commentTextView.text = ""
        }
        else {
            commentImageView.visibility = View.VISIBLE
            commentTextView.visibility = View.VISIBLE
            // Comments use the plus suffix: 12 comments show "12+", while 5 show "5".
            commentTextView.text = formatCount(commentCount, true)
        }

        // Load the avatar
        val avatarImageView = postViewHolder.avatarView
        val context = avatarImageView.context
        // A new ImageLoader is built on each bind; onViewRecycled builds another from the holder's
        // context to clear the same image view.
        val loader = ImageLoader(context)

        val avatarUrl = model.profileDetails?.profileUrl
        val fallBackToDefaultImage = avatarUrl == null || avatarUrl.isBlank()
        val manager = loader.requestManager
        when {
            fallBackToDefaultImage -> {
                // A null or blank avatar URL shows the default circle drawable, uncropped.
                val builder = manager.load(R.drawable.circle_jumbo)
                loader.requestBuilder = builder
            }
            else -> {
                val builder = manager.load(avatarUrl)
                loader.requestBuilder = builder
                loader.requestBuilder = builder?.circleCrop()
            }
        }
        loader.requestBuilder?.into(avatarImageView)

        // Combine the media and shared post media into a single list

        val media: MutableList<PostMedia> = model.media?.toMutableList() ?: ArrayList()

        if (sharedPost != null) {
            // Shared post media is appended after the post's own media, so the post's own items
            // come first in the nested list.
            sharedPost.media?.forEach { media.add(it) }
        }

        val hasMedia = !media.isEmpty()
        val mediaRecyclerView = postViewHolder.mediaRecycler

        if (hasMedia) {

            // The media adapter is attached only when necessary,
            // after the view holder is done binding

            // Use the previously created adapter, if any
            val previousAdapter = adaptersByPostId.get(model.id)
            if (previousAdapter != null) {
                // A stored adapter is attached at once, so returning to a post does not wait for
                // another deferred attach.
                mediaRecyclerView.adapter = previousAdapter
            }

            else {
                // Defer attaching the media until the recycler view handles its queue
                val renderJob = MediaAttachRunnable(this, media, postViewHolder, model)
                postViewHolder.pendingRunnable = renderJob
                // Posting to the media recycler runs the job after the current bind and layout
                // pass. Keeping it in pendingRunnable lets onViewRecycled remove it if the row is
                // recycled first.
                mediaRecyclerView.post(renderJob)
            }
        }

        else {
            // Posts without media drop any adapter left from an earlier bind of this holder.
            mediaRecyclerView.adapter = null
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ObjectPresenter.ViewHolder {

        val view = inflateLayout(parent, viewType)
        val viewHolder = PostViewHolder(view)

        // Set the layout manager
        val context = viewHolder.context
        val layoutManager = LinearLayoutManager(context)
        val mediaRecyclerView = viewHolder.mediaRecycler
        mediaRecyclerView.layoutManager = layoutManager
        // Each row's nested list is laid out vertically and draws its item views from the shared
        // pool.
        mediaRecyclerView.setRecycledViewPool(this.recycledViewPool)

        // When we refresh the content, the adapter can keep the same recycler view.
        // This will remove the animation
        val itemAnimator = mediaRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // With change animations off, resubmitting to the same media adapter redraws items in
            // place instead of cross-fading them.
            itemAnimator.supportsChangeAnimations = false
        }

        return viewHolder
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldModel = oldItem as FacebookArchivePost
        val updatedModel = newItem as FacebookArchivePost
        return updatedModel.id == oldModel.id
    }

    override fun onViewRecycled(viewHolder: ObjectPresenter.ViewHolder) {

        val postViewHolder = viewHolder as PostViewHolder
        val pendingRunnable = postViewHolder.pendingRunnable
        val mediaRecyclerView = postViewHolder.mediaRecycler

        if (pendingRunnable != null) {
            // Cancelling keeps a deferred media attach from landing on a holder that is about to
            // show another post.
            mediaRecyclerView.removeCallbacks(pendingRunnable)
        }

        postViewHolder.pendingRunnable = null

        val imageView = postViewHolder.avatarView
        val context = viewHolder.context
        val loader = ImageLoader(context)
        // Clearing stops an avatar load that is still running from finishing into the recycled
        // view.
        loader.clear(imageView)

        imageView.setImageDrawable(null)
        mediaRecyclerView.adapter = null

        postViewHolder.usernameView.text = null
        postViewHolder.dateView.text = null
        postViewHolder.bodyView.text = null
        postViewHolder.handleView.text = null
        // Visibilities go back to VISIBLE and texts to null; the next bind sets them again from
        // its own model.
        postViewHolder.likedIcon.visibility = View.VISIBLE
        postViewHolder.likedView.text = null
        postViewHolder.likedView.visibility = View.VISIBLE
        postViewHolder.commentView.text = null
        postViewHolder.commentView.visibility = View.VISIBLE
        postViewHolder.commentIcon.visibility = View.VISIBLE
    }

    /**
     * View Holder
     */
    class PostViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {

        /**
         * Can be null.
         * Used to cancel the pending execution of [MediaAttachRunnable] if scrolling occurs
         */
        var pendingRunnable: Runnable? = null
        /**
         * Each view is looked up once, when the holder is created.
         */
        val avatarView = itemView.findViewById<ImageView>(R.id.archived_content_facebook_avatar)
        val dateView = itemView.findViewById<TextView>(R.id.archived_content_facebook_date)
        val handleView = itemView.findViewById<TextView>(R.id.archived_content_facebook_handle)
        val usernameView = itemView.findViewById<TextView>(R.id.archived_content_facebook_username)
        val bodyView = itemView.findViewById<TextView>(R.id.archived_content_facebook_post_body)
        val likedView = itemView.findViewById<TextView>(R.id.archived_content_facebook_liked_text)
        val commentView = itemView.findViewById<TextView>(R.id.archived_content_facebook_comment_text)
        val mediaRecycler = itemView.findViewById<RecyclerView>(R.id.archived_content_facebook_recycler_view)
        val likedIcon = itemView.findViewById<ImageView>(R.id.archived_content_facebook_liked_icon)
        val commentIcon = itemView.findViewById<ImageView>(R.id.archived_content_facebook_comment_icon)
    }
}
