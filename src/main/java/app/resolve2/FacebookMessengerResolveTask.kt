/*
 * Deletes Messenger conversations in batches and builds the recommendation that lists which
 * conversations to delete. The factory reads raw conversations, keeps the IDs whose last activity
 * date falls before the handle's delete period, and stores them in the recommendation's
 * settingParam under "conversationIDs". execute reads that same list back, splits it into chunks
 * of 25 and hands each chunk to scriptManager as a generic delete request, counting IDs only from
 * chunks that report COMPLETED. Afterwards it records the deleted count with serviceManager,
 * reports it to analytics, posts a ResolveEvent and, when anything was deleted, stores the current
 * time through userDataManager. All four lateinit managers must be assigned before execute or
 * onFinished runs.
 */
package app.resolve2

import android.content.Context
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.di4.ServiceCallbacks
import com.dorlalin.core.entity.TaskStatus
import app.event.EventsObservable
import app.events2.ResolveEvent
import app.recommendation3.RecommendationResolver
import app.resolution.ResolveTask
import app.service.ServiceController
import app.webview.WebViewWrapper
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.GenericRecommendationType
import com.dorlalin.core.entity.selnovel.MessengerRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * The trigger, web view and analytics source are passed unchanged to every scriptManager call and
 * to analytics.
 */
