package chat

import android.widget.LinearLayout
import com.dorlalin.core.entity.chat.VideoBlock
import com.dorlalin.ui.widget.VideoPlayerView
import util.getMediaDimensions

/**
 * Inserts a video view at index in the holder's message stack, sized to the stack's width, then
 * removes itself from pendingVideoTasks.
 */
class VideoLayoutTask(
        val holder: ChatMessageAdapter.ChatMessageViewHolder,
        val adapter: ChatMessageAdapter,
        val block: VideoBlock,
        val index: Int) : Runnable
{

    override fun run() {

        // Obtain MessageStack
        val messageStack = holder.messageStack

        // Obtain VideoPlayerView instance
        val videoView = adapter.pool.videoPool.acquire() as VideoPlayerView?
            ?: VideoPlayerView(adapter.pool.context)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                }

        // Read aspect ratio of media
        val params = videoView.layoutParams as LinearLayout.LayoutParams
        val mediaDimensions = videoView.context.getMediaDimensions(block.uri)
        // A ratio of -1 or below counts as unknown and falls back to 0.5625, which is height per
        // unit of width.
        val aspectRatio = if (mediaDimensions.aspectRatio > -1F)
            mediaDimensions.aspectRatio
        else 0.5625F // default to 16:9

        // Adjust video size relative to MessageStack size
        params.apply {
            width = messageStack.width
            // Height is width times ratio, truncated. A 1080 px wide stack gives 1080 × 0.5625 =
            // 607.5, so 607 px.
            height = (width * aspectRatio).toInt()
        }

        // Add VideoPlayerView instance to MessageStack
        messageStack.addView(videoView, index, params)

        // Bind VideoPlayerView
        videoView.videoUri = block.uri

        // Remove self from pending tasks
        holder.pendingVideoTasks -= this
    }
}
