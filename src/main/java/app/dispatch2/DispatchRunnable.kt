package app.dispatch2

import app.archive2.TwitterPostAdapter
import app.media2.MediaAdapter
import com.dorlalin.core.entity.media.MediaItem
import com.dorlalin.core.entity.vault.TweetModel

/**
 * Attaches an archived tweet's photos and videos to its row, posted on the row's media list so it
 * runs after binding. Each medium is shown from its downloaded copy when there is one; GIFs play as
 * videos. The media adapter is kept per tweet, so the tweet reuses it when it comes back on screen.
 */
class DispatchRunnable(
    private val adapter: TwitterPostAdapter,
    private val holder: TwitterPostAdapter.TwitterViewHolder,
    private val tweet: TweetModel,
) : Runnable {

    override fun run() {
        holder.pendingRunnable = null
        val items = tweet.media.map { media ->
            val uri = TwitterPostAdapter.resolveMediaUri(holder.context, media)
            val type = if (media.type == "photo") MediaItem.MEDIA_TYPE_IMAGE else MediaItem.MEDIA_TYPE_VIDEO
            MediaItem(type, uri)
        }
        val mediaAdapter = MediaAdapter(items, adapter.listener)
        adapter.adapterCache[tweet.id_str] = mediaAdapter
        holder.mediaRecyclerView.adapter = mediaAdapter
    }
}
