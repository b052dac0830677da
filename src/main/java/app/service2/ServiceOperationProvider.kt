/*
 * Turns requested Alexa operations and recommendations into ServiceOperationRequest objects, each
 * with a fresh random id, a parameter map and a callback bound to a response handler for that id.
 * Read, two-factor and login requests get the base parameters appIsBeta=false and
 * devicePlatform=android, plus login credentials from ServiceLogin.buildLoginParams where the
 * operation needs them. The settingNames map in the companion object serves twice: its keys are
 * the alert operations, and its values give the setting name attached to each read request.
 * Resolve requests route their outcome back through the ServiceEventListener as saved, dismissed
 * or error data. Most archive, export, settings and A/B hooks return fixed empty or false values
 * or defer to the interface defaults.
 */
package app.service2

import android.content.Context
import android.net.Uri
import account.AccountManager
import app.accounts.AccountDataStore
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.resolve2.Amazon2FAResolveTask
import app.service.ServiceController
import app.service.data.ServiceLogin
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import archive.task.ArchiveTask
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

/**
 * The controller, account store and account manager passed in are the inputs
 * ServiceLogin.buildLoginParams uses to build credentials; the report repository is used only by
 * saveDeletedDataCount.
 */
class ServiceOperationProvider(
    internal val context: Context,
    internal val userDataManager: ServiceController,
    internal val reportRepository: ReportRepository,
    internal val twoFAManager: AccountDataStore,
    private val serviceAccountManager: AccountManager
) : ServiceOperationRequestProvider {

    /**
     * This one service type is passed to every credential build, listener callback and resolve
     * task made here.
     */
    internal val serviceType = AlexaMetadata.serviceType



    /**
     * Builds one request per input entry, in input order, and returns them together. An entry with
     * an unsupported operation throws from inside the loop, so the caller gets either every
     * request or none.
     */
    override fun getReadServiceOperationRequest(
        serviceOperations: List<ServiceOperationData>,
        serviceEventListener: ServiceEventListener,
        webView: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val listOfServiceOperationRequest = mutableListOf<ServiceOperationRequest>()
        serviceOperations.forEach { current ->
            when (current.serviceOperation) {
                AlexaOperation.READ_USER_PROFILE -> {
                    // The same id goes to both the handler and the request, which lets the handler
                    // match a response to this request.
                    val readId = UUID.randomUUID().toString()
                    val readHandler = AlexaReadResponseHandler(AlexaOperation.READ_USER_PROFILE, readId, this, serviceEventListener)
                    // These two defaults are the base parameters for every read, login and
                    // two-factor request in this class.
                    val params: HashMap<String, Any> =
                        hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
                    params["credentials"] = ServiceLogin.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        accountType
                    )

                    // READ_USER_PROFILE is not a key of settingNames, so the setting name here is
                    // null.
                    listOfServiceOperationRequest.add(
                        ServiceOperationRequest(
                            AlexaOperation.READ_USER_PROFILE,
                            readId,
                            params,
                            getSettingName(AlexaOperation.READ_USER_PROFILE),
                            readHandler::invoke
                        )
                    )
                }

                AlexaOperation.READ_2FA_SETTING -> {
                    val readId = UUID.randomUUID().toString()

                    val readHandler = AlexaReadResponseHandler(AlexaOperation.READ_2FA_SETTING, readId, this, serviceEventListener)
                    val readParams: HashMap<String, Any> =
                        hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
                    readParams["credentials"] = ServiceLogin.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        accountType
                    )

                    listOfServiceOperationRequest.add(
                        ServiceOperationRequest(
                            AlexaOperation.READ_2FA_SETTING,
                            readId,
                            readParams,
                            getSettingName(AlexaOperation.READ_2FA_SETTING),
                            readHandler::invoke
                        )
                    )
                }

                // Matches the READ_LOGIN_2FA_CHECK constant of both the local AlexaOperation and
                // app.alexa.AlexaOperation, so either one builds the same request.
                AlexaOperation.READ_LOGIN_2FA_CHECK, app.alexa.AlexaOperation.READ_LOGIN_2FA_CHECK -> {
                    val readParams: HashMap<String, Any?> =
                        hashMapOf("appIsBeta" to false, "devicePlatform" to "android")

                    // Both sides of this test are the constants that selected this branch, so
                    // credentials are added for either one.
                    if (current.serviceOperation == AlexaOperation.READ_LOGIN_2FA_CHECK || current.serviceOperation == app.alexa.AlexaOperation.READ_LOGIN_2FA_CHECK) {
                        readParams["credentials"] = ServiceLogin.buildLoginParams(
                            serviceType,
                            serviceAccountManager,
                            twoFAManager,
                            userDataManager,
                            accountType
                        )
                    }
                    // Caller parameters are merged after the defaults and credentials, so a caller
                    // key with the same name wins; for example, a caller map holding
                    // appIsBeta=true makes the request carry true.
                    current.params?.let {
                        readParams.putAll(it)
                    }
                    val readId = UUID.randomUUID().toString()
                    // Unlike the plain read handlers, this handler also receives the WebView, and
                    // it is given the operation as it arrived, from either enum.
                    val readHandler = TwoFAReadHandler( current.serviceOperation,
                        webView, this, serviceEventListener, readId)


                    listOfServiceOperationRequest.add(
                        ServiceOperationRequest(
                           current.serviceOperation,
                            readId,
                            params = readParams as Map<String, Any>,
                            settingName = SettingName.AMAZON_2FA,
                            callback = readHandler::invoke
                        )
                    )
                }

                // Unlike the login check, this branch adds no credentials; the request carries
                // only the defaults plus any caller parameters.
                AlexaOperation.READ_2FA_KEY, app.alexa.AlexaOperation.READ_2FA_KEY -> {
                    val readParams: HashMap<String, Any?> =
                        hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
                    current.params?.let {
                        readParams.putAll(it)
                    }

                    val readId = UUID.randomUUID().toString()
                    val readHandler = TwoFAEnableHandler( current.serviceOperation,
                        webView, this, serviceEventListener, readId)



                    listOfServiceOperationRequest.add(
                        ServiceOperationRequest(
                            current.serviceOperation,
                            readId,
                            params = readParams as Map<String, Any>,
                            settingName = SettingName.AMAZON_2FA,
                            callback = readHandler::invoke
                        )
                    )
                }
                // LOGIN and IS_LOGGED_IN build identical requests and share one login status
                // handler; each request keeps its own operation and is tagged SettingName.NO_OPT.
                AlexaOperation.LOGIN, AlexaOperation.IS_LOGGED_IN -> {
                    val uuId = UUID.randomUUID().toString()


                    val readParams: HashMap<String, Any> =
                        hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
                    readParams["credentials"] = ServiceLogin.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        accountType
                    )

                    val loginHandler = LoginStatusHandler(serviceEventListener, this, uuId)

                    listOfServiceOperationRequest.add(
                        ServiceOperationRequest(
                            current.serviceOperation,
                            uuId,
                            readParams,
                            SettingName.NO_OPT,
                            loginHandler::invoke
                        )
                    )
                }


                else -> {
                    // Any other operation stops the whole build, discarding requests already made
                    // for earlier entries.
                    throw IllegalStateException("not implemented")
                }
            }
        }

        return listOfServiceOperationRequest
    }

    /**
     * The alert operations are exactly the settingNames keys, in their map order:
     * READ_COUNT_VOICE_HISTORY_ACTIVITIES, then READ_2FA_SETTING.
     */
    override fun getAllAlertServiceOperations(): List<AlexaOperation> {
        return settingNames.keys.toList()
    }

    override fun getAllAlertServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val alertOps = mutableListOf<ServiceOperationRequest>()
        // An alert operation is kept only when the controller reports true for it; a null result
        // counts as disabled.
        val enabledAlertOps = getAllAlertServiceOperations().filter { op ->
            userDataManager.getOperationResult(op) ?: false
        }
        // With no enabled alerts the loop is skipped and an empty list is returned.
        if (enabledAlertOps.isNotEmpty()) {
            enabledAlertOps.forEach { enabledOp ->
                val readId = UUID.randomUUID().toString()
                val readHandler = AlexaReadResponseHandler(
                    enabledOp,
                    readId,
                    this,
                    serviceEventListener
                )
                val params: HashMap<String, Any> =
                    hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
                // Of the two alert operations, only the 2FA setting read gets login credentials.
                if (enabledOp == AlexaOperation.READ_2FA_SETTING) {
                    params["credentials"] = ServiceLogin.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        accountType
                    )
                }

                // Both alert operations are keys of settingNames, so each of these requests gets a
                // setting name.
                val serviceOperationRequest = ServiceOperationRequest(
                    serviceOperation = enabledOp,
                    id = readId,
                    params = params,
                    settingName = getSettingName(enabledOp),
                    callback = { model: JSResponse ->
                        readHandler.invoke(model)
                    }
                )
                alertOps.add(serviceOperationRequest)
            }

        }

        return alertOps
    }

    override fun getAllReadServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val readOperationRequest = mutableListOf<ServiceOperationRequest>()
        // These three are left out of the bulk read, so only the other READ operations are queued
        // here.
        val excludedOperation = setOf<AlexaOperation>(AlexaOperation.READ_2FA_KEY, AlexaOperation.READ_LOGIN_2FA_CHECK, AlexaOperation.READ_USER_PROFILE)
        val alexaOperations = AlexaOperation.values()
        // The test is a substring match on the constant name, so any AlexaOperation whose name
        // contains READ anywhere qualifies, apart from the excluded set.
        val readerOperations = alexaOperations.filter{
            it.name.contains("READ") && !excludedOperation.contains(it)
        }

        readerOperations.forEach { alexaOperation ->
            val readId = UUID.randomUUID().toString()
            val readHandler = AlexaReadResponseHandler(
                alexaOperation,
                readId,
                this,
                serviceEventListener
            )
            val params: HashMap<String, Any> =
                hashMapOf("appIsBeta" to false, "devicePlatform" to "android")
            // Only READ_2FA_SETTING gets credentials; every other bulk read sends the two default
            // parameters alone.
            if (alexaOperation == AlexaOperation.READ_2FA_SETTING) {
                params["credentials"] = ServiceLogin.buildLoginParams(
                    serviceType,
                    serviceAccountManager,
                    twoFAManager,
                    userDataManager,
                    accountType
                )
            }

            val serviceOperationRequest = ServiceOperationRequest(
                serviceOperation = alexaOperation,
                id = readId,
                params = params,
                settingName = getSettingName(alexaOperation),
                callback = { model: JSResponse ->
                    readHandler.invoke(model)
                }
            )
            readOperationRequest.add(serviceOperationRequest)
        }

        return readOperationRequest
    }



    /**
     * Builds a single resolve request with a new id and the recommendation's own settingParam as
     * its parameters.
     */
    override fun getResolveServiceOperationRequest(
        serviceEventListener: ServiceEventListener,
        recommendation: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest {
        // A resolveOperation that is not an AlexaOperation fails this cast with ClassCastException
        // before any checks run.
        val alexaOperation = recommendation.resolveOperation as AlexaOperation
        val name = alexaOperation.name

        // The name must contain DELETE, MANAGE, ENABLE_DEFAULT_2FA or ENABLE_2FA; ENABLE_2FA
        // passes, for example, while a plain READ operation throws IllegalArgumentException.
        if (!name.contains("DELETE") && !name.contains("MANAGE") && !name.contains("ENABLE_DEFAULT_2FA") && !name.contains("ENABLE_2FA")) {
            throw IllegalArgumentException("The Resolve Operation ${alexaOperation} must be an Update or Delete operation")
        }
        val operationId = UUID.randomUUID().toString()
        // The callback returns true in every branch, whether the response held an error or not.
        return ServiceOperationRequest(
            serviceOperation = recommendation.resolveOperation,
            id = operationId,
            params = recommendation.settingParam,
            settingName = recommendation.settingName,
            callback = { model: JSResponse ->
                val error = model.error
                if (error == null) {
                    // The safe cast yields null when settings is missing or not an Array<String>,
                    // and in that case the step below is skipped.
                    val dataImprovementOptions = recommendation.settingParam?.get("settings") as? Array<String>
                    dataImprovementOptions?.let {
                        if ("dataImprovement" in it) {
                            // Only when the applied settings include dataImprovement does the
                            // controller record that string under this service type.
                            userDataManager.setServiceUsername(serviceType, "dataImprovement")
                        }
                    }
                    // Two-factor recommendations report the response body and WebView, with a flag
                    // that is true only for ENABLE_2FA; every other successful resolve is reported
                    // as dismissed.
                    if (recommendation is TwoFARecommendationModel) {
                        serviceEventListener.onRecommendationSaved(
                            serviceType,
                            recommendation,
                            model.body,
                            webView,
                            alexaOperation == AlexaOperation.ENABLE_2FA
                        )
                    } else {
                        serviceEventListener.onRecommendationDismissed(
                            serviceType,
                            recommendation
                        )
                    }
                } else {
                    // A response error goes to the listener as the d argument, and no saved or
                    // dismissed callback is made.
                    serviceEventListener.onRecommendationDataSaved(
                        type = recommendation,
                        serviceType = serviceType,
                        d = error
                    )
                }
                true
            }
        )
    }

    /**
     * Builds a fresh two-factor resolve task each call; the WebView may be null here.
     */
    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        operationId: String
    ): ResolveTask {
        return Amazon2FAResolveTask(
            context,
            recommendation,
            resolveTrigger,
            serviceType,
            webView,
            operationId
        )
    }




    override fun getArchiveTask(
        type: ArchivableRecommendationType,
        trigger: ResolveTrigger,
        operationId: String,
        webView: WebViewWrapper,
        settings: ResolveSettings?
    ): ArchiveTask? {
        // Passes straight through to the interface default.
        return super.getArchiveTask(type, trigger, operationId, webView, settings)
    }

    /**
     * Records the count from getRecommendationDataCount, so only the voice history read gives a
     * count above 0; when the controller has no account type for this service, PERSONAL is used.
     */
    override fun saveDeletedDataCount(recommendation: RecommendationType) {
        val deletedCount = getRecommendationDataCount(recommendation)
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        reportRepository.saveRecommendationType(recommendation, deletedCount, accountType)
    }


    /**
     * The recommendation is returned unchanged, whatever the success flag.
     */
    override fun getUpdatedRecommendationType(
        recommendation: RecommendationType,
        success: Boolean
    ): RecommendationType {
        return recommendation
    }

    /**
     * Maps each recommendation in order; one whose operation fails the resolve checks throws and
     * no list is returned.
     */
    override fun getResolveServiceOperationRequests(
        serviceEventListener: ServiceEventListener,
        recommendationList: List<RecommendationType>,
        webView: WebViewWrapper
    ): List<ServiceOperationRequest> {
        return recommendationList.map { recommendation ->
            getResolveServiceOperationRequest(serviceEventListener, recommendation, webView)
        }

    }


    /**
     * Counts only for the voice history count read: data holding count 12 gives 12, and missing
     * data or a missing count gives 0. Every other read operation gives 0.
     */
    override fun getRecommendationDataCount(recommendation: RecommendationType): Int {
       return when(recommendation.readOperation) {
           AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES -> {
               recommendation.data?.optInt("count") ?: 0
           }
            else -> 0
        }
    }

    /**
     * This provider adds no settings requests.
     */
    override fun getAllSettingsServiceOperationRequests(serviceEventListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getPublishPostOperationRequest(
        type: ServiceType,
        serviceEventListener: ServiceEventListener,
        webViewScriptName: String
    ): ServiceOperationRequest? {
        return super.getPublishPostOperationRequest(
            type,
            serviceEventListener,
            webViewScriptName
        )
    }

    /**
     * Archival is not offered here, so the archive hooks below return empty or false.
     */
    override suspend fun getArchivedContent(): List<ArchivedContent> {
        return emptyList()
    }

    override fun supportsArchival(): Boolean {
        return false
    }

    /**
     * The settings button is hidden for every app.
     */
    override fun shouldShowSettingsButton(app: ServiceApp): Boolean {
        return false
    }

    override fun get2FARecoveryCodesTask(
        model: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        operationId: String,
        webView: WebViewWrapper
    ): ResolveTask? {
        // Passes straight through to the interface default.
        return super.get2FARecoveryCodesTask(
            model,
            trigger,
            operationId,
            webView
        )
    }

    /**
     * No A/B testing reads are produced, whatever actions are passed.
     */
    override fun getAllABTestingReadOperationRequests(actions: RecommendationActions): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun isArchivingSetup(recommendationType: RecommendationType): Boolean {
        return false
    }

    override suspend fun exportArchivedContent(uri: Uri): Boolean {
        return false
    }

    override fun getAllArchiveServiceOperationRequests(serviceEventListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Returns null for any operation not in settingNames, such as READ_USER_PROFILE.
     */
    fun getSettingName(operation: ServiceOperation) = settingNames[operation]

    companion object {
        /**
         * Adding an entry here makes that operation an alert candidate and gives its read requests
         * a setting name.
         */
        private val settingNames = mapOf(
            AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES to SettingName.ALEXA_VOICE_HISTORY,
            AlexaOperation.READ_2FA_SETTING to SettingName.AMAZON_2FA
        )

    }
}
