/*
 * Builds the Instagram operation requests that a generic service layer runs in a web view, for
 * alert, read, archive and resolve flows. Each request gets a fresh random UUID and a handler
 * holding that same UUID, which reports results to the caller's ServiceEventListener. The alert
 * and archive flows only include operations for which the injected ServiceController reports a
 * true result. The companion map from operation to setting name drives both the alert operation
 * list and the setting name on each request. Archiving draws on stored or passed preferences to
 * build tasks, reads saved content on the IO dispatcher and exports by handing fixed directories
 * to an injected uploader.
 */
package instagram

import account.AccountManager
import android.content.Context
import android.net.Uri
import app.accounts.AccountDataStore
import app.instagram.ArchivedDataLoader
import app.instagram.InstagramArchiveTask
import app.period.ArchiveStorage
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.service.ServiceController
import app.service.data.FileUploader
import app.service.data.ServiceLogin
import app.service.data.ServiceOperationRequestProvider
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.InstagramArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log
import java.io.File
import java.util.UUID

/**
 * Serves as the request provider and as a FileUploader for Instagram, but its own upload only
 * forwards to the injected exportableArchiveContent.
 */
class InstagramServiceAudit(
    val context: Context,
    val userDataManager: ServiceController,
    private val reportRepository: ReportRepository,
    private val exportableArchiveContent: FileUploader,
    private val serviceAccountManager: AccountManager,
    private val twoFAManager: AccountDataStore
) : ServiceOperationRequestProvider, FileUploader {

    override fun supportsArchival() = true

    override fun shouldShowSettingsButton(
        service: ServiceApp
    ) = true

    override fun getAllAlertServiceOperations(): List<ServiceOperation> =
        settingsByOperation.keys.toList()

    override fun getAllAlertServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        // Only operations whose stored result is exactly true pass, so a null or false result
        // drops the operation. With the current map, the result is either COUNT_POSTS alone or
        // nothing.
        val validOperations = getAllAlertServiceOperations().filter { userDataManager.getOperationResult(it) == true }

        if (validOperations.isNotEmpty()) {
            validOperations.forEach {
                // The same UUID goes into both the handler and the request, which lets a response
                // be matched to its request.
                val uuid = UUID.randomUUID().toString()
                // Each operation gets its own response handler reporting to the listener.
                val handler = OperationResponseHandler((it as InstagramOperation), uuid, this,
                    listener
                )
                requests.add(ServiceOperationRequest(it, uuid, null, getSettingName(it), handler))
            }
        }

        return requests
    }

    override fun getAllSettingsServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener
    ): List<ServiceOperationRequest> {
        // Instagram currently doesn't have any settings ServiceOperationRequests
        return emptyList()
    }

    override fun getAllABTestingReadOperationRequests(
        recommendationActions: RecommendationActions
    ): List<ServiceOperationRequest> {
        // Instagram currently doesn't have any A/B Testing Operations
        return emptyList()
    }

    override fun getAllReadServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        // Always returns three requests in this fixed order, with no params and no check of stored
        // operation results.
        return listOf(
            InstagramOperation.READ_PROFILE,
            InstagramOperation.COUNT_POSTS,
            InstagramOperation.READ_PRIVACY_SETTINGS
        ).map {
            val uuid = UUID.randomUUID().toString()
            val handler = OperationResponseHandler(
                it,
                uuid,
                this,
                listener
            )
            // Only COUNT_POSTS has a mapped setting, so READ_PROFILE and READ_PRIVACY_SETTINGS
            // requests carry a null setting name.
            ServiceOperationRequest(it, uuid, null, getSettingName(it), handler)
        }
    }

    override fun getReadServiceOperationRequest(
        operations: List<ServiceOperationData>,
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        webView: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        operations.forEach { data ->
            val params = hashMapOf<String, Any?>("appIsBeta" to false, "devicePlatform" to "android")
            data.params?.let { params.putAll(it) }
            val operation = data.serviceOperation
            val request = when (operation) {
                InstagramOperation.READ_PROFILE -> {
                    // The profile read is issued without the extra params
                    requests.addAll(listOf(InstagramOperation.READ_PROFILE).map {
                        val uuid = UUID.randomUUID().toString()
                        val handler = OperationResponseHandler(it, uuid, this, listener)
                        ServiceOperationRequest(it, uuid, null, getSettingName(it), handler)
                    })
                    // The profile request was already added directly, so returning null here keeps
                    // the check at the end of the loop from adding anything a second time.
                    null
                }
                InstagramOperation.GET_POSTS -> {
                    val uuid = UUID.randomUUID().toString()
                    val handler = OperationResponseHandler(
                        operation as InstagramOperation,
                        uuid,
                        this,
                        listener
                    )
                    // GET_POSTS is the only branch that sends the merged params, and it is always
                    // tagged with the archive-posts setting, whatever the map says.
                    ServiceOperationRequest(operation, uuid, @Suppress("UNCHECKED_CAST") (params as Map<String, Any>), SettingName.INSTAGRAM_ARCHIVE_POSTS, handler)
                }
                InstagramOperation.LOGIN -> {
                    val uuid = UUID.randomUUID().toString()
                    val loginParams = hashMapOf(
                        "appIsBeta" to false,
                        "devicePlatform" to "android",
                        "credentials" to ServiceLogin.buildLoginParams(
                            ServiceType.INSTAGRAM,
                            serviceAccountManager,
                            twoFAManager,
                            userDataManager,
                            accountType
                        )
                    )
                    // A login result goes to an auto-login callback rather than the generic
                    // response handler, and the request carries NO_OPT as its setting.
                    val handler = AutoLoginRecommendationCallback(listener, this, uuid)
                    ServiceOperationRequest(operation, uuid, loginParams, SettingName.NO_OPT, handler)
                }
                else -> null
            }
            // Operations that match no branch add nothing, so the result can be shorter than the
            // input list.
            if (request != null) requests.add(request)
        }
        return requests
    }

    override fun getAllArchiveServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener
    ): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        // COUNT_POSTS is the only archive read, and it is requested only when its stored result is
        // true. Otherwise an empty list is returned.
        val validOperations = listOf(InstagramOperation.COUNT_POSTS).filter { userDataManager.getOperationResult(it) == true }

        if (validOperations.isNotEmpty()) {
            validOperations.forEach {
                val uuid = UUID.randomUUID().toString()
                val handler = OperationResponseHandler(it, uuid, this,
                    listener
                )
                requests.add(ServiceOperationRequest(it, uuid, null, getSettingName(it), handler))
            }
        }

        return requests
    }

    override fun getResolveServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        recommendations: List<RecommendationType>,
        webView: WebViewWrapper
    ) = recommendations.map { getResolveServiceOperationRequest(listener, it, webView) }

    override fun getResolveServiceOperationRequest(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        recommendation: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest {
        // The cast throws if the recommendation's resolve operation is not an InstagramOperation.
        val operation = recommendation.resolveOperation as InstagramOperation
        // This is a substring test on the enum name. GET_POSTS passes, while COUNT_POSTS or
        // READ_PROFILE throw IllegalArgumentException before any request is built.
        require(operation.name.contains("DELETE") || operation.name.contains("UPDATE") || operation.name.contains("GET") || operation.name.contains("DISABLE")) {
            "The Resolve Operation $operation must be an Update or Delete operation"
        }
        val uuid = UUID.randomUUID().toString()
        return ServiceOperationRequest(
            recommendation.resolveOperation,
            uuid,
            recommendation.settingParam,
            recommendation.settingName
        ) { result ->
            val error = result.error
            if (error == null) {
                listener.onRecommendationDismissed(ServiceType.INSTAGRAM, recommendation)
            } else {
                listener.onRecommendationDataSaved(recommendation, ServiceType.INSTAGRAM, error)
            }
            true
        }
    }

    override suspend fun getArchivedContent(): List<ArchivedContent> =
        withContext(Dispatchers.IO) { ArchivedDataLoader(context, ArchiveStorage.PHONE).load() }

    override fun isArchivingSetup(recommendation: RecommendationType): Boolean {
        if (recommendation is ArchivableRecommendationType) {
            // Returns true only for archivable recommendations with an existing Instagram service
            // handle that reports itself configured. Every other case falls through to false.
            userDataManager.getServiceHandle(ServiceType.INSTAGRAM, null)?.let { return it.isConfigured() }
        }
        return false
    }

    override fun getArchiveTask(
        recommendation: ArchivableRecommendationType,
        trigger: ResolveTrigger,
        operationId: String,
        webView: WebViewWrapper,
        resolveSettings: ResolveSettings?
    ): ArchiveTask? = recommendation.readOperation.let { readOp ->
        val period = resolveSettings?.archivePreferences?.deletePeriod
            ?: userDataManager.getServiceCallback(ServiceType.INSTAGRAM, null)
        val storage = resolveSettings?.archivePreferences?.storages?.firstOrNull()
            ?: userDataManager.getServiceOperations(ServiceType.INSTAGRAM)?.firstOrNull()
        when {
            // Without both a delete period and a storage, no task is built, even for COUNT_POSTS.
            period == null || storage == null -> {
                Log.d("Archive", "Cannot setup archiving for $readOp, because archiving has not been setup.")
                null
            }
            // Only recommendations read through COUNT_POSTS yield an archive task, and every other
            // read operation gets null.
            readOp == InstagramOperation.COUNT_POSTS -> {
                InstagramArchiveTask(context, storage, period, recommendation, trigger, ServiceType.INSTAGRAM, webView, operationId)
            }
            else -> null
        }
    }

    override fun get2FATask(
        model: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        trigger: ResolveTrigger,
        operationId: String
    ): ResolveTask? = ServiceOperationRequestProvider.RecommendationValidators.validate2FARecommendation(model, trigger).let {
        null
    }

    override fun get2FARecoveryCodesTask(
        model: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        operationId: String,
        webView: WebViewWrapper
    ): ResolveTask? = ServiceOperationRequestProvider.RecommendationValidators.validate2FARecoveryRecommendation(model, trigger).let {
        null
    }

    override fun getPublishPostOperationRequest(
        serviceType: ServiceType,
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        post: String
    ): ServiceOperationRequest? = ServiceOperationRequestProvider.RecommendationValidators.validateServiceContent(serviceType, listener, post).let {
        null
    }

    override suspend fun exportArchivedContent(uri: Uri): Boolean {

        // POSTS
        val postsDir = File(context.filesDir, ServiceType.INSTAGRAM.type + "/posts")
        // Both directories are created if missing, so the upload always receives two existing
        // folders, even on a first run with nothing archived.
        if (!postsDir.exists()) postsDir.mkdirs()

        // MEDIA
        val mediaDir = File(context.filesDir, ServiceType.INSTAGRAM.type + "/media")
        if (!mediaDir.exists()) mediaDir.mkdirs()

        // Exports the posts folder and then the media folder, in that order, using this class's
        // own context.
        return upload(uri, arrayListOf(postsDir, mediaDir), context)

    }

    override suspend fun upload(
        uri: Uri,
        filesToExport: ArrayList<File>,
        context: Context
    ) = exportableArchiveContent.upload(uri, filesToExport, context)


    override fun getUpdatedRecommendationType(
        recommendation: RecommendationType,
        forceRefresh: Boolean
    ) = when (recommendation) {
        is InstagramArchiveRecommendationModel -> InstagramArchiveHelper.createArchiveRecommendation(
            context,
            userDataManager,
            recommendation.data,
            recommendation.dataCount
        )
        else -> recommendation
    }


    /**
     * The deleted count comes from getRecommendationDataCount. A missing Instagram account type is
     * recorded as PERSONAL.
     */
    override fun saveDeletedDataCount(recommendation: RecommendationType) =
        reportRepository.saveRecommendationType(
            recommendation,
            getRecommendationDataCount(recommendation),
            userDataManager.getAccountType(ServiceType.INSTAGRAM) ?: AccountType.PERSONAL
        )

    /**
     * An archive model reports its postCount. For COUNT_POSTS or GET_POSTS reads, the "count"
     * entry in data is used, and dataCount is the fallback when data is null. Any other read
     * counts as 0.
     */
    override fun getRecommendationDataCount(recommendation: RecommendationType) = when (recommendation) {
        is InstagramArchiveRecommendationModel -> recommendation.postCount
        else -> {
            val read = recommendation.readOperation
            when (read) {
                InstagramOperation.COUNT_POSTS, InstagramOperation.GET_POSTS -> recommendation.data?.optInt("count")
                    ?: recommendation.dataCount
                else -> 0
            }
        }
    }


    /**
     * Returns null for any operation not in the map.
     */
    fun getSettingName(serviceOperation: ServiceOperation) = settingsByOperation[serviceOperation]

    companion object {
        /**
         * Holds a single entry, so COUNT_POSTS is the only alert operation and the only operation
         * with a derived setting name.
         */
        private val settingsByOperation = mapOf(
            InstagramOperation.COUNT_POSTS to SettingName.INSTAGRAM_ARCHIVE_POSTS
        )
    }

}
