package app.dispatch2

import app.archive2.DisplayResourceMediaMapper
import app.archive2.InstagramPostAdapter
import app.media2.MediaAdapter
import com.dorlalin.core.entity.vault.instagram.DisplayResource
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost

/**
 * Attaches an archived Instagram post's photos and videos to its row, posted on the row's media list
 * so it runs once the list has its width (videos are sized from it). The media adapter is kept per
 * post, so the post reuses it when it comes back on screen.
 */
class MediaRunnable(
    private val adapter: InstagramPostAdapter,
    private val displayResources: List<DisplayResource>,
    private val holder: InstagramPostAdapter.InstagramViewHolder,
    private val post: InstagramArchivePost,
) : Runnable {

    override fun run() {
        holder.pendingRunnable = null
        val items = displayResources.mapNotNull(DisplayResourceMediaMapper(adapter, holder))
        val mediaAdapter = MediaAdapter(items, adapter.listener)
        adapter.adapterCache[post.id] = mediaAdapter
        holder.mediaRecyclerView.adapter = mediaAdapter
    }
}
