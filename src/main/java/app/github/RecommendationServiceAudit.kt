/*
 * Builds the script operation requests for GithubService.serviceType: read requests that gather
 * the account's state, login checks, and resolve requests that change a setting. Each request gets
 * a fresh random UUID as its id and a callback that routes the script's response back to a
 * listener. Read-style requests share the same two base parameters and add credentials from
 * LoginUtils.buildLoginParams where needed. Their callbacks are thin wrappers that forward to a
 * ReadOperationHandler or a LoginCheckResponseHandler. Archiving, recovery codes and post
 * publishing are not offered: those methods run a validator and then return null, false or an
 * empty list.
 */
package app.github

import account.AccountManager
import android.content.Context
import android.net.Uri
import app.accounts.AccountDataStore
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.resolve2.Github2FAResolveTask
import app.service.ServiceController
import app.service.data.ServiceLogin as LoginUtils
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.RecommendationValidators
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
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
import scripts.ServiceReadListener
import java.util.UUID

/**
 * Dependencies shared by every builder below; twoFAManager and serviceAccountManager are only
 * passed on to buildLoginParams, while userDataManager also supplies account types, stored
 * operation results and the username update.
 */
class RecommendationServiceAudit(
    internal val context: Context,
    internal val userDataManager: ServiceController,
    internal val reportRepository: ReportRepository,
    internal val twoFAManager: AccountDataStore,
    private val serviceAccountManager: AccountManager
) : ServiceOperationRequestProvider {

    /**
     * Read once at construction; every request, listener call and the LoginCheckResponseHandler
     * result built from this class uses this value.
     */
    val serviceType = GithubService.serviceType

    /**
     * Builds the task directly with no validation step; operationId becomes the task's label.
     */
    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        operationId: String
    ): ResolveTask = Github2FAResolveTask(
        context,
        recommendation,
        resolveTrigger,
        serviceType,
        webView,
        label = operationId
    )

    override fun get2FARecoveryCodesTask(
        model: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        operationId: String,
        webView: WebViewWrapper
    ): ResolveTask? {
        // Runs the shared validator and then returns null, so no recovery-code task is produced
        // for this service.
        RecommendationValidators.validate2FARecoveryRecommendation(model, trigger)
        return null
    }

    /**
     * Always empty, so getAllAlertServiceOperationRequests ends with no requests even though its
     * filter lets READ_2FA_SETTING through.
     */
    override fun getAllAlertServiceOperations(): List<GithubOperation> = emptySet<GithubOperation>().toList()

    /**
     * Emits one request per READ operation not covered by the other builders, in enum declaration
     * order.
     */
    override fun getAllReadServiceOperationRequests(serviceEventListener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        // READ_USER_PROFILE is built by getReadServiceOperationRequest, and the two 2FA reads pass
        // the name check in getResolveServiceOperationRequest, so all three stay out of the bulk
        // read.
        val ignoredRecommendationList = setOf(
            GithubOperation.READ_USER_PROFILE,
            GithubOperation.READ_LOGIN_2FA_CHECK,
            GithubOperation.READ_2FA_KEY
        )
        // Selection is by name prefix, so any enum entry whose name starts with READ and is not in
        // the set above gets a request.
        val readOperations = GithubOperation.entries
            .filter { it.name.startsWith("READ") && it !in ignoredRecommendationList }
        readOperations.forEach { operation ->
            val operationId = UUID.randomUUID().toString()
            // The listener must also be a ServiceReadListener; otherwise this cast throws
            // ClassCastException.
            val readHandler = ReadOperationHandler(
                operation,
                operationId,
                this@RecommendationServiceAudit,
                serviceEventListener as ServiceReadListener
            )
            val params = hashMapOf<String, Any>(
                "appIsBeta" to false,
                "devicePlatform" to "android"
            )
            // Only the 2FA setting read sends credentials here; every other read gets just the two
            // base flags.
            if (operation == GithubOperation.READ_2FA_SETTING) {
                params["credentials"] = LoginUtils.buildLoginParams(
                    serviceType,
                    serviceAccountManager,
                    twoFAManager,
                    userDataManager,
                    type
                )
            }
            requests += ServiceOperationRequest(
                serviceOperation = operation,
                id = operationId,
                params = params,
                settingName = null,
                callback = ReadRequestCallback(readHandler)
            )
        }
        return requests
    }

    /**
     * Maps the list one-for-one, keeping its size and order. Any operation other than the four
     * handled below reaches error(), which throws IllegalStateException and aborts the whole
     * mapping.
     */
    override fun getReadServiceOperationRequest(
        list: List<ServiceOperationData>,
        serviceEventListener: ServiceEventListener,
        wrapper: WebViewWrapper,
        type: AccountType
    ): List<ServiceOperationRequest> = list.map {
        val serviceOperation = it.serviceOperation
        when (serviceOperation) {
            // The profile and 2FA-setting branches build the same three parameters and differ only
            // in the callback wrapper type.
            GithubOperation.READ_USER_PROFILE -> {
                val operationId = UUID.randomUUID().toString()
                val readHandler = ReadOperationHandler(
                    GithubOperation.READ_USER_PROFILE,
                    operationId,
                    this@RecommendationServiceAudit,
                    serviceEventListener as ServiceReadListener
                )
                val params = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                    "credentials" to LoginUtils.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        type
                    )
                )
                ServiceOperationRequest(
                    serviceOperation,
                    operationId,
                    params,
                    settingName = null,
                    callback = UserProfileRequestCallback(readHandler)
                )
            }

            GithubOperation.READ_2FA_SETTING -> {
                val operationId = UUID.randomUUID().toString()
                val readHandler = ReadOperationHandler(
                    GithubOperation.READ_2FA_SETTING,
                    operationId,
                    this@RecommendationServiceAudit,
                    serviceEventListener as ServiceReadListener
                )

                val params = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                    "credentials" to LoginUtils.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        type
                    )
                )
                ServiceOperationRequest(
                    serviceOperation,
                    operationId,
                    params,
                    settingName = null,
                    callback = TwoFASettingRequestCallback(readHandler)
                )
            }

            // Both login operations share this path; unlike the reads, they set SettingName.NO_OPT
            // and answer through LoginCheckResponseHandler, which gets this request's id.
            GithubOperation.LOGIN, GithubOperation.IS_LOGGED_IN -> {
                val operationId = UUID.randomUUID().toString()
                val params = mutableListOf<Pair<String, Any>>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android"
                )
                val loginParams =
                    LoginUtils.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        type
                    )
                params.add("credentials" to loginParams)
                // Spreading the pairs into hashMapOf gives the same three keys as the other
                // branches: appIsBeta, devicePlatform and credentials.
                val jsRequestParams = hashMapOf(*params.toTypedArray())
                val settingName = SettingName.NO_OPT
                ServiceOperationRequest(
                    it.serviceOperation,
                    operationId,
                    jsRequestParams,
                    settingName,
                    LoginCheckRequestCallback(
                        LoginCheckResponseHandler(
                            serviceEventListener as ServiceReadListener,
                            this@RecommendationServiceAudit,
                            operationId
                        )
                    )
                )
            }

            else -> error("not implemented")
        }
    }

    override fun getRecommendationDataCount(recommendation: RecommendationType): Int = 0

    /**
     * An empty list rather than null, so callers see no archived content without a null case.
     */
    override suspend fun getArchivedContent(): List<ArchivedContent>? = emptyList()

    override suspend fun exportArchivedContent(uri: Uri): Boolean = false

    override fun shouldShowSettingsButton(app: ServiceApp): Boolean = false

    /**
     * The resolveOperation must be a GithubOperation, or the cast on the first line throws
     * ClassCastException.
     */
    override fun getResolveServiceOperationRequest(
        serviceEventListener: ServiceEventListener,
        recommendation: RecommendationType,
        wrapper: WebViewWrapper
    ): ServiceOperationRequest {
        val operation = recommendation.resolveOperation as GithubOperation
        // Only operations whose names start with ENABLE_2FA, READ_2FA_KEY or READ_LOGIN_2FA pass;
        // any other makes require throw IllegalArgumentException.
        require(
            operation.name.startsWith("ENABLE_2FA") ||
                operation.name.startsWith("READ_2FA_KEY") ||
                operation.name.startsWith("READ_LOGIN_2FA") ||
                operation.name.startsWith("READ_LOGIN_2FA_CHECK")
        ) {
            "The Resolve Operation $operation must be an Update or Delete operation"
        }
        val operationId = UUID.randomUUID().toString()
        val params = HashMap<String, Any>()
        // Unlike the read builders, which take the account type as an argument, this path looks it
        // up and falls back to PERSONAL when none is stored.
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        params["credentials"] =
            LoginUtils.buildLoginParams(
                serviceType,
                serviceAccountManager,
                twoFAManager,
                userDataManager,
                accountType
            )
        // The setting parameters are copied after the credentials, so a settingParam entry with
        // the key credentials would replace them.
        val requestSettingParam = recommendation.settingParam
        if (requestSettingParam != null) {
            params.putAll(requestSettingParam)
        }
        // The callback returns true in every case; it only branches on whether the response
        // carries an error.
        return ServiceOperationRequest(
            serviceOperation = recommendation.resolveOperation,
            id = operationId,
            params = params,
            settingName = recommendation.settingName,
            callback = { jsResponse ->
                val error = jsResponse.error
                if (error == null) {
                    val settingParam = recommendation.settingParam
                    // If the settings entry is missing or fails the safe cast, settings is null
                    // and the username update below is skipped.
                    val settings = settingParam?.get("settings") as? Array<String?>
                    // When "dataImprovement" is one of the settings, that same string is stored as
                    // the service username.
                    if (settings != null && settings.contains("dataImprovement")) {
                        userDataManager.setServiceUsername(
                            serviceType,
                            "dataImprovement"
                        )
                    }
                    // 2FA recommendations are reported as saved together with the response body,
                    // with the last flag true only for ENABLE_2FA; every other recommendation is
                    // reported as dismissed.
                    if (recommendation is TwoFARecommendationModel) {
                        serviceEventListener.onRecommendationSaved(
                            serviceType,
                            recommendation,
                            jsResponse.body,
                            wrapper,
                            operation == GithubOperation.ENABLE_2FA
                        )
                    } else {
                        serviceEventListener.onRecommendationDismissed(serviceType, recommendation)
                    }
                } else {
                    // On error, both 2FA and other recommendations go to onRecommendationDataSaved
                    // with the error.
                    serviceEventListener.onRecommendationDataSaved(
                        recommendation,
                        serviceType,
                        error
                    )
                }
                true
            }
        )
    }

    /**
     * Always records a count of 0 under the stored account type, or PERSONAL if none is stored.
     */
    override fun saveDeletedDataCount(recommendation: RecommendationType) {
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        reportRepository.saveRecommendationType(recommendation, 0, accountType)
    }

    /**
     * Returns the input unchanged; enabled has no effect.
     */
    override fun getUpdatedRecommendationType(recommendation: RecommendationType, enabled: Boolean): RecommendationType = recommendation

    override fun getArchiveTask(
        type: ArchivableRecommendationType,
        trigger: ResolveTrigger,
        operationId: String,
        wrapper: WebViewWrapper,
        resolveSettings: ResolveSettings?
    ): ArchiveTask? {
        // Validates and then returns null, which agrees with supportsArchival returning false.
        RecommendationValidators.validateArchivableRecommendation(type, trigger)
        return null
    }

    override fun supportsArchival(): Boolean = false

    override fun getAllArchiveServiceOperationRequests(serviceEventListener: ServiceEventListener): List<ServiceOperationRequest> = emptyList()

    override fun getPublishPostOperationRequest(
        serviceType: ServiceType,
        listener: ServiceEventListener,
        operationId: String
    ): ServiceOperationRequest? {
        // Validates and then returns null, so no publish request is ever built.
        RecommendationValidators.validateServiceContent(serviceType, listener, operationId)
        return null
    }

    override fun isArchivingSetup(recommendation: RecommendationType): Boolean = false

    override fun getAllSettingsServiceOperationRequests(serviceEventListener: ServiceEventListener): List<ServiceOperationRequest> = emptyList()

    /**
     * Builds the requests one at a time, so a recommendation that fails the cast or the require
     * check in getResolveServiceOperationRequest aborts the whole list.
     */
    override fun getResolveServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        resolvableRecommendationList: List<RecommendationType>,
        wrapper: WebViewWrapper
    ): List<ServiceOperationRequest> = resolvableRecommendationList.map {
        getResolveServiceOperationRequest(serviceEventListener, it, wrapper)
    }

    override fun getAllAlertServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        type: AccountType
    ): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        // Elvis binds tighter than ||, so this reads (stored result ?: false) || it is
        // READ_2FA_SETTING; a missing stored result counts as false.
        val readOperations = getAllAlertServiceOperations().filter {
            userDataManager.getOperationResult(it)
                ?: false || it == GithubOperation.READ_2FA_SETTING
        }
        // This check only skips the loop; with an empty list, the empty requests list is returned
        // either way.
        if (readOperations.isNotEmpty()) {
            readOperations.forEach { operation ->
                val operationId = UUID.randomUUID().toString()
                val readHandler = ReadOperationHandler(
                    operation,
                    operationId,
                    this@RecommendationServiceAudit,
                    serviceEventListener as ServiceReadListener
                )
                // Same base flags and credential rule as getAllReadServiceOperationRequests; only
                // the callback wrapper differs.
                val params = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android"
                )
                if (operation == GithubOperation.READ_2FA_SETTING) {
                    params["credentials"] = LoginUtils.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        type
                    )
                }
                requests += ServiceOperationRequest(
                    serviceOperation = operation,
                    id = operationId,
                    params = params,
                    settingName = null,
                    callback = AlertRequestCallback(readHandler)
                )
            }
        }
        return requests
    }

    override fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest> =
        emptyList()

    /**
     * Adapts the non-suspending handler to the suspend callback type the request expects, passing
     * the response through and returning the handler's result; the next three wrappers do the
     * same.
     */
    class ReadRequestCallback(private val receiver: ReadOperationHandler) : suspend (JSResponse) -> Boolean {

        override suspend fun invoke(response: JSResponse): Boolean {
            return receiver(response)
        }
    }

    class AlertRequestCallback(private val receiver: ReadOperationHandler) : suspend (JSResponse) -> Boolean {

        override suspend fun invoke(response: JSResponse): Boolean {
            return receiver(response)
        }
    }

    class UserProfileRequestCallback(private val receiver: ReadOperationHandler) : suspend (JSResponse) -> Boolean {

        override suspend fun invoke(response: JSResponse): Boolean {
            return receiver(response)
        }
    }

    class TwoFASettingRequestCallback(private val receiver: ReadOperationHandler) : suspend (JSResponse) -> Boolean {

        override suspend fun invoke(response: JSResponse): Boolean {
            return receiver(response)
        }
    }

    /**
     * Same forwarding as the wrappers above, but to a LoginCheckResponseHandler, whose invoke
     * returns true.
     */
    class LoginCheckRequestCallback(private val receiver: LoginCheckResponseHandler) : suspend (JSResponse) -> Boolean {

        override suspend fun invoke(response: JSResponse): Boolean {
            return receiver(response)
        }
    }
}
