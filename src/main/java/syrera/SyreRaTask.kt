package syrera

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.alerts2.AlertHandler
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
import app.dispatch.TaskRunner
import app.event.EventsObservable
import app.events2.ArchiveContentEvent
import app.events2.ResolveEvent
import app.instagram.InstagramArchiveTask
import app.login.twitter.TwitterOperation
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
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.background.SyreRaService
import intents.IntentConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.service.ForegroundWakeService
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

/**
 * Archives the account's tweets older than [callbackPeriod]: each one is saved to the vault (unless
 * the storage deletes permanently) and then deleted on Twitter through the resolve script.
 */
class SyreRaTask(
    recommendation: ArchivableRecommendationType,
    serviceType: ServiceType,
    context: Context,
    val webView: WebViewWrapper,
    val trigger: ResolveTrigger,
    val requestId: String?,
    val callbackPeriod: DeletePeriod,
    val archiveStorages: ArchiveStorage,
    val analyticsManager: AnalyticsTracker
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
    lateinit var zalneToManagerHelper: RecommendationResolver

    @Inject
    lateinit var intentResolver: IntentConstants

    /** Tweets archived (or, when deleting permanently, counted) so far. */
    @JvmField
    var archivedTweets = 0

    /** Tweets whose delete attempt has finished so far. */
    @JvmField
    var deletedTweets = 0

    private var totalTweets = 0

    /** Set on the first tweet kept in the vault, when the service is unfollowed. */
    @JvmField
    var needsRefresh = false

    /** One id is shared by the summary recommendation and every per-tweet recommendation. */
    private val recommendationId = UUID.randomUUID().toString()

    /** Ties the analytics events of a single run together. */
    private val trackingId = UUID.randomUUID().toString()

    override suspend fun runTask() {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onScanResult(this)
        analyticsManager.trackArchiveResolution(recommendationType, trigger, serviceType, trackingId)

        val tweets = getTweetsToArchive()
        totalTweets = tweets.size
        analyticsManager.logCount(tweets.size, trackingId)
        if (tweets.isNotEmpty()) {
            startService()
            archiveTweets(archiveStorages, tweets)
            // The service is removed only when tweets were kept in the vault.
            if (needsRefresh && shouldKeepTweets()) {
                userDataManager.removeService(serviceType)
                EventsObservable.post(ArchiveContentEvent(serviceType))
            }
        }
        val resolvedCount = deletedTweets
        val summary = GenericRecommendationType(
            recommendationId,
            SettingName.TWITTER_ARCHIVE_TWEETS,
            TwitterOperation.TWITTER_GET_TWEETS,
            TwitterOperation.TWITTER_DELETE_TWEET,
            null,
            ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
            ResolveProgress(false),
            JSONObject().put("count", resolvedCount),
            resolvedCount
        )
        serviceManager.recordDeletedDataCount(serviceType, summary)
        analyticsManager.trackResolution(
            serviceType,
            summary,
            trigger,
            serviceManager.getRecommendationCount(serviceType, summary),
            requestId
        )
        EventsObservable.post(ResolveEvent(UUID.randomUUID().toString(), serviceType, summary, resolvedCount, true, null))
        // Both counters are forced to the total so the final progress reaches 100.
        archivedTweets = totalTweets
        deletedTweets = totalTweets
        updateProgress(100, archivedCount)
        analyticsManager.trackArchive(serviceType, recommendationType, trigger, archivedCount, 0, trackingId)
        alertManager.refresh()
        stopService()
    }

    /**
     * Tweets are handled one day at a time: the day's tweets are archived (or only counted when
     * deleting permanently), then deleted on Twitter before the next day starts.
     */
    private suspend fun archiveTweets(storage: ArchiveStorage, tweets: List<JSONObject>) {
        val directory = getTweetsDirectory(context)
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val days = tweets.groupBy { dayFormat.format(it.optLong("__timestamp__")) }
        for ((_, tweetsOfCurrentDay) in days) {
            val tweetsToDelete = ArrayList<JSONObject>()
            if (shouldKeepTweets()) {
                for (tweet in tweetsOfCurrentDay) {
                    // Only tweets whose copy was saved are deleted, so a failed download leaves
                    // the tweet on Twitter.
                    if (archiveTweet(tweet, storage, directory)) {
                        tweetsToDelete.add(tweet)
                        scope.launch {
                            if (!needsRefresh && shouldKeepTweets()) {
                                needsRefresh = true
                                userDataManager.unfollowService(serviceType)
                            }
                            archivedTweets++
                            archivedCount++
                            updateProgress()
                        }
                    }
                }
            } else {
                tweetsToDelete.addAll(tweetsOfCurrentDay)
                scope.launch {
                    archivedTweets += tweetsOfCurrentDay.size
                    archivedCount += tweetsOfCurrentDay.size
                    updateProgress()
                }
            }
            deleteTweets(tweetsToDelete)
        }
    }

    private suspend fun archiveTweet(tweet: JSONObject, storage: ArchiveStorage, directory: File): Boolean {
        return try {
            val id = tweet.getString("id_str")
            if (!downloadTweetMedia(tweet)) return false
            // Only PHONE keeps a file; the id names it, so a repeat replaces the earlier copy.
            if (storage == ArchiveStorage.PHONE) {
                File(directory, "$id.json").writeText(tweet.toString(), Charsets.UTF_8)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun downloadTweetMedia(tweet: JSONObject): Boolean {
        val media = tweet.optJSONObject("extended_entities")?.optJSONArray("media") ?: JSONArray()
        val urls = (0 until media.length()).mapNotNull {
            media.optJSONObject(it)?.optString("media_url_https", "")?.takeIf { url -> url.isNotBlank() }
        }
        // A tweet with no media counts as downloaded.
        if (urls.isEmpty()) return true
        val results = urls.map { url ->
            scope.async<Boolean>(Dispatchers.IO) {
                // Saved under the URL's last segment, where TwitterPostAdapter looks for it.
                val fileName = Uri.parse(url)?.lastPathSegment ?: return@async false
                mediaDownloader.runWithMode(serviceType.type, url = url, fileName = fileName)
            }
        }.awaitAll()
        return results.count { it } == urls.size
    }

    private suspend fun deleteTweets(tweets: List<JSONObject>) {
        if (tweets.isEmpty()) return
        val recommendations = tweets.map { tweet ->
            GenericRecommendationType(
                recommendationId,
                SettingName.TWITTER_ARCHIVE_TWEETS,
                TwitterOperation.TWITTER_GET_TWEETS,
                TwitterOperation.TWITTER_DELETE_TWEET,
                mapOf<String, Any>("tweet" to tweet),
                ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
                ResolveProgress(false),
                JSONObject().apply { put("count", 1); put("isResolveRecommendation", true) },
                1
            )
        }
        zalneToManagerHelper.runResolveScript(
            serviceType,
            recommendations,
            trigger,
            requestId,
            webView,
            RecommendationChangeHandler(this)
        )
    }

    /** Reads the tweets again and keeps those older than the delete period, oldest first. */
    private suspend fun getTweetsToArchive(): List<JSONObject> {
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        val found = zalneToManagerHelper.findMatchingRecommendation(
            serviceType,
            ServiceOperationData(TwitterOperation.TWITTER_GET_TWEETS),
            requestId ?: "app",
            webView,
            accountType
        )
        val tweets = extractTweets(found?.data ?: recommendationType.data)
        val profileDetails = userDataManager.getProfileDetails(serviceType, accountType)?.toJSONObject()
        val cutoff = callbackPeriod.toCalendar(TimeZone.getTimeZone("UTC")).timeInMillis
        return tweets.asSequence()
            .filter(TweetAgeFilter(createTwitterDateFormat(), profileDetails, cutoff))
            .sortedWith(JsonTimestampComparator<JSONObject>())
            .toList()
    }

    fun updateProgress() {
        // Average of the archive and delete shares; a zero total gives NaN, which toInt makes 0.
        val archivePct = (archivedTweets.toDouble() / totalTweets * 100).toInt()
        val deletePct = (deletedTweets.toDouble() / totalTweets * 100).toInt()
        val avg = (archivePct + deletePct) / 2
        // Progress only moves forward.
        if (avg > progress) {
            updateProgress(avg, archivedCount)
        }
    }

    /** Every storage except DELETE_PERMANENTLY keeps a copy of each tweet before it is deleted. */
    fun shouldKeepTweets(): Boolean = archiveStorages != ArchiveStorage.DELETE_PERMANENTLY

    override fun onProgress(progress: Int) {
        if (progress == 100 && archivedCount > 0) {
            val name = serviceType.type.capitalize()
            alertManager.clearAll()
            val message = context.getString(R.string.archiving_completed_message_post)
            val builder = androidx.core.app.NotificationCompat.Builder(context, "foreground_channel_v2")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.archiving_completed_title, name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(intentResolver.vaultIntent(serviceType))
            alertManager.showNotification(builder.build(), "$name:archiveComplete", serviceType, "default_channel_v2")
        }
    }

    /** The start hands the foreground service its notification, as the Instagram and Facebook archive tasks do. */
    override fun createServiceIntent(start: Boolean): Intent = if (start) {
        InstagramArchiveTask.ForegroundChannel(context).register()
        ForegroundWakeService.IntentFactory.createIntent(
            context, SyreRaService::class.java, FOREGROUND_NOTIFICATION_ID,
            androidx.core.app.NotificationCompat.Builder(context, "foreground_channel_v2")
                .setSmallIcon(R.drawable.notification)
                .setContentTitle(context.getString(R.string.archiving_title, serviceType.type.capitalize()))
                .setOngoing(true)
                .build()
        )
    } else {
        Intent(context, SyreRaService::class.java)
    }

    override fun cleanup() {
        if (userDataManager.getServiceHandle(serviceType, null) == null) {
            userDataManager.setServiceToken(serviceType, null, null)
        }
        userDataManager.removeServiceApp(serviceType, null)
    }

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 99

        fun getTweetsDirectory(context: Context): File {
            val dir = File(context.filesDir, "${ServiceType.TWITTER.type}/tweets")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

        /** The folder whose files are the archived tweets, one per tweet. */
        fun getArchiveDirectory(context: Context): File = getTweetsDirectory(context)

        /** Twitter's created_at form; a new instance per call because SimpleDateFormat is not thread-safe. */
        fun createTwitterDateFormat() = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)

        /** The tweets of a TWITTER_GET_TWEETS reply: params is the list, or holds it under "tweets". */
        fun extractTweets(data: JSONObject?): List<JSONObject> {
            val array = data?.optJSONArray("params") ?: data?.optJSONObject("params")?.optJSONArray("tweets")
                ?: return emptyList()
            return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
        }

        /**
         * Builds the archive card from a TWITTER_GET_TWEETS reply. With no tweets to show it is
         * offered only when [archivePreferencesUiState] asks for it (the settings toggle).
         */
        fun createRecommendation(
            context: Context,
            appSettingDataSource: ServiceController,
            archivedData: JSONObject?,
            archivePreferencesUiState: Boolean
        ): TwitterArchiveRecommendationModel? {
            val tweetCount = extractTweets(archivedData).size
            if (tweetCount == 0 && !archivePreferencesUiState) return null
            val handle = appSettingDataSource.getServiceHandle(ServiceType.TWITTER, null)
            val setUp = handle?.isConfigured() ?: false
            val preferences = if (setUp) handle else appSettingDataSource.findServiceHandle(ServiceType.TWITTER, null)
            return TwitterArchiveRecommendationModel(
                id = UUID.randomUUID().toString(),
                content = context.getString(R.string.twitter_recommendation_archive_title),
                contentPlus = context.getString(R.string.twitter_recommendation_archive_subtitle),
                illustration = R.drawable.scan_report_twitter_archive,
                buttonText = context.getString(
                    if (preferences != null) R.string.item_recommendation_resolve_button_text_save_to_vault
                    else R.string.item_recommendation_resolve_button_text_setup
                ),
                isTwitterArchiveSetUp = setUp,
                deletePeriod = preferences?.deletePeriod,
                readOperation = TwitterOperation.TWITTER_GET_TWEETS,
                resolveOperation = TwitterOperation.TWITTER_DELETE_TWEET,
                data = archivedData,
                dataCount = tweetCount
            )
        }
    }
}
