/*
 * Downloads every resource's source URL concurrently on the IO dispatcher within the caller's
 * scope, and reports whether all of them succeeded.
 */
package app.instagram

import android.net.Uri
import app.dispatch.TaskRunner
import com.dorlalin.core.entity.vault.instagram.DisplayResource
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DownloadPostMediaJob(
    private val resources: List<DisplayResource>,
    private val task: InstagramArchiveTask,
    private val mediaId: String
) {
    suspend fun execute(scope: CoroutineScope): Boolean {
        // No resources counts as success.
        if (resources.isEmpty()) {
            return true
        }

        // Resources with a null src are skipped but still counted in resources.size. So three
        // resources with one null src and two successful downloads give 2 against 3, which is
        // false.
        val bodies = resources.mapNotNull { it.src }.map { src ->
            scope.async<Boolean>(Dispatchers.IO) {
                InstagramArchiveTask.logSource(src)
                // Saved as <post id>/<the URL's last segment>, where parsePost looks for it.
                val name = Uri.parse(src)?.lastPathSegment ?: return@async false
                task.mediaDownloader.runWithMode(ServiceType.INSTAGRAM.type, url = src, fileName = "$mediaId/$name")
            }
        }.awaitAll()

        return bodies.count { it } == resources.size
    }
}
