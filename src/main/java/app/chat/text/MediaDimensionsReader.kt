/*
 * Reads a video's width and height through MediaMetadataRetriever and returns them together with
 * their height-to-width ratio. It does not throw on failure.
 */
package app.chat.text

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

object MediaDimensionsReader {

    fun readDimensions(
        context: Context,
        filePath: Uri
    ): MediaDimensions {
        var width = -1
        var height = -1
        var aspect = -1f

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, filePath)
            // A missing or non-numeric value throws, and the catch swallows it. Any value not read
            // before the failure stays -1. For example, if the height fails, the width is kept but
            // the height and ratio stay -1.
            width = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toInt()
                ?: throw RuntimeException("Retrieving video width metadata returned null!")
            height = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toInt()
                ?: throw RuntimeException("Retrieving video height metadata returned null!")
            // The ratio is height over width: a video 1920 wide and 1080 high gives 0.5625.
            aspect = height.toFloat() / width
        } catch (t: Exception) {
        } finally {
            // Errors from release are swallowed so the result is still returned.
            runCatching { retriever.release() }
        }
        return MediaDimensions(filePath.toString(), width, height, aspectRatio = aspect)
    }
}
