/*
 * Builds the script operation requests for Slack. Each request pairs a SlackOperation with a new
 * random UUID, a parameter map and a callback that takes the script's JSResponse. Read responses
 * go to SlackReadResponseHandler, or to LoginStatusHandler for login checks, and both report to
 * the listener cast to ServiceReadListener. Resolve requests use an inline callback that reports a
 * failed, saved or dismissed recommendation. Credentials come from ServiceLogin.buildLoginParams,
 * which uses the account manager, AccountDataStore and ServiceController. The archive, settings
 * and A/B testing methods return empty lists, false or 0.
 */
package app.slack

import android.content.Context
import android.net.Uri
import account.AccountManager
import app.accounts.AccountDataStore
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.resolve2.Slack2FAResolveTask
import app.service.ServiceController
import app.service.data.ServiceLogin
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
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
import scripts.ServiceReadListener

class ServiceOperationRequestFactory(
    internal val context: Context,
    internal val userDataManager: ServiceController,
    internal val reportRepository: ReportRepository,
    internal val twoFAManager: AccountDataStore,
    private val serviceAccountManager: AccountManager
) : ServiceOperationRequestProvider {

    /**
     * This is a fixed constant. LoginStatusHandler reads it through its factory reference when
     * reporting.
     */
    val serviceType: ServiceType = SlackServiceConstants.SERVICE_TYPE

    override fun supportsArchival(): Boolean = false

    override fun getAllAlertServiceOperations(): List<SlackOperation> = setOf<SlackOperation>().toList()

    override fun shouldShowSettingsButton(serviceApp: ServiceApp): Boolean = false

    /**
     * Creates one request for each alert operation that has a stored result of true or is
     * READ_2FA_SETTING. Each request gets its own id and handler, and only READ_2FA_SETTING
     * carries credentials.
     */
    override fun getAllAlertServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val recommendationListeners = mutableListOf<ServiceOperationRequest>()
        val alertServiceOperations = getAllAlertServiceOperations()
        // getOperationResult may return null, so comparing with true treats null the same as
        // false.
        val alertOperations = alertServiceOperations.filter { userDataManager.getOperationResult(it) == true || it == SlackOperation.READ_2FA_SETTING }
        if (alertOperations.isNotEmpty()) {
            alertOperations.forEach { operation ->
                val operationId = UUID.randomUUID().toString()
                val scriptCallback = SlackReadResponseHandler(
                    operation,
                    operationId,
                    this,
                    serviceEventListener as ServiceReadListener
                )
                // hashMapOf returns a mutable map, so credentials can be added below for the one
                // operation that needs them.
                val paramsMap = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                )
                // Only the 2FA setting read receives credentials, built for the account type
                // passed in by the caller.
                if (operation == SlackOperation.READ_2FA_SETTING) {
                    val loginParams = ServiceLogin.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        accountType
                    )
                    paramsMap["credentials"] = loginParams
                }
                recommendationListeners.add(
                    ServiceOperationRequest(
                        operation,
                        operationId,
                        paramsMap,
                        null,
                        scriptCallback
                    )
                )
            }
        }
        return recommendationListeners
    }

    override fun isArchivingSetup(recommendation: RecommendationType): Boolean = false

    /**
     * Maps each recommendation, in order, to one resolve request. If any recommendation has an
     * unsupported resolve operation, require throws and no list is returned.
     */
    override fun getResolveServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        recommendationTypes: List<RecommendationType>,
        webViewWrapper: WebViewWrapper,
    ): List<ServiceOperationRequest> {
        return recommendationTypes.map {
            getResolveServiceOperationRequest(serviceEventListener, it, webViewWrapper)
        }
    }

    override fun getResolveServiceOperationRequest(
        serviceEventListener: ServiceEventListener,
        recommendation: RecommendationType,
        webViewWrapper: WebViewWrapper
    ): ServiceOperationRequest {
        // This throws ClassCastException when the recommendation's resolve operation is not a
        // SlackOperation.
        val resolveOperation = recommendation.resolveOperation as SlackOperation
        val resolveOperationName = resolveOperation.name
        // Only names starting with ENABLE_2FA, READ_2FA_KEY or READ_LOGIN_2FA pass. Any other name
        // throws IllegalArgumentException with this message.
        require(
            resolveOperationName.startsWith("ENABLE_2FA") ||
            resolveOperationName.startsWith("READ_2FA_KEY") ||
            resolveOperationName.startsWith("READ_LOGIN_2FA") ||
            resolveOperationName.startsWith("READ_LOGIN_2FA_CHECK")
        ) {
            "The Resolve Operation $resolveOperation must be an Update or Delete operation"
        }
        val operationId = UUID.randomUUID().toString()
        val paramsMap = hashMapOf<String, Any>()
        // Falls back to PERSONAL when no account type is stored for Slack, so credentials can
        // always be built.
        val accountType = userDataManager.getAccountType(serviceType)
        ?: AccountType.PERSONAL
        paramsMap["credentials"] = ServiceLogin.buildLoginParams(
            serviceType,
            serviceAccountManager,
            twoFAManager,
            userDataManager,
            accountType
        )
        // putAll runs after credentials are set, so a settingParam entry keyed "credentials" would
        // replace the built login params.
        val settingParam = recommendation.settingParam
        if (settingParam != null) {
            paramsMap.putAll(settingParam)
        }
        // Runs when the script answers. An error is reported through onRecommendationDataSaved.
        // Otherwise a TwoFARecommendationModel goes to onRecommendationSaved and any other
        // recommendation to onRecommendationDismissed. The callback returns true in every case.
        val callback: suspend (JSResponse) -> Boolean = { response ->
            val error = response.error
            if (error != null) {
                serviceEventListener.onRecommendationDataSaved(
                    recommendation,
                    serviceType,
                    error
                )
            } else {
                val settings =
                    recommendation.settingParam?.get("settings") as? Array<String>

                // When the resolved settings include "dataImprovement", that literal is stored
                // through setServiceUsername for Slack.
                if (settings?.contains("dataImprovement") == true) {
                    userDataManager.setServiceUsername(serviceType, "dataImprovement")
                }
                if (recommendation is TwoFARecommendationModel) {
                    // The last argument is true only for ENABLE_2FA. For example, it is false for
                    // READ_2FA_KEY.
                    serviceEventListener.onRecommendationSaved(
                        serviceType,
                        recommendation,
                        response.body,
                        webViewWrapper,
                        resolveOperation == SlackOperation.ENABLE_2FA
                    )
                } else {
                    serviceEventListener.onRecommendationDismissed(
                        serviceType,
                        recommendation
                    )
                }
            }
            true
        }
        // Unlike read requests, which pass null, this request carries the recommendation's own
        // settingName.
        return ServiceOperationRequest(
            recommendation.resolveOperation,
            operationId,
            paramsMap,
            recommendation.settingName,
            callback
        )
    }

    override suspend fun getArchivedContent(): List<ArchivedContent> = emptyList()

    override suspend fun exportArchivedContent(uri: Uri): Boolean = false

    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webViewWrapper: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        tab: String
    ): ResolveTask {
        // A null webViewWrapper and the tab are passed unchanged to Slack2FAResolveTask.
        return Slack2FAResolveTask(
            context,
            recommendation,
            resolveTrigger,
            serviceType,
            webViewWrapper,
            tab
        )
    }

    override fun getUpdatedRecommendationType(
        recommendation: RecommendationType,
        success: Boolean
    ): RecommendationType {
        // Returns the same recommendation object whether or not the resolve succeeded.
        return recommendation
    }

    override fun getRecommendationDataCount(recommendation: RecommendationType): Int = 0

    /**
     * Saves the recommendation with a data count of 0, the same value getRecommendationDataCount
     * returns, under the stored account type or PERSONAL.
     */
    override fun saveDeletedDataCount(recommendation: RecommendationType) {
        val accountType = userDataManager.getAccountType(serviceType)
            ?: AccountType.PERSONAL
        reportRepository.saveRecommendationType(
            recommendation,
            0,
            accountType
        )
    }

    override fun getAllSettingsServiceOperationRequests(serviceEventListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllArchiveServiceOperationRequests(serviceEventListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Builds one request for every SlackOperation whose name starts with READ, except the four in
     * excludeOperations. Those four are served only by getReadServiceOperationRequest.
     */
    override fun getAllReadServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val recommendationListeners = mutableListOf<ServiceOperationRequest>()
        // Read operations that are only requested on demand
        val excludeOperations = setOf(
            SlackOperation.READ_USER_PROFILE,
            SlackOperation.READ_LOGIN_2FA_CHECK,
            SlackOperation.READ_LOGIN_2FA,
            SlackOperation.READ_2FA_KEY
        )
        // The order of values() follows the enum's declaration, so the request list follows that
        // order too.
        val readOperations = SlackOperation.values().filter { operation ->
            operation.name.startsWith("READ") && !excludeOperations.contains(operation)
        }
        readOperations.forEach { operation ->
            val operationId = UUID.randomUUID().toString()
            val scriptCallback = SlackReadResponseHandler(
                operation,
                operationId,
                this,
                serviceEventListener as ServiceReadListener
            )
            val paramsMap = hashMapOf<String, Any>(
                "appIsBeta" to false,
                "devicePlatform" to "android"
            )
            // As in the alert path, only READ_2FA_SETTING gets credentials, built for the caller's
            // account type.
            if (operation == SlackOperation.READ_2FA_SETTING) {
                val loginParams = ServiceLogin.buildLoginParams(
                    serviceType,
                    serviceAccountManager,
                    twoFAManager,
                    userDataManager,
                    accountType
                )
                paramsMap["credentials"] = loginParams
            }
            recommendationListeners.add(
                ServiceOperationRequest(
                    operation,
                    operationId,
                    paramsMap,
                    null,
                    scriptCallback
                )
            )
        }
        return recommendationListeners
    }

    override fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Turns each requested operation into one request, in input order. For example, [LOGIN,
     * READ_USER_PROFILE] gives two requests with separate ids. Any operation outside the four
     * handled here throws, so no list is returned.
     */
    override fun getReadServiceOperationRequest(
        recommendationDataList: List<ServiceOperationData>,
        serviceEventListener: ServiceEventListener,
        webViewWrapper: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val serviceOperationRequestList = mutableListOf<ServiceOperationRequest>()
        recommendationDataList.forEach { recommendationData ->
            val operation = recommendationData.serviceOperation
            // The profile read is excluded from getAllReadServiceOperationRequests, so this is
            // where its request is built, always with credentials.
            if (operation == SlackOperation.READ_USER_PROFILE) {
                val operationId = UUID.randomUUID().toString()
                val scriptHandlerCallback = SlackReadResponseHandler(
                    SlackOperation.READ_USER_PROFILE,
                    operationId,
                    this,
                    serviceEventListener as ServiceReadListener
                )
                val paramsMap = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                )
                val loginParams = ServiceLogin.buildLoginParams(
                    serviceType,
                    serviceAccountManager,
                    twoFAManager,
                    userDataManager,
                    accountType
                )
                paramsMap["credentials"] = loginParams
                serviceOperationRequestList.add(
                    ServiceOperationRequest(
                        operation,
                        operationId,
                        paramsMap,
                        null,
                        scriptHandlerCallback
                    )
                )
            } else if (operation == SlackOperation.READ_2FA_SETTING) {
                val operationId = UUID.randomUUID().toString()
                val scriptHandlerCallback = SlackReadResponseHandler(
                    SlackOperation.READ_2FA_SETTING,
                    operationId,
                    this,
                    serviceEventListener as ServiceReadListener
                )
                val paramsMap = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                )
                val loginParams = ServiceLogin.buildLoginParams(
                    serviceType,
                    serviceAccountManager,
                    twoFAManager,
                    userDataManager,
                    accountType
                )
                paramsMap["credentials"] = loginParams
                serviceOperationRequestList.add(
                    ServiceOperationRequest(
                        operation,
                        operationId,
                        paramsMap,
                        null,
                        scriptHandlerCallback
                    )
                )
            } else if (operation == SlackOperation.LOGIN || operation == SlackOperation.IS_LOGGED_IN) {
                // Login checks always carry credentials. They report through LoginStatusHandler,
                // which emits a single recommendation instead of going through
                // SlackReadResponseHandler.
                val operationId = UUID.randomUUID().toString()
                val loginParams = ServiceLogin.buildLoginParams(
                    serviceType,
                    serviceAccountManager,
                    twoFAManager,
                    userDataManager,
                    accountType
                )
                val paramsMap = hashMapOf<String, Any>(
                    "appIsBeta" to false,
                    "devicePlatform" to "android",
                    "credentials" to loginParams
                )
                // NO_OPT is the same setting name that LoginStatusHandler puts into the
                // recommendation it reports.
                val settingName = SettingName.NO_OPT
                val scriptCallback = LoginStatusHandler(serviceEventListener as ServiceReadListener, this, operationId)
                serviceOperationRequestList.add(
                    ServiceOperationRequest(
                        operation,
                        operationId,
                        paramsMap,
                        settingName,
                        scriptCallback
                    )
                )
            } else {
                // error() throws IllegalStateException, which ends the whole loop.
                error("not implemented")
            }
        }
        return serviceOperationRequestList
    }
}
