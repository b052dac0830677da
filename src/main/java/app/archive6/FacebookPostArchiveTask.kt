/*
 * Archives and deletes Facebook posts as a background task. runTask starts a progress timer, reads
 * profile details, and fetches the post list through a matching script recommendation. The list is
 * filtered against a cutoff taken from clock, sorted, and handled in batches of 25. Under
 * DELETE_PERMANENTLY every post in a batch is queued for deletion. In any other mode each post is
 * first archived with its media, and only the posts that succeed are queued; the queue then goes
 * to runResolveScript. Progress is the average of the listing, archive and delete percentages. It
 * is shown in a foreground notification and ends with a completion notification.
 */
package app.archive6

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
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
import app.report.ReportRepository
import app.service.ServiceController
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.user.ProfileDetails
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.background.FacebookArchivePostService
import intents.IntentConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.service.ForegroundWakeService
import org.json.JSONArray
import org.json.JSONObject
import androidx.core.app.NotificationCompat
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

/**
 * One instance runs one archive pass. deleteMode chooses whether posts are archived before
 * deletion and whether files go to the phone, clock supplies the date cutoff for posts, and a null
 * scriptSource becomes "app" when recommendations are looked up.
 */
@SuppressLint("DefaultLocale")
class FacebookPostArchiveTask(
    context: Context,
    val deleteMode: ArchiveStorage,
    val clock: DeletePeriod,
    archivableRecommendationType: ArchivableRecommendationType,
    val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    val accountSettings: WebViewWrapper,
    val scriptSource: String?
) :
    ArchiveTask(context, serviceType, archivableRecommendationType) {

    /**
     * These fields are field-injected, so they must be filled before runTask or any method that
     * uses them runs. Reading one earlier throws UninitializedPropertyAccessException.
     */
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
    lateinit var reportRepository: ReportRepository

    @Inject
    lateinit var zalneToManagerHelper: RecommendationResolver

    @Inject
    lateinit var intentResolver: IntentConstants

    /**
     * Runs only while the post list is being fetched, and is set back to null once the list
     * arrives.
     */
    private var timer: CountDownTimer? = null
    /**
     * In DELETE_PERMANENTLY mode this grows by whole batch sizes without any archiving. Otherwise
     * it grows by one per post whose media and file were saved. onProgress posts the completion
     * notification only when it is above zero.
     */
    private var archivedCount3 = 0
    /**
     * The shown code never changes this; it is only reported to analytics at the end of runTask.
     */
    internal var brokenCount = 0
    /**
     * Set by the first successful archive in a non-permanent mode. runTask then uses it to decide
     * whether to remove the service afterwards.
     */
    private var firstArchiveDone = false
    /**
     * Written only by recordDeleteResult and not read anywhere in this class.
     */
    private var deletedCount = 0

    /**
     * Only 0 or 100 here, because the listing phase has no partial steps.
     */
    @JvmField
    var listProgress = 0
    private var archiveProgress = 0
    private var archiveTotal = 0
    private var deleteProgress = 0
    private var deleteTotal = 0

    /**
     * The same id goes into every per-post recommendation and into the summary one, which ties
     * them to a single run.
     */
    private val recommendationId = UUID.randomUUID().toString()
    /**
     * Passed to each analytics call of this run so they can be grouped.
     */
    private val trackingId = UUID.randomUUID().toString()
    /**
     * The builder is created on first use and then reused, so each progress update changes only
     * the progress bar and the ongoing flag.
     */
    private val foregroundNotificationBuilder: Lazy<NotificationCompat.Builder> =
        lazy(ArchiveNotificationBuilder(serviceType, context, this))


    override suspend fun runTask() {
        // The holder is told about the task before any other work starts.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onArchiveStarted(this)

        withContext(Dispatchers.Main) {
            // The timer is stored on the task before it starts, so the task can reach it while it
            // runs. CountDownTimer ticks on the thread that built it, so that thread needs a Looper.
            timer = ProgressTimer(this@FacebookPostArchiveTask)
            timer?.start()
        }

        // Profile details are read once and attached as JSON to every post archived in this run.
        val profileDetails = getProfileDetails()
        val profileDetailsJson = profileDetails?.toJSONObject()
        analyticsManager.trackArchiveResolution(
            recommendationType,
            resolveTrigger,
            serviceType,
            trackingId
        )

        // Fetch posts
        val posts = getArchivablePostsFromService()

        // The timer is cancelled on the main thread, the same thread that created it, as soon as
        // the list is in hand.
        withContext(Dispatchers.Main) {
            timer?.cancel()
            timer = null
        }
        listProgress = 100
        // The totals use +=, not =, so they add to any earlier value. Archive and delete both
        // count every fetched post, because each one will be archived, deleted or both.
        archiveTotal += posts.size
        deleteTotal += posts.size

        analyticsManager.logCount(posts.size, trackingId)
        if (posts.isNotEmpty()) {
            startService()
            val directory = ArchiveHelpers.getPostsDirectory(context)
            // chunked(25) splits 60 posts into batches of 25, 25 and 10. Because withContext
            // suspends, each batch finishes archiving and its resolve script before the next one
            // starts.
            for (batch in posts.chunked(25)) {
                withContext(Dispatchers.Default) {
                    processPostBatch(batch, deleteMode, profileDetailsJson, directory)
                }
            }
            // firstArchiveDone is true only if at least one post was archived in a non-permanent
            // mode.
            if (firstArchiveDone && isDeletingPosts()) {
                userDataManager.removeService(serviceType)
                EventsObservable.post(ArchiveContentEvent(serviceType))
            }
        }
        // This is read before the line below forces deleteProgress up to deleteTotal, so it counts
        // the delete attempts actually recorded, failures included.
        val resolvedCount = deleteProgress
        val resolveJson = JSONObject()
        resolveJson.put("count", resolvedCount)
        val recommendationType =
            GenericRecommendationType(
                recommendationId,
                SettingName.FACEBOOK_ARCHIVING_POSTS,
                FacebookOperation.READ_HAS_POST_TO_DELETE,
                FacebookOperation.DELETE_POST,
                null,
                ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
                ResolveProgress(false),
                resolveJson,
                resolvedCount
            )
        // In delete modes the count is recorded as deleted data. Under DELETE_PERMANENTLY it is
        // saved as a recommendation instead, using PERSONAL when no account type is stored.
        if (isDeletingPosts()) {
            serviceManager.recordDeletedDataCount(serviceType, recommendationType)
        } else {
            val accountType = userDataManager.getAccountType(ServiceType.FACEBOOK)
            reportRepository.saveRecommendation(
                recommendationType,
                resolvedCount,
                accountType ?: AccountType.PERSONAL
            )
        }
        val resolveEventId = UUID.randomUUID().toString()
        analyticsManager.trackResolution(
            serviceType,
            recommendationType,
            resolveTrigger,
            serviceManager.getRecommendationCount(serviceType, recommendationType),
            scriptSource
        )
        EventsObservable.post(ResolveEvent(resolveEventId, serviceType, recommendationType, resolvedCount, true, null))
        // Both phases are forced to complete, so the final updateProgress includes 100 for archive
        // and delete. With zero posts, though, 0/0 gives NaN, which becomes 0.
        archiveProgress = archiveTotal
        deleteProgress = deleteTotal
        updateProgress()

        analyticsManager.trackArchive(
            serviceType,
            this.recommendationType,
            resolveTrigger,
            archivedCount3,
            brokenCount,
            trackingId
        )
        alertManager.refresh()
        stopService()
    }

    /**
     * Both branches start FacebookArchivePostService. The foreground branch also hands over the
     * notification id and the current progress notification.
     */
    override fun createServiceIntent(foreground: Boolean): Intent {
        return if (foreground) {
            ForegroundWakeService.IntentFactory.createIntent(
                context,
                FacebookArchivePostService::class.java,
                FOREGROUND_NOTIFICATION_ID,
                buildForegroundNotification()
            )
        } else {
            Intent(context, FacebookArchivePostService::class.java)
        }
    }


    /**
     * Every call redraws the progress notification. The completion alert appears only at 100 with
     * at least one archived post, and it clears earlier alerts before showing itself under the tag
     * "<Name>:archiveComplete".
     */
    override fun onProgress(progress: Int) {
        val notification = buildForegroundNotification()
        showNotification(FOREGROUND_NOTIFICATION_ID, notification)
        if (progress == 100 && archivedCount3 > 0) {
            val name = serviceType.type.capitalize()
            val title = context.getString(R.string.archiving_completed_title, name)
            // The message is chosen by isDeletingPosts, which is false only for
            // DELETE_PERMANENTLY.
            val message = context.getString(
                if (isDeletingPosts())
                    R.string.archiving_completed_message_post
                else
                    R.string.archiving_completed_message_post_facebook_delete
            )
            alertManager.clearAll()
            val builder = NotificationCompat.Builder(context, "foreground_channel_v2")
            builder.setSmallIcon(R.drawable.notification)
            builder.setColor(ContextCompat.getColor(context, R.color.blue_medium))
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setContentTitle(title)
            builder.setContentText(message)
            builder.setOnlyAlertOnce(true)
            builder.setSound(null)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(message)
            builder.setStyle(style)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setAutoCancel(true)
            builder.setContentIntent(intentResolver.vaultIntent(ServiceType.FACEBOOK))
            builder.setOngoing(false)
            val archiveNotification = builder.build()
            UUID.randomUUID().hashCode()
            val foregroundAlertTag = "${name}:archiveComplete"
            alertManager.dismiss()
            alertManager.showNotification(
                archiveNotification,
                foregroundAlertTag,
                serviceType,
                "default_channel_v2"
            )
        }
    }


    /**
     * Handles one batch and then hands every post chosen for deletion to the resolve script in one
     * call.
     */
    private suspend fun processPostBatch(
        postsBatch: List<JSONObject>,
        deleteMode: ArchiveStorage,
        profileDetails: JSONObject?,
        directory: File?
    ) {
        val postsToDelete = ArrayList<JSONObject>()

        // In DELETE_PERMANENTLY mode nothing is saved, yet the whole batch is counted as archived
        // and queued for deletion.
        if (!isDeletingPosts()) {
            postsToDelete.addAll(postsBatch)
            // Both counters grow by the batch size, then the progress display is refreshed.
            scope.launch {
                archivedCount3 += postsBatch.size
                archiveProgress += postsBatch.size
                updateProgress()
            }
        } else {
            // Each post gets the profile JSON before it is written, so the saved file contains it.
            // A post whose archive fails is never queued for deletion.
            for (post in postsBatch) {
                profileDetails?.let { post.put("profileDetails", it) }
                val success = archivePost(post, deleteMode, directory)
                if (success) {
                    postsToDelete.add(post)
                }
            }
        }

        if (postsToDelete.isNotEmpty()) {
            val recommendationTypes = ArrayList<GenericRecommendationType>()
            for (post in postsToDelete) {
                // Each queued post gets its own recommendation. The post is carried in the map,
                // and the count is fixed at 1 with isResolveRecommendation set.
                recommendationTypes.add(
                    GenericRecommendationType(
                        recommendationId,
                        SettingName.FACEBOOK_ARCHIVING_POSTS,
                        FacebookOperation.READ_HAS_POST_TO_DELETE,
                        FacebookOperation.DELETE_POST,
                        mapOf<String, Any>("post" to post),
                        ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
                        ResolveProgress(false),
                        JSONObject().apply { put("count", 1); put("isResolveRecommendation", true) },
                        1
                    )
                )
            }
            zalneToManagerHelper.runResolveScript(
                serviceType,
                recommendationTypes,
                resolveTrigger,
                scriptSource,
                accountSettings,
                RecommendationToggleHandler(this)
            )
        }
    }

    /**
     * Returns true only after every media download succeeded and the file step ran. Any exception,
     * such as a post without "id", which makes getString throw, yields false.
     */
    private suspend fun archivePost(
        post: JSONObject,
        deleteMode: ArchiveStorage,
        directory: File?
    ): Boolean {
        return try {
            val postId = post.getString("id")
            val mediaArray = post.optJSONArray("media") ?: JSONArray()
            val sharedPost = post.optJSONObject("sharedPost")
            val sharedPostMediaArray = sharedPost?.optJSONArray("media") ?: JSONArray()
            val allMediaUrls = ArrayList<String>()
            // URLs from the post's own media and from its shared post are merged, and blank
            // entries are skipped.
            for (i in 0 until mediaArray.length()) {
                val url = mediaArray.getJSONObject(i).optString("url", "")
                if (!url.isBlank()) {
                    allMediaUrls.add(url)
                }
            }
            for (i in 0 until sharedPostMediaArray.length()) {
                val url = sharedPostMediaArray.getJSONObject(i).optString("url", "")
                if (!url.isBlank()) {
                    allMediaUrls.add(url)
                }
            }

            val mediaSuccess = downloadPostMedia(postId, allMediaUrls)
            // A failed media download stops the post here, so no file is written and it stays off
            // the delete queue.
            if (!mediaSuccess) {
                return false
            }

            val fileName = "$postId.txt"
            val content = post.toString()
            // Only ArchiveStorage.PHONE writes a file; for other modes this call does nothing.
            savePostToFile(content, fileName, deleteMode, directory)

            // Counter updates go through scope rather than running on the Default-dispatcher batch
            // thread. The first success in a delete mode also unfollows the service.
            scope.launch {
                if (!firstArchiveDone && isDeletingPosts()) {
                    firstArchiveDone = true
                    userDataManager.unfollowService(serviceType)
                }
                archivedCount3++;      archiveProgress++; updateProgress()
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Downloads run in parallel on IO. The result is true only if every one reports success; for
     * example, 3 URLs with 2 successes gives false. An exception thrown by a download comes out of
     * awaitAll and is caught by archivePost.
     */
    private suspend fun downloadPostMedia(postId: String, mediaUrls: List<String>): Boolean {
        if (mediaUrls.isEmpty()) return true

        val downloadDeferreds = mediaUrls.map { url ->
            scope.async<Boolean>(Dispatchers.IO) {
                val fileName = Uri.parse(url)?.lastPathSegment
                // Saved as <post id>/<file name>, where ArchivedDataLoader looks for it.
                mediaDownloader.runWithMode(serviceType.type, url = url, fileName = "$postId/$fileName")
            }
        }
        val results = downloadDeferreds.awaitAll()
        val successCount = results.count { it }
        return successCount == mediaUrls.size
    }

    /**
     * Returns an empty list when no recommendation matches, it has no data, or there is no "posts"
     * array. An element that is not an object makes getJSONObject throw.
     */
    private suspend fun getArchivablePostsFromService(): List<JSONObject> {
        val operation = ServiceOperationData(FacebookOperation.GET_POST_LIST)
        val source = scriptSource ?: "app"
        val accountType =
            userDataManager.getAccountType(ServiceType.FACEBOOK) ?: AccountType.PERSONAL
        val recommendation = zalneToManagerHelper.findMatchingRecommendation(
            serviceType,
            operation,
            source,
            accountSettings,
            accountType
        )

        if (recommendation == null) return emptyList()
        val data = recommendation.data ?: return emptyList()
        val postsArray = data.optJSONArray("posts") ?: return emptyList()
        val postsList = ArrayList<JSONObject>()
        for (i in 0 until postsArray.length()) {
            val post = postsArray.getJSONObject(i)
            postsList.add(post)
        }
        if (postsList.isEmpty()) return emptyList()
        // The cutoff is the clock converted to a UTC calendar. PostTimestampFilter receives it in
        // milliseconds along with a UTC parser.
        val utcCalendar = clock.toCalendar(TimeZone.getTimeZone("UTC"))
        val dateFormat = ArchiveHelpers.createUtcDateFormat()
        return postsList.asSequence()
            .filter(PostTimestampFilter(this, dateFormat, utcCalendar.timeInMillis))
            .sortedWith(JsonPostTimestampComparator<JSONObject>())
            .toList()
    }

    /**
     * The bar is determinate with a maximum of 100. The notification stays ongoing until progress
     * reaches 100.
     */
    private fun buildForegroundNotification(): Notification {
        val builder = foregroundNotificationBuilder.value
        builder.setProgress(100, progress, false)
        if (progress == 100) {
            builder.setOngoing(false)
        } else {
            builder.setOngoing(true)
        }
        return builder.build()
    }

    /**
     * If no stored details have a profileUrl, a READ_PROFILE lookup is run. Its return value is
     * ignored, and the details are read from storage again.
     */
    private suspend fun getProfileDetails(): ProfileDetails? {
        val accountType =
            userDataManager.getAccountType(ServiceType.FACEBOOK) ?: AccountType.PERSONAL
        val existing = userDataManager.getProfileDetails(serviceType, accountType)
        if (existing?.profileUrl == null) {
            val operation = ServiceOperationData(FacebookOperation.READ_PROFILE)
            val source = scriptSource ?: "app"
            zalneToManagerHelper.findMatchingRecommendation(
                serviceType,
                operation,
                source,
                accountSettings,
                accountType
            )
        }
        return userDataManager.getProfileDetails(serviceType, accountType)
    }

    /**
     * The three phase percentages are averaged with integer division. For example, list 100,
     * archive 10/50 = 20 and delete 5/50 = 10 give 130 / 3 = 43. A zero total gives NaN, which
     * toInt turns into 0. The update is passed on only when the average is above the current
     * progress, so this method never lowers it.
     */
    fun updateProgress() {
        val listPct = (listProgress.toDouble() / 100 * 100).toInt()
        val archivePct = (archiveProgress.toDouble() / archiveTotal * 100).toInt()
        val deletePct = (deleteProgress.toDouble() / deleteTotal * 100).toInt()
        val combined = intArrayOf(listPct, archivePct, deletePct)
        val avg = combined.sum() / combined.size
        if (avg > progress) {
            updateProgress(avg, archivedCount3)
        }
    }

    /**
     * Records the outcome of one delete attempt. deletedCount counts only successes, while
     * deleteProgress counts every attempt, so failures are their difference.
     */
    internal fun recordDeleteResult(deleted: Boolean) {
        if (deleted) {
            deletedCount++
        }
        deleteProgress++
        updateProgress()
    }

    /**
     * The token is cleared only when no service handle exists, but the service app is removed
     * every time.
     */
    override fun cleanup() {
        if (userDataManager.getServiceHandle(serviceType, null) == null) {
            userDataManager.setServiceToken(serviceType, null, null)
        }
        userDataManager.removeServiceApp(serviceType, null)
    }

    /**
     * True for every storage mode except DELETE_PERMANENTLY.
     */
    internal fun isDeletingPosts(): Boolean {
        return deleteMode != ArchiveStorage.DELETE_PERMANENTLY
    }

    companion object ArchiveHelpers {
        /**
         * The result is filesDir/<facebook type>/posts, created on demand. The result of mkdirs is
         * not checked.
         */
        fun getPostsDirectory(context: Context): File {
            val dir = File(context.filesDir, "${ServiceType.FACEBOOK.type}/posts")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

        fun currentTimestamp(): String {
            val now = Calendar.getInstance().time
            // Locale.US keeps the digits ASCII. The 'Z' is a quoted literal, so the UTC time zone
            // set below is what makes it correct.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(now)
        }

        /**
         * A new instance is made on every call, so callers never share one SimpleDateFormat, which
         * is not thread-safe.
         */
        fun createUtcDateFormat(): SimpleDateFormat {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf
        }

        /** The folder whose files are the archived posts, one per post. */
        fun getArchiveDirectory(context: Context): File = getPostsDirectory(context)

        /** Loading reads from disk, so it runs on the IO dispatcher. */
        suspend fun getArchivedContent(context: Context, storage: ArchiveStorage?): List<ArchivedContent> =
            withContext(Dispatchers.IO) { ArchivedDataLoader(storage, context).load() }

        /**
         * createServiceIntent and onProgress both use this id, so progress updates reuse the
         * notification the foreground service was started with.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 77

        private fun savePostToFile(
            content: String,
            fileName: String,
            deleteMode: ArchiveStorage,
            directory: File?
        ) {
            // A file with the same post id is replaced rather than appended to. If directory is
            // null, java.io.File treats fileName as a relative path.
            if (deleteMode == ArchiveStorage.PHONE) {
                val file = File(directory, fileName)
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                val bytes = content.toByteArray(Charsets.UTF_8)
                FileOutputStream(file).use { stream ->
                    stream.write(bytes)
                }
            }
        }
    }
}
