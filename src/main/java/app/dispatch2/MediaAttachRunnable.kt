package app.dispatch2

import android.net.Uri
import app.archive2.FacebookPostAdapter
import app.media2.MediaAdapter
import com.dorlalin.core.entity.media.MediaItem
import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost
import com.dorlalin.core.entity.vault.facebook.PostMedia
import java.io.File

/**
 * Attaches an archived Facebook post's photos and videos to its row, posted on the row's media list
 * so it runs after binding. The media adapter is kept per post, so the post reuses it when it comes
 * back on screen. A downloaded copy is shown before the remote URL; media of any other type is left
 * out.
 */
class MediaAttachRunnable(
    private val adapter: FacebookPostAdapter,
    private val media: List<PostMedia>,
    private val holder: FacebookPostAdapter.PostViewHolder,
    private val post: FacebookArchivePost,
) : Runnable {

    override fun run() {
        holder.pendingRunnable = null
        val items = media.mapNotNull { item ->
            val source = item.file?.takeIf { it.isNotBlank() }?.let { Uri.fromFile(File(it)) }
                ?: item.url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
            when {
                source == null -> null
                item.isVideo() -> MediaItem(MediaItem.MEDIA_TYPE_VIDEO, source)
                item.isPhoto() -> MediaItem(MediaItem.MEDIA_TYPE_IMAGE, source)
                else -> null
            }
        }
        val mediaAdapter = MediaAdapter(items, adapter.listener)
        adapter.adaptersByPostId[post.id] = mediaAdapter
        holder.mediaRecycler.adapter = mediaAdapter
    }
}
