/*
 * Binds archived Instagram posts into list rows showing the caption, comment and like counts,
 * owner name and handle, post date, a circular avatar and a nested media list. Row views and the
 * nested list's layout are set up once in createViewHolder, filled in bindViewHolder and reset in
 * recycle. Media adapters are looked up in adapterCache by post id. When none is cached, a
 * MediaRunnable is posted to the row's media RecyclerView and kept in the holder so recycle can
 * remove it if the row is reused first. All nested media lists share one RecycledViewPool.
 */
package app.archive2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.text.getLocale
import app.dispatch2.MediaRunnable
import app.media2.ImageLoader
import app.media2.MediaAdapter
import com.dorlalin.R
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost
import presenter.ObjectPresenter
import presenter.ViewObjectPresenter
import java.text.SimpleDateFormat
import java.util.Date

class InstagramPostAdapter(context: Context,
    val listener: MediaAdapter.MediaItemListener) : ViewObjectPresenter(
    R.layout.item_archived_content_instagram) {

    /**
     * Short numeric date with a two-digit year, formatted for the locale of the device
     * configuration at construction time.
     */
    val dateFormat = SimpleDateFormat("MM/dd/yy", context.resources.configuration.getLocale())
    /**
     * Shared by every row's media RecyclerView so item views from one post's media list can be
     * reused in another's.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Keyed by post id. This class only reads it, so a row skips the posted media job only if an
     * adapter was stored for that id elsewhere.
     */
    val adapterCache = mutableMapOf<String, MediaAdapter>()

    class InstagramViewHolder(view: View) : ObjectPresenter.ViewHolder(view) {
        // Set when a media job is posted in bindViewHolder and cleared in recycle. Keeping the
        // callback is what lets a queued job be removed.
        var pendingRunnable: Runnable? = null

        val avatarView: ImageView = view.findViewById(R.id.archived_content_instagram_avatar)
        val dateView: TextView = view.findViewById(R.id.archived_content_instagram_date)
        val handleView: TextView = view.findViewById(R.id.archived_content_instagram_handle)
        val nameView: TextView = view.findViewById(R.id.archived_content_instagram_username)
        val bodyView: TextView = view.findViewById(R.id.archived_content_instagram_post_body)
        val likeIconView: ImageView = view.findViewById(R.id.archived_content_instagram_liked_icon)
        val likeCountView: TextView = view.findViewById(R.id.archived_content_instagram_liked_text)
        val commentIconView: ImageView = view.findViewById(R.id.archived_content_instagram_comment_icon)
        val commentCountView: TextView = view.findViewById(R.id.archived_content_instagram_comment_text)
        val mediaRecyclerView: RecyclerView = view.findViewById(R.id.archived_content_instagram_recycler_view)
    }

    override fun recycle(viewHolder: ObjectPresenter.ViewHolder) {
        val holder = viewHolder as InstagramViewHolder
        // Removing the queued job first stops it from running against a row that will next show a
        // different post.
        holder.pendingRunnable?.let { holder.mediaRecyclerView.removeCallbacks(it) }
        holder.pendingRunnable = null

        ImageLoader(holder.context).clear(holder.avatarView)
        holder.avatarView.setImageDrawable(null)
        holder.dateView.text = null
        holder.handleView.text = null
        holder.nameView.text = null
        holder.bodyView.text = null
        holder.likeCountView.text = null
        holder.commentCountView.text = null
        // Detaching the adapter lets the nested list hand its item views back to the shared pool.
        holder.mediaRecyclerView.adapter = null
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): InstagramViewHolder {
        val viewHolder = InstagramViewHolder(inflateLayout(parent, viewType))

        // Each row needs its own layout manager, because a LayoutManager can be attached to only
        // one RecyclerView.
        val layoutManager = LinearLayoutManager(viewHolder.context)
        with(viewHolder.mediaRecyclerView) {
            this.layoutManager = layoutManager
            setRecycledViewPool(recycledViewPool)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        return viewHolder
    }

    override fun bindViewHolder(viewHolder: ObjectPresenter.ViewHolder, model: Any) {
        val holder = viewHolder as InstagramViewHolder; val item = model as InstagramArchivePost
        holder.apply {
            // The caption is the text of the first caption edge. Any null link in that chain
            // leaves the body empty.
            val caption = item.edge_media_to_caption?.edges?.firstOrNull()?.node?.text
            bodyView.text = caption
            // Counts get locale grouping, so 12345 shows as "12,345" in an English locale. A
            // missing count shows "0".
            commentCountView.text = item.edge_media_to_comment?.count?.let { "%,d".format(it) } ?: "0"
            likeCountView.text = item.edge_media_preview_like?.count?.let { "%,d".format(it) } ?: "0"
            nameView.text = item.owner.username

            // Reuses the handle string resource that the Twitter rows use, filled with the owner's
            // username.
            handleView.text = context.resources.getString(R.string.twitter_archive_user_handle_string, item.owner.username).format()
            // Date takes milliseconds, so taken_at_timestamp is treated here as a millisecond
            // value.
            dateView.text = dateFormat.format(Date(item.taken_at_timestamp))

            val imageLoader = ImageLoader(avatarView.context)

            val profileUrl = item.profileDetails?.profileUrl
            // With no profile URL, the bundled circle drawable is loaded without cropping.
            // Otherwise the URL is loaded and circle-cropped; the second assignment replaces the
            // first, so the cropped request is the one applied.
            if (profileUrl.isNullOrBlank()) {
                imageLoader.requestBuilder = imageLoader.requestManager.load(R.drawable.circle_jumbo)
            } else {
                val request = imageLoader.requestManager.load(profileUrl)
                imageLoader.requestBuilder = request
                imageLoader.requestBuilder = request?.circleCrop()
            }
            imageLoader.requestBuilder?.into(avatarView)

            // A null list is treated as empty, which clears the media list below.
            val displayResources = item.display_resources ?: listOf()

            if (displayResources.isNotEmpty()) {
                // A cached adapter for this post id is attached at once. Otherwise the work is
                // posted so it runs on the view's message queue after this bind returns.
                val cachedAdapter = adapterCache[item.id]
                if (cachedAdapter != null) {
                    mediaRecyclerView.adapter = cachedAdapter
                } else {
                    val runnable = MediaRunnable(this@InstagramPostAdapter, displayResources, holder, item)
                    pendingRunnable = runnable
                    mediaRecyclerView.post(runnable)
                }
            } else {
                mediaRecyclerView.adapter = null
            }
        }
    }

    override fun getItemClass() = InstagramArchivePost::class.java

    /**
     * Rows count as the same item whenever their post ids match, whatever their other fields hold.
     */
    override fun areItemsTheSame(oldItem: Any,
        newItem: Any) = (newItem as InstagramArchivePost).id == (oldItem as InstagramArchivePost).id
}
