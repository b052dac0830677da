/*
 * Loads the archived Facebook posts saved as JSON files in the posts directory and returns them
 * newest first. ArchivedPostLoader turns each file into a FacebookArchivePost and gives it a
 * __timestamp__ taken from its createdAt text, which TimestampComparator then sorts on. When the
 * storage is the phone, the loader also fills in local file paths for the post's media under the
 * Facebook media folder. A file that fails to read or parse is dropped, and the rest of the load
 * goes on.
 */
package app.archive6

import android.content.Context
import android.net.Uri
import app.period.ArchiveStorage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost
import com.dorlalin.core.entity.vault.facebook.PostMedia
import com.dorlalin.core.service.ServiceType
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type
import java.text.SimpleDateFormat

class ArchivedDataLoader(
    private val source: ArchiveStorage?,
    private val context: Context
) {
    fun load(): List<FacebookArchivePost> {
        // A null storage choice counts as phone storage, so media paths are filled in.
        val source = source ?: ArchiveStorage.PHONE
        val gson = GsonBuilder().create()
        val type = ArchivedDataTypeToken().type
        val postsDir = FacebookPostArchiveTask.getPostsDirectory(context)
        val mediaDir = File(context.filesDir, ServiceType.FACEBOOK.type + "/media/")
        val dateFormat = FacebookPostArchiveTask.createUtcDateFormat()
        // listFiles returns null when the directory is missing or unreadable, which gives an empty
        // result. Nulls are filtered out before sorting, so the comparator only sees loaded posts.
        val posts = (postsDir.listFiles() ?: emptyArray())
            .asSequence()
            .map(ArchivedPostLoader(
                source, mediaDir, gson, type, dateFormat))
            .filterNotNull()
            .sortedWith(TimestampComparator())
            .toList()

        return posts
    }

    class ArchivedPostLoader(
        private val source: ArchiveStorage,
        private val mediaDir: File,
        private val gson: Gson,
        private val type: Type,
        private val dateFormat: SimpleDateFormat
    ): Function1<File, FacebookArchivePost?> {
        override fun invoke(file: File): FacebookArchivePost? {
            try {
                val post = FileReader(file).use { reader ->
                    gson.fromJson<FacebookArchivePost>(reader, type)
                }
                val id = post.id
                val createdAt = post.createdAt
                // A missing createdAt gives 0, which sorts the post last. Text the format cannot
                // parse throws, and the catch below then drops the post.
                val __timestamp__ = createdAt?.let { dateFormat.parse(it) }?.time ?: 0L
                post.__timestamp__ = __timestamp__
                // The new list holds the same PostMedia objects, so setting file below changes the
                // post's own media and its shared post's media.
                val combinedMedia = ArrayList<PostMedia>(post.media ?: ArrayList<PostMedia>())
                post.sharedPost?.media?.forEach {
                    combinedMedia.add(it)
                }
                if (combinedMedia.isNotEmpty()) {
                    when (source) {
                        ArchiveStorage.PHONE -> {
                            for (media in combinedMedia) {
                                // Example: for post id 42, a media URL whose path ends in
                                // /photo.jpg gets the file "<mediaDir>/42/photo.jpg". A null URL
                                // gives an empty filename.
                                val filename = media?.url?.let { Uri.parse(it).lastPathSegment } ?: ""
                                val filepath = "${mediaDir.absolutePath}/$id/$filename"
                                media?.file = filepath
                            }
                        }
                        else -> {
                        }
                    }
                }
                return post
            } catch (ignore: Exception) {
                return null
            }
        }
    }

    class TimestampComparator : Comparator<FacebookArchivePost?> {
        override fun compare(first: FacebookArchivePost?, second: FacebookArchivePost?): Int {
            // Comparing second to first gives descending order: timestamps 100 and 300 put 300
            // first.
            return second!!.__timestamp__.compareTo(first!!.__timestamp__)
        }
    }

    class ArchivedDataTypeToken : TypeToken<FacebookArchivePost>()
}