class FacebookMessengerResolveTask(
    context: Context,
    recommendationType: RecommendationType,
    private val resolveTrigger: ResolveTrigger,
    serviceType: ServiceType,
    private val webView: WebViewWrapper?,
    private val analyticSource: String?,
) : ResolveTask(context, serviceType, recommendationType) {

    /**
     * These are assigned from outside after construction; reading any of them before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scriptManager: RecommendationResolver
    lateinit var userDataManager: ServiceController
    lateinit var serviceManager: ServiceManager
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * processedCount counts every ID sent, whatever its chunk's outcome, and totalCount is the
     * denominator for progress.
     */
    private var processedCount = 0
    private var totalCount = 0
    private var totalConversations = 0
    /**
     * Counts only IDs from chunks whose returned task is COMPLETED; it stays unchanged for a chunk
     * when resolveMatching returns null.
     */
    private var deletedConversations = 0

    // Generate a task ID for tracking records
    private val taskId = UUID.randomUUID().toString()

    override suspend fun execute() {
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE.onAccountStatus(this)

        // Extract conversation IDs from recommendation setting param
        val deleteRecommendation = recommendationType as? MessengerRecommendationModel
        // A recommendation that is not a MessengerRecommendationModel, a missing key or a non-List
        // value gives null, so totalConversations becomes 0 and the deletion loop is skipped.
        val list = (deleteRecommendation?.settingParam?.get("conversationIDs") as? List<*>)
        totalConversations = list?.size ?: 0
        totalCount = totalConversations

        // Execute deletion
        if (!list.isNullOrEmpty()) {
            // Report initial progress
            publishProgress(5)

            // Example: 60 IDs give chunks of 25, 25 and 10, so three resolveMatching calls are
            // made in order.
            list.chunked(25).forEach { chunk ->
                val jsonArray = JSONArray()
                // Each chunk gets a fresh array, so a request carries at most 25 IDs.
                chunk.forEach { jsonArray.put(it) }
                // Spawn proper message recommendation in order to utilize scriptManager resolver methods
                val chunkRecommendation = GenericRecommendationType(
                    id = taskId,
                    settingName = SettingName.FACEBOOK_CONVERSATIONS,
                    readOperation = FacebookOperation.READ_CONVERSATIONS,
                    resolveOperation = FacebookOperation.DELETE_CONVERSATIONS,
                    settingParam = hashMapOf("conversationIDs" to jsonArray, "silent" to true),
                    resolveType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
                    data =  JSONObject().apply{put("count", jsonArray.length())
                    put("isResolveRecommendation", true)},
                    dataCount = jsonArray.length()
                )

                // The same taskId is the request id for every chunk and for the final record,
                // tying them to this one task.
                scriptManager.resolveMatching(
                    serviceType = serviceType,
                    requestedOperation = chunkRecommendation,
                    webView = webView,
                    triggerType = resolveTrigger,
                    hint = analyticSource
                )?.let { leaf ->
                    if (leaf.status == TaskStatus.COMPLETED) {
                        // A chunk counts all or nothing: if its task is not COMPLETED, none of its
                        // IDs are added.
                        deletedConversations += chunk.size
                        totalDeletions += chunk.size
                    }
                }

                // Report progress
                processedCount += chunk.size
                // Example: after the second of three chunks for 60 IDs, 50 / 60 * 100 = 83.3,
                // truncated to 83; it is published only when above the current progress, so
                // reports never go backwards.
                val progressPercent =
                    (processedCount.toDouble() / totalCount.toDouble() * 100).toInt()
                if (progressPercent > progress) publishProgress(progressPercent)
            }
        }

        // Update service manager deleted data count
        val finalRecommendation = GenericRecommendationType(
            id = taskId,
            settingName = SettingName.FACEBOOK_CONVERSATIONS,
            readOperation = FacebookOperation.READ_CONVERSATIONS,
            resolveOperation = FacebookOperation.DELETE_CONVERSATIONS,
            settingParam = null,
            resolveType = ResolveOperationType.DELETE_ITEMS_ONE_BY_ONE,
            data =  JSONObject().apply{put("count", deletedConversations)},
            dataCount = deletedConversations
        )

         // deletedConversations counts only the IDs whose chunk reported a completed status.
         serviceManager.recordDeletedDataCount(
            serviceType = serviceType,
            recommendation = finalRecommendation
        )

        // Report recommendation resolution to analytics
         analyticsManager.trackResolution(
            serviceType = serviceType,
            recommendationType = finalRecommendation,
            resolveTrigger = resolveTrigger,
            recommendationCount = serviceManager.getRecommendationCount(
                serviceType = serviceType,
                recommendationType = finalRecommendation
            ),
            source = analyticSource
        )


        // Broadcast resolve event
        EventsObservable.post(
            ResolveEvent(
                id = UUID.randomUUID().toString(),
                serviceType = serviceType,
                recommendationType = finalRecommendation,
                resolvedCount = deletedConversations,
                success = true,
                error = null
            )
        )

        // Ensure final progress report is accurate
        processedCount = totalCount
        // With processedCount set to totalCount, the ratio is 1 and the result 100 whenever
        // totalCount is above 0; with no IDs it is 0 / 0, which is NaN, and toInt gives 0, so no
        // final report is made.
        val progressPercent =
            (totalCount.toDouble() / totalCount.toDouble() * 100).toInt()
        if (progressPercent > progress) publishProgress(progressPercent)

        // The timestamp is stored only when at least one chunk completed, and always under
        // FACEBOOK whatever serviceType the task was built with.
        if (deletedConversations > 0) {
            userDataManager.setServiceId(
                ServiceType.FACEBOOK,
                ServiceApp.FACEBOOK_MESSENGER,
                System.currentTimeMillis())

        }

    }

    /**
     * Unlike execute, cleanup uses the task's own serviceType for the lookup and removal.
     */
    override fun onFinished() {
        // Clean up userDataManager
        if (userDataManager.getServiceHandle(
                serviceType,
                ServiceApp.FACEBOOK_MESSENGER
            ) == null
        )
            // The stored token is cleared only when no Messenger handle is found.
            userDataManager.setServiceToken(serviceType, ServiceApp.FACEBOOK_MESSENGER, null)
        // The Messenger app entry is removed in both cases, after the token check.
        userDataManager.removeServiceApp(serviceType, ServiceApp.FACEBOOK_MESSENGER)
    }

    /**
     * Factory class that builds {@link MessengerRecommendationModel}'s
     * from raw conversation data.
     */
    object MessengerRecommendationFactory {

        /**
         * @param operationId operation id to associate with this recommendation
         * @param userDataManager manager used to look up the messenger handle
         * @param data a {@link JSONObject} containing any raw data populating potential
         * recommendation metadata
         */
        fun createRecommendation(
            operationId: String,
            data: JSONObject?,
            userDataManager: ServiceController,
            context: Context
        ): MessengerRecommendationModel {
            // Grab handle for element being checked
            val handle =
                userDataManager.getServiceHandle(ServiceType.FACEBOOK, ServiceApp.FACEBOOK_MESSENGER)
                // A missing handle counts as not configured.
                val isHandleEnabled = handle?.isConfigured() ?: false

            // When the handle is not configured, findServiceHandle supplies the fallback whose
            // deletePeriod is used; the button text and isDeleteSetup still follow
            // isHandleEnabled, not this fallback.
            val handleState = if (!isHandleEnabled) {
                userDataManager.findServiceHandle(
                    ServiceType.FACEBOOK,
                    ServiceApp.FACEBOOK_MESSENGER
                )
            } else {
                handle
            }


            // With no delete period, from either a null handleState or a null field, no
            // conversation is collected and the ID list is empty.
            val deletePeriod = handleState?.deletePeriod
            // Grab and pre-process conversations
            val conversations: JSONArray = data?.optJSONArray("conversations") ?: JSONArray()
            // Collect IDs of conversations last active before the auto-delete period
            val conversationIDs = mutableSetOf<String>()
            // The pattern quotes Z as literal text, so the UTC zone set here is what makes parsed
            // timestamps UTC.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            for (index in 0 until conversations.length()) {
                // getJSONObject throws JSONException when an element is not an object, which
                // aborts the whole build.
                val conversation = conversations.getJSONObject(index)
                val shouldDelete = if (deletePeriod != null) {
                    try {
                        // A missing or malformed date fails to parse and lands in the catch, so
                        // that conversation is not collected.
                        val lastActivity = dateFormatter.parse(conversation.optString("lastActivityDate"))
                        if (lastActivity != null) {
                            val deletePeriodDate =
                                deletePeriod.toCalendar(TimeZone.getTimeZone("UTC")).time
                            // Example: activity on the 1st with a cutoff on the 10th is before it,
                            // so the ID is collected; activity at exactly the cutoff time is not.
                            lastActivity.before(deletePeriodDate)
                        } else {
                            false
                        }
                    } catch (e: ParseException) {
                        false
                    }
                } else {
                    false
                }
                if (shouldDelete) {

                    // getString throws when the ID field is missing; the set drops duplicate IDs.
                    conversationIDs.add(conversation.getString("conversationID"))
                }
            }
            // Generate recommendation
            val hasAutoDeleteSetup = isHandleEnabled
            // An unconfigured handle shows the setup text instead of the delete text, even when a
            // fallback handle supplied a delete period.
            val cta = context.getString(
                if (isHandleEnabled) R.string.item_recommendation_resolve_button_text_delete_messages
                else R.string.item_recommendation_resolve_button_text_setup
            )


            val negativeCTA = context.getString(R.string.item_recommendation_resolve_button_text_dont_delete)
            val title = context.getString(R.string.messenger_recommendation_convos_to_delete)
            val subtitle = context.getString(R.string.messenger_recommendation_convos_to_delete_subtitle)

            // dataCount equals the number of distinct collected IDs, and settingParam stores them
            // as a List, which execute reads back with an as? List cast.
            return MessengerRecommendationModel(
                id = operationId,
                content = title, contentPlus = subtitle,
                illustration = R.drawable.scan_report_facebook_deletesearchhistory,
                positiveButtonText = cta,
                ignoreButtonText = negativeCTA,
                isDeleteSetup = hasAutoDeleteSetup,
                deletePeriod = deletePeriod,
                settingName = SettingName.FACEBOOK_CONVERSATIONS,
                readOperation = FacebookOperation.READ_CONVERSATIONS,
                resolveOperation = FacebookOperation.DELETE_CONVERSATIONS,
                data =  data,
                settingParam = hashMapOf("conversationIDs" to conversationIDs.toList()),
                resolveType = ResolveOperationType.DELETE_DATA,
                dataCount = conversationIDs.size

            )
        }

        /**
         * @param userDataManager manager for fetching facebook cutoff period
         */
        fun getCutoffDate(userDataManager: ServiceController): String {

            // The cutoff starts from now; with no stored value it becomes one day ahead, otherwise
            // the value's calendar time replaces it entirely.
            val cutoffDate = Calendar.getInstance()
            val deletePeriod = userDataManager.getServiceCallback(
                ServiceType.FACEBOOK,
                ServiceApp.FACEBOOK_MESSENGER
            )
            if (deletePeriod == null)
                cutoffDate.add(Calendar.DAY_OF_YEAR, 1)
            else
                cutoffDate.time = deletePeriod.toCalendar(null).time


            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // The output is UTC in the same pattern createRecommendation parses.
            return dateFormatter.format(cutoffDate.time)
        }

        /**
         * Checks if auto delete period is active for messenger
         * @param userDataManager manager for fetching facebook cutoff period
         * @return true if a cutoff period is set
         */
        fun hasCutoffDate(userDataManager: ServiceController): Boolean =
            userDataManager.getServiceCallback(
                ServiceType.FACEBOOK,
                ServiceApp.FACEBOOK_MESSENGER
            ) != null
    }
}
