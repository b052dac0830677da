/*
 * Holds a media file's path, pixel size, MIME type and height-to-width ratio.
 */
package app.chat.text

data class MediaDimensions(
    val filePath: String?,
    val width: Int,
    val height: Int,
    val type: String? = "video/*",
    val aspectRatio: Float
)
