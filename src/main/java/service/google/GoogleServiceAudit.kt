package service.google

import account.AccountManager
import android.content.Context
import android.net.Uri
import app.accounts.AccountDataStore
import app.analytics.DeviceIdManager
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.resolve2.Google2FAResolveTask
import app.service.ServiceController
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.RecommendationValidators
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.util.UUID

/**
 * Builds the script requests for Google: the activity counts, the activity-control, ads and 2FA
 * reads, the account email, login, and the delete, disable and 2FA resolves. Google has no
 * archive, so the archive members return empty, false or null.
 */
class GoogleServiceAudit(
    val appContext: Context,
    val userDataManager: ServiceController,
    val reportRepository: ReportRepository,
    val twoFAManager: AccountDataStore,
    private val deviceIdManager: DeviceIdManager,
    private val serviceAccountManager: AccountManager
) : ServiceOperationRequestProvider {

    val serviceType: ServiceType = GoogleServiceHolder.service
    val gson: Gson = GsonBuilder().create()

    companion object {
        /**
         * The alert operations and the setting each one feeds, in alert order.
         */
        val operationSettingNames: Map<GoogleOperation, SettingName> = mapOf(
            GoogleOperation.COUNT_SEARCH_ACTIVITIES to SettingName.GOOGLE_SEARCH,
            GoogleOperation.READ_CHROME_HISTORY to SettingName.CHROME_HISTORY,
            GoogleOperation.READ_LOCATION_HISTORY to SettingName.GOOGLE_LOCATION_HISTORY,
            GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES to SettingName.GMAIL_SEARCH,
            GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES to SettingName.YOUTUBE_SEARCH,
            GoogleOperation.READ_MAPS_ACTIVITIES to SettingName.GOOGLE_MAPS,
            GoogleOperation.READ_2FA_SETTING to SettingName.GOOGLE_2FA
        )

        /**
         * Set by the voice-activities read: true when the account has latest voice queries, so
         * resolving search tracking asks first about deleting them.
         */
        @Volatile
        var hasLatestQueries: Boolean = false

        /**
         * A count recommendation: the plural text takes the count, the latest queries become the
         * content list and the read params are kept as data.
         */
        fun createRecommendationModel(
            id: String,
            readOperation: ServiceOperation,
            resolveOperation: ServiceOperation,
            textRes: Int,
            advice: String,
            illustration: Int,
            storyIdentifier: String,
            settingName: SettingName,
            params: JSONObject?,
            count: Int,
            latestQueries: List<String>?,
            userDataManager: ServiceController,
            context: Context
        ): RecommendationModel = RecommendationModel(
            id = id,
            content = context.resources.getQuantityString(textRes, count, count),
            contentPlus = advice,
            illustration = illustration,
            buttonText = context.getString(R.string.item_recommendation_resolve_button_text_delete_data),
            storyIdentifier = storyIdentifier,
            displayStory = false,
            settingName = settingName,
            readOperation = readOperation,
            resolveOperation = resolveOperation,
            data = params,
            resolveType = ResolveOperationType.DELETE_DATA,
            dataCount = count,
            contentList = latestQueries
        )

        /**
         * The 2FA recommendation for Google. A missing id is replaced by a random UUID.
         */
        fun create2FARecommendation(id: String?, data: JSONObject?, context: Context): TwoFARecommendationModel =
            TwoFARecommendationModel(
                id = id ?: UUID.randomUUID().toString(),
                content = context.getString(R.string.recommendation_2fa_setting_title, ServiceType.GOOGLE.type),
                contentPlus = context.getString(R.string.recommendation_2fa_setting_content),
                illustration = R.drawable.ic_key,
                buttonText = context.getString(R.string.item_recommendation_two_fa_learn_how_button_text),
                settingName = SettingName.GOOGLE_2FA,
                readOperation = GoogleOperation.READ_2FA_SETTING,
                resolveOperation = GoogleOperation.ENABLE_DEFAULT_2FA,
                data = data,
                dataCount = 1
            )

        /**
         * Text, advice, illustration and story of each count read, with the delete operation that
         * resolves it.
         */
        private class CountRead(
            val deleteOperation: GoogleOperation,
            val textRes: Int,
            val adviceRes: Int,
            val illustration: Int,
            val storyIdentifier: String
        )

        private val countReads: Map<GoogleOperation, CountRead> = mapOf(
            GoogleOperation.COUNT_SEARCH_ACTIVITIES to CountRead(
                GoogleOperation.DELETE_SEARCH_ACTIVITY,
                R.plurals.google_search_count_recommendation_text,
                R.string.google_search_count_recommendation_text_advice,
                R.drawable.scan_report_google_deletesearchdata,
                "google_searches_to_delete"
            ),
            GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES to CountRead(
                GoogleOperation.DELETE_GMAIL_ACTIVITIES,
                R.plurals.gmail_search_count_recommendation_text,
                R.string.gmail_search_count_recommendation_text_advice,
                R.drawable.scan_report_google_deletesearchdata,
                "google_searches_to_delete"
            ),
            GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES to CountRead(
                GoogleOperation.DELETE_YOUTUBE_ACTIVITIES,
                R.plurals.youtube_search_count_recommendation_text,
                R.string.youtube_search_count_recommendation_text_advice,
                R.drawable.scan_report_google_youtube,
                "google_youtube_search_history"
            ),
            GoogleOperation.READ_MAPS_ACTIVITIES to CountRead(
                GoogleOperation.DELETE_MAPS_ACTIVITIES,
                R.plurals.google_maps_search_count_recommendation_text,
                R.string.google_maps_search_count_recommendation_text_advice,
                R.drawable.scan_report_google_geo,
                "google_searches_to_delete"
            ),
            GoogleOperation.READ_LOCATION_HISTORY to CountRead(
                GoogleOperation.DELETE_LOCATION_HISTORY,
                R.plurals.google_maps_location_history_recommendation_text,
                R.string.google_maps_location_history_recommendation_text_advice,
                R.drawable.scan_report_google_geo,
                "google_location_history"
            ),
            GoogleOperation.READ_CHROME_HISTORY to CountRead(
                GoogleOperation.DELETE_CHROME_HISTORY,
                R.plurals.google_chrome_search_count_recommendation_text,
                R.string.google_chrome_search_count_recommendation_text_advice,
                R.drawable.scan_report_google_deletesearchdata,
                "google_searches_to_delete"
            )
        )
    }

    fun getSettingName(operation: ServiceOperation): SettingName? = operationSettingNames[operation]

    /**
     * A resolved recommendation turns its read on, so the setting stays checked from now on.
     */
    private fun enableRecommendedSetting(serviceType: ServiceType, recommendation: RecommendationType) {
        userDataManager.recordOperation(recommendation.readOperation, true)
    }

    /**
     * One read request with the handler its operation needs. Operations without one throw.
     */
    private fun getReadRequest(
        operation: GoogleOperation,
        listener: ServiceEventListener,
        webView: WebViewWrapper?,
        accountType: AccountType
    ): ServiceOperationRequest {
        val id = UUID.randomUUID().toString()
        val callback: suspend (JSResponse) -> Boolean = when (operation) {
            GoogleOperation.READ_ACCOUNT_EMAIL_ADDRESS -> getEmailServiceOperation(listener, operation)
            GoogleOperation.READ_ACTIVITY_CONTROL ->
                GoogleActivityControlRecommender(this, id, listener, operation)::invoke
            GoogleOperation.READ_ADS_SETTINGS ->
                GoogleAdsSettingRecommender(this, listener, id, operation)::invoke
            GoogleOperation.READ_2FA_SETTING -> get2FASettingRecommendation(operation, listener, id)
            GoogleOperation.HAS_VOICE_ACTIVITIES -> { response ->
                val queries = response.body?.optJSONObject("params")?.optJSONArray("latestQueries")
                hasLatestQueries = queries != null && queries.length() > 0
                response.error?.let { listener.onOperationFailed(serviceType, operation, it) }
                true
            }
            GoogleOperation.READ_2FA_KEY ->
                Google2faCallback(this, id, listener, requireNotNull(webView), operation)::invoke
            GoogleOperation.LOGIN, GoogleOperation.IS_LOGGED_IN ->
                GoogleLoginCallback(listener, this, id)::invoke
            else -> {
                val countRead = countReads[operation] ?: throw IllegalStateException("not implemented")
                GenericActivityCountCoroutine(
                    this,
                    listener,
                    operationSettingNames.getValue(operation),
                    id,
                    operation,
                    countRead.deleteOperation,
                    countRead.textRes,
                    appContext.getString(countRead.adviceRes),
                    countRead.illustration,
                    countRead.storyIdentifier
                )
            }
        }
        val params: Map<String, Any> = when (operation) {
            // Login carries the account credentials built by the login handler.
            GoogleOperation.LOGIN -> ServiceLoginHandler(
                appContext, serviceAccountManager, userDataManager, twoFAManager
            ).loginAccountMap
            else -> operation.settingsParam
        }
        return ServiceOperationRequest(
            operation,
            id,
            params,
            if (operation == GoogleOperation.LOGIN) SettingName.NO_OPT else getSettingName(operation),
            callback
        )
    }

    private fun getEmailServiceOperation(
        listener: ServiceEventListener,
        operation: GoogleOperation
    ): suspend (JSResponse) -> Boolean = { response ->
        val type = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        val email = response.body?.optJSONObject("params")?.optString("email", "")
        // A null or empty email registers nothing.
        if (!email.isNullOrEmpty()) {
            userDataManager.updateAccountToken(serviceType, email, type)
            userDataManager.addAccountEntry(type, serviceType, email)
            userDataManager.createAccountEntry(type, serviceType, email)
            twoFAManager.saveValue(serviceType, email, email, type)
        }
        // Failure is reported even when the email was registered above.
        response.error?.let { listener.onOperationFailed(serviceType, operation, it) }
        true
    }

    private fun get2FASettingRecommendation(
        operation: GoogleOperation,
        listener: ServiceEventListener,
        id: String
    ): suspend (JSResponse) -> Boolean = { response ->
        val params = response.body?.optJSONObject("params")
        if (params != null) {
            // A missing flag counts as disabled.
            val isEnabled = params.optBoolean("isEnabled")
            listener.onArchiveStateChanged(serviceType, isEnabled, null)
            reportRepository.setReported(serviceType, isEnabled)
            if (!isEnabled) {
                twoFAManager.setServiceValue(serviceType, null)
                listener.onRecommendationFailed(create2FARecommendation(id, params, appContext), serviceType, null)
            }
        }
        response.error?.let { listener.onOperationFailed(serviceType, operation, it) }
        true
    }

    /**
     * Delete and disable resolves share this handler: no error applies and dismisses the
     * recommendation, any error goes back to the listener unchanged.
     */
    private fun genericResolveCallback(
        recommendation: RecommendationType,
        listener: ServiceEventListener
    ): suspend (JSResponse) -> Boolean = { response ->
        val error = response.error
        if (error == null) {
            enableRecommendedSetting(serviceType, recommendation)
            listener.onRecommendationDismissed(serviceType, recommendation)
        } else {
            listener.onRecommendationDataSaved(recommendation, serviceType, error)
        }
        true
    }

    private fun get2FACallback(
        listener: ServiceEventListener,
        recommendation: RecommendationType,
        webView: WebViewWrapper,
        operation: GoogleOperation
    ): suspend (JSResponse) -> Boolean = { response ->
        val error = response.error
        if (error == null) {
            // The last flag is true only for ENABLE_2FA.
            listener.onRecommendationSaved(
                serviceType, recommendation, response.body, webView, operation == GoogleOperation.ENABLE_2FA
            )
        } else {
            listener.onRecommendationDataSaved(recommendation, serviceType, error)
        }
        true
    }

    override fun getAllReadServiceOperationRequests(
        eventListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> = listOf(
        GoogleOperation.READ_ACCOUNT_EMAIL_ADDRESS,
        GoogleOperation.COUNT_SEARCH_ACTIVITIES,
        GoogleOperation.READ_GMAIL_SEARCH_ACTIVITIES,
        GoogleOperation.READ_YOUTUBE_SEARCH_ACTIVITIES,
        GoogleOperation.READ_MAPS_ACTIVITIES,
        GoogleOperation.READ_CHROME_HISTORY,
        GoogleOperation.READ_LOCATION_HISTORY,
        GoogleOperation.READ_ACTIVITY_CONTROL,
        GoogleOperation.READ_ADS_SETTINGS,
        GoogleOperation.HAS_VOICE_ACTIVITIES,
        GoogleOperation.READ_2FA_SETTING
    ).map { getReadRequest(it, eventListener, null, accountType) }

    override fun getAllAlertServiceOperations(): List<GoogleOperation> = operationSettingNames.keys.toList()

    /**
     * An alert read is kept when its stored result is true; READ_2FA_SETTING is always kept.
     */
    override fun getAllAlertServiceOperationRequests(
        eventListener: ServiceEventListener,
        type: AccountType
    ): List<ServiceOperationRequest> = getAllAlertServiceOperations().filter {
        userDataManager.getOperationResult(it) == true || it == GoogleOperation.READ_2FA_SETTING
    }.map { getReadRequest(it, eventListener, null, type) }

    override fun getReadServiceOperationRequest(
        operationData: List<ServiceOperationData>,
        eventListener: ServiceEventListener,
        webView: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> = operationData.map {
        val operation = it.serviceOperation as? GoogleOperation ?: throw IllegalStateException("not implemented")
        getReadRequest(operation, eventListener, webView, accountType)
    }

    override fun getAllArchiveServiceOperationRequests(eventListener: ServiceEventListener): List<ServiceOperationRequest> =
        emptyList()

    override fun getAllSettingsServiceOperationRequests(eventListener: ServiceEventListener): List<ServiceOperationRequest> =
        emptyList()

    override fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest> =
        emptyList()

    override fun getResolveServiceOperationRequest(
        eventListener: ServiceEventListener,
        it: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest {
        val operation = it.resolveOperation as? GoogleOperation
        val callback = when (operation) {
            GoogleOperation.DELETE_SEARCH_ACTIVITY,
            GoogleOperation.DELETE_LOCATION_HISTORY,
            GoogleOperation.DELETE_CHROME_HISTORY,
            GoogleOperation.DELETE_GMAIL_ACTIVITIES,
            GoogleOperation.DELETE_MAPS_ACTIVITIES,
            GoogleOperation.DELETE_YOUTUBE_ACTIVITIES,
            GoogleOperation.DISABLE_ACTIVITY_CONTROL,
            GoogleOperation.DISABLE_ADS_SETTINGS,
            GoogleOperation.DISABLE_YOUTUBE_TRACKING,
            GoogleOperation.DISABLE_PERSONALIZED_ADS,
            GoogleOperation.DISABLE_AUDIO_TRACKING,
            GoogleOperation.DISABLE_LOCATION_TRACKING -> genericResolveCallback(it, eventListener)
            GoogleOperation.ENABLE_2FA,
            GoogleOperation.ENABLE_DEFAULT_2FA -> get2FACallback(eventListener, it, webView, operation)
            else -> throw IllegalArgumentException(
                "The Resolve Operation ${it.resolveOperation} must be an Update or Delete operation"
            )
        }
        return ServiceOperationRequest(
            it.resolveOperation,
            UUID.randomUUID().toString(),
            it.settingParam,
            it.settingName,
            callback
        )
    }

    override fun getResolveServiceOperationRequests(
        eventListener: ServiceEventListener,
        recommendation: List<RecommendationType>,
        webView: WebViewWrapper
    ): List<ServiceOperationRequest> = recommendation.map {
        getResolveServiceOperationRequest(eventListener, it, webView)
    }

    /** Google's 2FA (the checkup's 2FA recommendation) runs as its own task, as other services' do. */
    override fun get2FATask(
        twoFA: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        requestId: String
    ): ResolveTask = Google2FAResolveTask(appContext, twoFA, resolveTrigger, serviceType, webView, requestId)

    override fun isArchivingSetup(type: RecommendationType): Boolean = false

    override fun supportsArchival(): Boolean = false

    /**
     * Count recommendations report their count; every other recommendation counts 0.
     */
    override fun getRecommendationDataCount(type: RecommendationType): Int =
        if (type.readOperation in countReads) type.dataCount else 0

    override fun shouldShowSettingsButton(app: ServiceApp): Boolean = false

    override suspend fun getArchivedContent(): List<ArchivedContent> = emptyList()

    override suspend fun exportArchivedContent(uri: Uri): Boolean = false

    override fun getArchiveTask(
        type: ArchivableRecommendationType,
        resolveTrigger: ResolveTrigger,
        url: String,
        webView: WebViewWrapper,
        resolveSettings: ResolveSettings?,
    ): ArchiveTask? {
        RecommendationValidators.validateArchivableRecommendation(type, resolveTrigger)
        return null
    }

    override fun getUpdatedRecommendationType(type: RecommendationType, data: Boolean): RecommendationType = type

    override fun saveDeletedDataCount(type: RecommendationType) {
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        reportRepository.saveRecommendationType(type, getRecommendationDataCount(type), accountType)
    }
}
