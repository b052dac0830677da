/*
 * Supplies the Dropbox audit's operation requests: it builds read, alert and resolve requests,
 * each paired with a response handler, and returns empty lists, null or false for archival,
 * publishing, settings and A/B reads. Each request gets a fresh random UUID as its request id,
 * which is handed both to the request and to its handler so that a response can be tied back to
 * its request. Read requests go through ReadOperationResponseHandler, except the login 2FA check
 * and the 2FA key read, which use dedicated handlers. Resolve requests accept only 2FA-enabling
 * operations, and their inline handler reports success or failure to the ServiceEventListener. The
 * operationSettingNames map decides both which operations become alerts and which setting name a
 * request carries.
 */
package app.dropbox

import app.accounts.AccountDataStore
import android.content.Context
import android.net.Uri
import archive.task.ArchiveTask
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.RecommendationValidators
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import java.util.UUID
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.resolve2.Dropbox2FAResolveTask
import app.service.ServiceController
import app.webview.WebViewWrapper

/**
 * twoFAManager is public because TwoFAKeyResponseHandler reaches through this object to normalize
 * a 2FA key, and userDataManager supplies stored operation results, account types and the username
 * flag.
 */
class DropboxServiceAudit(
    private val context: Context,
    val userDataManager: ServiceController,
    private val reportRepository: ReportRepository,
    val twoFAManager: AccountDataStore
) : ServiceOperationRequestProvider {

    /**
     * Reuses DropboxServiceConstants.serviceType, so listener callbacks and stored results from both
     * classes share one key.
     */
    val serviceType: ServiceType = DropboxServiceConstants.serviceType

    override fun shouldShowSettingsButton(service: ServiceApp): Boolean = false

    /**
     * Archival is not supported here, so the archive getters below return no content, and export
     * reports failure with false.
     */
    override fun supportsArchival(): Boolean = false

    override suspend fun getArchivedContent(): List<ArchivedContent> = emptyList()

    override suspend fun exportArchivedContent(uri: Uri): Boolean = false

    override fun getAllABTestingReadOperationRequests(actions: RecommendationActions): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllAlertServiceOperationRequests(
        requestListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        // Only operations listed in operationSettingNames are candidates, and each is kept only
        // when its stored result is exactly true; a null or false result drops it.
        return getAllAlertServiceOperations()
            .filter {
                userDataManager.getOperationResult(it) == true
            }
            .map {
                val requestId = UUID.randomUUID().toString()
                val invoke = ReadOperationResponseHandler(it, requestId, this, requestListener)
                ServiceOperationRequest(it, requestId,
                    hashMapOf("appIsBeta" to false,
                        "devicePlatform" to "android"),
                    findSettingName(it),
                    invoke
                )
            }
    }

    override fun getAllArchiveServiceOperationRequests(requestListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllReadServiceOperationRequests(
        requestListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        // These reads are only requested on demand through getReadServiceOperationRequest
        val passiveOperations = setOf(DropboxOperation.READ_2FA_KEY, DropboxOperation.READ_LOGIN_2FA_CHECK)
        // Selection is by enum name: any operation whose name contains "READ" is issued, unless it
        // is in the passive set. For example READ_USER_PROFILE is issued with a null setting name
        // because it has no map entry, while READ_2FA_KEY is skipped.
        return DropboxOperation.values()
            .filter { it.name.contains("READ") && !passiveOperations.contains(it) }
            .map {
                val requestId = UUID.randomUUID().toString()
                val invoke = ReadOperationResponseHandler(it, requestId, this, requestListener)
                ServiceOperationRequest(it, requestId,
                    hashMapOf("appIsBeta" to false,
                        "devicePlatform" to "android"),
                    findSettingName(it),
                    invoke
                )
            }
    }

    override fun getArchiveTask(
        recommendation: ArchivableRecommendationType,
        trigger: ResolveTrigger,
        accountId: String,
        webView: WebViewWrapper,
        settings: ResolveSettings?
    ): ArchiveTask? {
        // The validator runs before null is returned, so any check it makes on the recommendation
        // and trigger still applies even though no archive task is built.
        RecommendationValidators.validateArchivableRecommendation(recommendation, trigger)
        return null
    }

    override fun getResolveServiceOperationRequest(
        requestListener: ServiceEventListener,
        recommendation: RecommendationType,
        webview: WebViewWrapper
    ): ServiceOperationRequest {
        // The cast assumes every recommendation given to this provider resolves through a
        // DropboxOperation.
        val operation = recommendation.resolveOperation as DropboxOperation

        // A name must contain one of the two substrings. ENABLE_DEFAULT_2FA does not contain
        // "ENABLE_2FA" because "DEFAULT_" sits between the parts, so both are listed; any other
        // operation throws IllegalArgumentException.
        require(operation.name.contains("ENABLE_DEFAULT_2FA") || operation.name.contains("ENABLE_2FA")) {
            "The Resolve Operation $operation must be an Update or Delete operation"
        }

        val requestId = UUID.randomUUID().toString()

        // The handler returns true for both success and error responses, so callers cannot tell
        // the two apart from the return value; the outcome reaches them only through the listener.
        val handler: suspend (JSResponse) -> Boolean = { response ->
            val error = response.error
            if (error == null) {

                // The flag is set only when settingParam["settings"] is a String array containing
                // "dataImprovement"; any other type, including a List, makes the safe cast yield
                // null and skips it.
                if ((recommendation.settingParam?.get("settings") as? Array<String>)?.contains("dataImprovement") == true) {
                    userDataManager.setServiceUsername(serviceType, "dataImprovement")
                }

                if (recommendation is TwoFARecommendationModel) {
                    // The final flag is true only for ENABLE_2FA, so an ENABLE_DEFAULT_2FA resolve
                    // reports false.
                    requestListener.onRecommendationSaved(serviceType, recommendation, response.body, webview, operation == DropboxOperation.ENABLE_2FA)
                } else {
                    requestListener.onRecommendationResolved(serviceType, recommendation)
                }
            } else {
                requestListener.onRecommendationDataSaved(recommendation, serviceType, error)
            }
            true
        }

        // The request reuses the recommendation's own settingParam and settingName rather than the
        // fixed appIsBeta/devicePlatform map used by the read requests.
        return ServiceOperationRequest(recommendation.resolveOperation, requestId, recommendation.settingParam, recommendation.settingName, handler)
    }

    override fun getResolveServiceOperationRequests(
        requestListener: ServiceEventListener,
        recommendations: List<RecommendationType>,
        webview: WebViewWrapper
    ): List<ServiceOperationRequest> {
        val ops = mutableListOf<ServiceOperationRequest>()

        // Requests are built in the input order. One recommendation that fails the require check
        // throws, so no list is returned at all; an empty input yields an empty list.
        for (recommendation in recommendations) {
            val r = getResolveServiceOperationRequest(requestListener, recommendation, webview)
            ops.add(r)
        }

        return ops
    }

    override fun getUpdatedRecommendationType(recommendation: RecommendationType, checkWebView: Boolean): RecommendationType {
        return recommendation
    }

    override fun getPublishPostOperationRequest(
        content: ServiceType,
        requestListener: ServiceEventListener,
        postContent: String
    ): ServiceOperationRequest? {
        RecommendationValidators.validateServiceContent(content, requestListener, postContent)
        return null
    }

    override fun isArchivingSetup(recommendation: RecommendationType) = false

    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        trigger: ResolveTrigger,
        accountId: String
    ): ResolveTask = Dropbox2FAResolveTask(context, recommendation, trigger, serviceType, webView, accountId)

    override fun get2FARecoveryCodesTask(
        recommendation: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        accountId: String,
        webView: WebViewWrapper
    ): ResolveTask? {
        RecommendationValidators.validate2FARecoveryRecommendation(recommendation, trigger)
        return null
    }

    override fun saveDeletedDataCount(recommendation: RecommendationType) {
        // When no account type is stored for Dropbox, PERSONAL is used, and the saved count is
        // always 0.
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        reportRepository.saveRecommendationType(recommendation, 0, accountType)
    }

    override fun getAllAlertServiceOperations(): List<DropboxOperation> = operationSettingNames.keys.toList()

    override fun getRecommendationDataCount(recommendation: RecommendationType): Int {
        return 0
    }

    override fun getAllSettingsServiceOperationRequests(requestListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Returns null for any operation without a map entry, and that null becomes the request's
     * setting name.
     */
    fun findSettingName(operation: ServiceOperation) = operationSettingNames[operation]

    companion object {
        /**
         * Adding an entry here both turns the operation into an alert candidate and gives its
         * requests a setting name.
         */
        val operationSettingNames = mapOf(
            DropboxOperation.READ_2FA_SETTING to SettingName.DROPBOX_2FA
        )
    }

    override fun getReadServiceOperationRequest(
        account: List<ServiceOperationData>,
        requestListener: ServiceEventListener,
        webview: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        // Produces one request per data item, in order. The handler is chosen by the operation:
        // both profile and 2FA-setting reads use ReadOperationResponseHandler with the fixed
        // parameter map.
        return account.map { serviceOperationData ->
            val operation = serviceOperationData.serviceOperation
            when (operation) {
                DropboxOperation.READ_USER_PROFILE -> {
                    val requestId = UUID.randomUUID().toString()
                    val invokeUser = ReadOperationResponseHandler(operation as DropboxOperation, requestId, this, requestListener)
                    ServiceOperationRequest(operation, requestId,
                        hashMapOf("appIsBeta" to false,
                            "devicePlatform" to "android"),
                        findSettingName(operation), invokeUser
                    )
                }
                DropboxOperation.READ_2FA_SETTING -> {
                    val requestId = UUID.randomUUID().toString()
                    val invoke = ReadOperationResponseHandler(operation as DropboxOperation, requestId, this, requestListener)
                    ServiceOperationRequest(operation, requestId,
                        hashMapOf("appIsBeta" to false,
                            "devicePlatform" to "android"),
                        findSettingName(operation), invoke
                    )
                }
                DropboxOperation.READ_LOGIN_2FA_CHECK -> {
                    val map = hashMapOf<String, Any>("appIsBeta" to false,
                        "devicePlatform" to "android")
                    // Caller parameters are merged after the defaults, so a caller key such as
                    // "devicePlatform" overrides the default. Entries with null values are dropped
                    // because the map cannot hold nulls.
                    serviceOperationData.params?.let {
                        map.putAll(it.mapNotNull { (k, v) -> v?.let { k to it } })
                    }
                    val requestId  = UUID.randomUUID().toString()
                    val invoke= TwoFaCheckResponseHandler(
                        operation,
                        webview,
                        this,
                        requestListener,
                        requestId)

                    // The setting name here, and in the key branch below, is fixed to DROPBOX_2FA
                    // instead of coming from findSettingName.
                    ServiceOperationRequest(operation, requestId,
                        map,
                        SettingName.DROPBOX_2FA,
                        invoke
                    )
                }
                DropboxOperation.READ_2FA_KEY -> {
                    val map = hashMapOf<String, Any>("appIsBeta" to false,
                        "devicePlatform" to "android")
                    // Unlike the login check, this branch takes its extra parameters from the
                    // operation's own settingsParam and ignores serviceOperationData.params.
                    operation.settingsParam?.let {
                        map.putAll(it)
                    }
                    val requestId  = UUID.randomUUID().toString()
                    // This request id later becomes the id of the TwoFARecommendationModel that
                    // the handler builds.
                    val invoke= TwoFAKeyResponseHandler(
                        operation,
                        webview,
                        this,
                        requestListener,
                        requestId)
                    ServiceOperationRequest(operation, requestId,
                        map,
                        SettingName.DROPBOX_2FA,
                        invoke
                    )

                }
                else -> {

                    error("not implemented")
                }
            }

        }
    }
}
