/*
 * Turns one archived Instagram display resource into a media item for the row's media list. It
 * picks a URI, preferring the local file path over the remote src. It then works out a MIME type
 * and builds either a video item sized to the holder's media list or a plain image item. The
 * holder supplies both the context for content-URI type lookups and the RecyclerView whose width,
 * read when invoke runs, sets the video size.
 */
package app.archive2

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import com.dorlalin.core.entity.media.MediaItem
import com.dorlalin.core.entity.vault.instagram.DisplayResource
import java.io.File
import java.util.Locale

/**
 *  Maps a [DisplayResource] to a [MediaItem], or to null when it has no usable
 *  source or its type is neither video nor image.
 */
class DisplayResourceMediaMapper(private val owner: InstagramPostAdapter,
    private val holder: InstagramPostAdapter.InstagramViewHolder) : (DisplayResource) -> MediaItem? {

    /**
     * Because the class implements (DisplayResource) -> MediaItem?, an instance can be passed
     * wherever such a function is expected.
     */
    override fun invoke(displayResource: DisplayResource): MediaItem? {
        val file = displayResource.file
        val src = displayResource.src

        val uri = when {
            !file.isNullOrBlank() -> {
                Uri.fromFile(File(file!!))
            }
            !src.isNullOrBlank() -> {
                Uri.parse(src)
            }
            else -> return null
        }

        // Content URIs ask the ContentResolver. Any other scheme falls back to the extension, for
        // example ".../clip.MP4" gives "MP4", lowercased to "mp4", then "video/mp4". A failed or
        // unknown lookup becomes "", so neither branch below matches.
        val mimeType = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                holder.context.contentResolver.getType(uri)
            }
            else -> {
                try {
                    val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
                } catch (e: Exception) {
                    null
                }
            }
        } ?: ""

        val item = when {
            mimeType.startsWith("video") -> {
                // Video height keeps the source aspect ratio at full list width: a 1080x1350
                // config gives a ratio of 0.8, so a 720 px wide list yields a 720x900 item.
                val aspectRatio = displayResource.config_width.toFloat() / displayResource.config_height
                val dimension = holder.mediaRecyclerView.width

                val width = dimension
                val height = (dimension / aspectRatio).toInt()

                MediaItem(MediaItem.MEDIA_TYPE_VIDEO, uri!!, width, height)
            }
            mimeType.startsWith("image") -> {
                MediaItem(MediaItem.MEDIA_TYPE_IMAGE, uri!!)
            }
            else -> {
                null
            }
        }

        return item
    }

}
