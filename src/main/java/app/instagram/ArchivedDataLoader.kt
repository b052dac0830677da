/*
 * Reads every file in the Instagram archive directory through InstagramArchiveTask.parsePost,
 * using the media folder under filesDir, and returns the posts newest first. Files that parse to
 * null or throw are dropped silently.
 */
package app.instagram

import android.content.Context
import app.period.ArchiveStorage
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost
import com.dorlalin.core.service.ServiceType
import java.io.File

class ArchivedDataLoader(
    private val context: Context,
    private val serviceType: ArchiveStorage?
) {
    fun load(): List<InstagramArchivePost> {
        // A null storage falls back to PHONE.
        val storage = serviceType ?: ArchiveStorage.PHONE
        val gson = GsonBuilder().create()
        val type = ArchivedDataTypeToken().type
        val archiveDir = InstagramArchiveTask.archiveDir(context)
        val mediaDir = File(context.filesDir, "${ServiceType.INSTAGRAM.type}/media/")
        // A missing or unreadable directory yields null here, so the result is an empty list.
        val jsonFiles = archiveDir.listFiles()?.toList().orEmpty()

        return jsonFiles.mapNotNull { jsonFile ->
            try {
                InstagramArchiveTask.parsePost(
                    jsonFile = jsonFile,
                    storage = storage,
                    gson = gson,
                    type = type,
                    mediaDir = mediaDir
                )?.apply {
                    // Mutates each parsed post in place before sorting, so a timestamp of 5
                    // becomes 5000.
                    taken_at_timestamp *= 1000
                }
            } catch (_: Exception) {
                null
            }
        }.sortedByDescending { it.taken_at_timestamp }
    }

    private class ArchivedDataTypeToken : TypeToken<InstagramArchivePost>()
}
