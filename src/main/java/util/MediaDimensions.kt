package util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/** A video's frame size; aspectRatio is height per unit of width, -1 when the size is unknown. */
data class MediaDimensions(val width: Int, val height: Int) {
    val aspectRatio: Float get() = if (width > 0 && height > 0) height.toFloat() / width else -1F
}

/** Reads the frame size of the video at [uri]; a video that can't be read gives an unknown size. */
fun Context.getMediaDimensions(uri: Uri): MediaDimensions {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(this, uri)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: -1
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: -1
        MediaDimensions(width, height)
    } catch (e: RuntimeException) {
        MediaDimensions(-1, -1)
    } finally {
        retriever.release()
    }
}
