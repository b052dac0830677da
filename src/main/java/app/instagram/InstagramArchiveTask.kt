package app.instagram

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
import app.dispatch.TaskRunner
import app.event.EventsObservable
import app.events2.ArchiveContentEvent
import app.events2.ResolveEvent
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.recommendation3.RecommendationResolver
import app.resolution.ResolveProgress
import app.service.ServiceController
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
import com.dorlalin.R
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.instagram.DisplayResource
import com.dorlalin.core.entity.vault.instagram.InstagramArchivePost
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.background.InstagramArchivePostService
import com.google.gson.Gson
import instagram.InstagramOperation
import intents.IntentConstants
import kotlinx.coroutines.launch
import notification.service.ForegroundWakeService
import org.json.JSONObject
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

/**
 * Archives the Instagram posts older than [period]: each post and its media are saved (PHONE) and
 * the post is then deleted on Instagram through the resolve script.
 */
class InstagramArchiveTask(
    context: Context,
    val storage: ArchiveStorage,
    val period: DeletePeriod,
    recommendation: ArchivableRecommendationType,
    val trigger: ResolveTrigger,
    serviceType: ServiceType,
    val webView: WebViewWrapper,
    val operationId: String?
) : ArchiveTask(context, serviceType, recommendation) {

    @Inject
    lateinit var serviceManager: ServiceManager

    @Inject
    lateinit var mediaDownloader: TaskRunner

    @Inject
    lateinit var userDataManager: ServiceController

    @Inject
    lateinit var alertManager: AlertHandler

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var zalneToManagerHelper: RecommendationResolver

    @Inject
    lateinit var intentResolver: IntentConstants

    private var archiveProgress = 0
    private var deleteProgress = 0
    private var total = 0
    private var firstArchiveDone = false

    /** One id is shared by the summary recommendation and every per-post recommendation. */
    private val recommendationId = UUID.randomUUID().toString()
    private val trackingId = UUID.randomUUID().toString()
    private val foregroundNotificationBuilder = lazy(ArchiveNotificationFactory(context, this))

    /** The channel the archive notifications are posted on. */
    fun notificationChannel() = ForegroundChannel(context)

    override suspend fun runTask() {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onDeviceRegistered(this)
        analyticsManager.trackArchiveResolution(recommendationType, trigger, serviceType, trackingId)
        val posts = getPostsToArchive()
        total = posts.size
        analyticsManager.logCount(posts.size, trackingId)
        if (posts.isNotEmpty()) {
            startService()
            val directory = archiveDir(context)
            // Batches of 25 run one after another; each deletes what it archived before the next.
            for (batch in posts.chunked(25)) {
                val toDelete = ArrayList<JSONObject>()
                if (storage == ArchiveStorage.DELETE_PERMANENTLY) {
                    toDelete.addAll(batch)
                    scope.launch { archiveProgress += batch.size; updateProgress() }
                } else {
                    for (post in batch) {
                        if (archivePost(post, directory)) toDelete.add(post)
                    }
                }
                deletePosts(toDelete)
            }
            if (firstArchiveDone) {
                userDataManager.removeService(serviceType)
                EventsObservable.post(ArchiveContentEvent(serviceType))
            }
        }
        val resolvedCount = deleteProgress
        val summary = GenericRecommendationType(
            recommendationId,
            SettingName.INSTAGRAM_ARCHIVE_POSTS,
            InstagramOperation.GET_POSTS,
            InstagramOperation.DELETE_POST,
            null,
            ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
            ResolveProgress(false),
            JSONObject().put("count", resolvedCount),
            resolvedCount
        )
        serviceManager.recordDeletedDataCount(serviceType, summary)
        analyticsManager.trackResolution(
            serviceType, summary, trigger,
            serviceManager.getRecommendationCount(serviceType, summary), operationId
        )
        EventsObservable.post(ResolveEvent(UUID.randomUUID().toString(), serviceType, summary, resolvedCount, true, null))
        archiveProgress = total
        deleteProgress = total
        updateProgress(100, archivedCount)
        analyticsManager.trackArchive(serviceType, recommendationType, trigger, archivedCount, 0, trackingId)
        alertManager.refresh()
        stopService()
    }

    private suspend fun archivePost(post: JSONObject, directory: File): Boolean {
        return try {
            val id = post.getString("id")
            // Media first: the post file is written only when every media item downloaded.
            if (!DownloadPostMediaJob(mediaOf(post), this, id).execute(scope)) return false
            if (storage == ArchiveStorage.PHONE) {
                File(directory, "$id.json").writeText(post.toString(), Charsets.UTF_8)
            }
            scope.launch {
                if (!firstArchiveDone) {
                    firstArchiveDone = true
                    userDataManager.unfollowService(serviceType)
                }
                archivedCount++
                archiveProgress++
                updateProgress()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun deletePosts(posts: List<JSONObject>) {
        if (posts.isEmpty()) return
        val recommendations = posts.map { post ->
            GenericRecommendationType(
                recommendationId,
                SettingName.INSTAGRAM_ARCHIVE_POSTS,
                InstagramOperation.GET_POSTS,
                InstagramOperation.DELETE_POST,
                mapOf<String, Any>("post" to post),
                ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
                ResolveProgress(false),
                JSONObject().apply { put("count", 1); put("isResolveRecommendation", true) },
                1
            )
        }
        zalneToManagerHelper.runResolveScript(serviceType, recommendations, trigger, operationId, webView) { _, _, _ ->
            scope.launch { deleteProgress++; updateProgress() }
        }
    }

    /** Reads the posts and keeps those older than the delete period, oldest first. */
    private suspend fun getPostsToArchive(): List<JSONObject> {
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        val found = zalneToManagerHelper.findMatchingRecommendation(
            serviceType, ServiceOperationData(InstagramOperation.GET_POSTS), operationId ?: "app", webView, accountType
        )
        val array = found?.data?.optJSONArray("posts") ?: return emptyList()
        val cutoff = period.toCalendar(TimeZone.getTimeZone("UTC")).timeInMillis
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
            .filter(RecentPostFilter(cutoff))
            .sortedBy { postTimestampMillis(it) }
    }

    private fun updateProgress() {
        // Average of the archive and delete shares; a zero total gives NaN, which toInt makes 0.
        val archivePct = (archiveProgress.toDouble() / total * 100).toInt()
        val deletePct = (deleteProgress.toDouble() / total * 100).toInt()
        val avg = (archivePct + deletePct) / 2
        if (avg > progress) updateProgress(avg, archivedCount)
    }

    private fun buildForegroundNotification(): Notification {
        val builder = foregroundNotificationBuilder.value
        builder.setContentTitle(context.getString(R.string.archiving_title, serviceType.type.capitalize()))
        builder.setProgress(100, progress, false)
        builder.setOngoing(progress != 100)
        return builder.build()
    }

    override fun onProgress(progress: Int) {
        showNotification(FOREGROUND_NOTIFICATION_ID, buildForegroundNotification())
        if (progress == 100 && archivedCount > 0) {
            val name = serviceType.type.capitalize()
            val message = context.getString(R.string.archiving_completed_message_post)
            alertManager.clearAll()
            val builder = NotificationCompat.Builder(context, "foreground_channel_v2")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.archiving_completed_title, name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(intentResolver.vaultIntent(serviceType))
            alertManager.showNotification(builder.build(), "$name:archiveComplete", serviceType, "default_channel_v2")
        }
    }

    override fun createServiceIntent(start: Boolean): Intent = if (start) {
        ForegroundWakeService.IntentFactory.createIntent(
            context, InstagramArchivePostService::class.java, FOREGROUND_NOTIFICATION_ID, buildForegroundNotification()
        )
    } else {
        Intent(context, InstagramArchivePostService::class.java)
    }

    override fun cleanup() {
        if (userDataManager.getServiceHandle(serviceType, null) == null) {
            userDataManager.setServiceToken(serviceType, null, null)
        }
        userDataManager.removeServiceApp(serviceType, null)
    }

    /** The "foreground_channel_v2" channel; registering an existing channel changes nothing. */
    class ForegroundChannel(private val context: Context) {
        fun register() {
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannelCompat.Builder("foreground_channel_v2", NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(context.getString(R.string.archiving_title, ""))
                    .build()
            )
        }
    }

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 88

        /** The message a finished run left, or [fallback] when there is none. */
        fun getStatusText(context: Context, message: String?, fallback: String): String =
            message?.takeIf { it.isNotBlank() } ?: fallback

        fun archiveDir(context: Context): File {
            val dir = File(context.filesDir, "${ServiceType.INSTAGRAM.type}/posts")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

        /** The folder whose files are the archived posts, one per post. */
        fun getArchiveDirectory(context: Context): File = archiveDir(context)

        /** taken_at_timestamp is in seconds; a missing one reads as 0. */
        fun postTimestampMillis(post: JSONObject): Long = post.optLong("taken_at_timestamp", 0L) * 1000

        fun logSource(src: String) {
            Log.d("Archive", "Downloading $src")
        }

        /** The largest picture of the post, or of each of its sidecar children. */
        fun mediaOf(post: JSONObject): List<DisplayResource> {
            val nodes = post.optJSONObject("edge_sidecar_to_children")?.optJSONArray("edges")
                ?.let { edges -> (0 until edges.length()).mapNotNull { edges.optJSONObject(it)?.optJSONObject("node") } }
                ?: listOf(post)
            return nodes.mapNotNull { node ->
                val resources = node.optJSONArray("display_resources") ?: return@mapNotNull null
                resources.optJSONObject(resources.length() - 1)?.let {
                    DisplayResource(it.optString("src"), it.optInt("config_width"), it.optInt("config_height"))
                }
            }
        }

        /**
         * Reads one archived post. PHONE storage points each picture at its downloaded file
         * (mediaDir/<post id>/<file name>); other storages keep the remote addresses.
         */
        fun parsePost(jsonFile: File, storage: ArchiveStorage, gson: Gson, type: Type, mediaDir: File): InstagramArchivePost? {
            val post = FileReader(jsonFile).use { gson.fromJson<InstagramArchivePost>(it, type) } ?: return null
            if (storage == ArchiveStorage.PHONE) {
                val resources = post.display_resources.orEmpty() +
                    post.edge_sidecar_to_children?.edges.orEmpty().flatMap { it.node?.display_resources.orEmpty() }
                for (resource in resources) {
                    val name = Uri.parse(resource.src ?: continue)?.lastPathSegment ?: continue
                    resource.file = File(mediaDir, "${post.id}/$name").absolutePath
                }
            }
            return post
        }
    }
}
