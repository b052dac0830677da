/*
 * Supplies the Amazon-side operation requests and resolve tasks that the recommendation flow runs.
 * Each builder pairs an operation with a fresh UUID token, a params map, an optional setting name
 * and a handler callback, and wraps them in a ServiceOperationRequest. The read builders share one
 * params shape (appIsBeta false, devicePlatform "android") and add credentials from
 * LoginUtils.buildLoginParams for the operations that need a login. Resolve requests accept only
 * 2FA enable operations and send the script's response back to the ServiceEventListener.
 * Archiving, posting, settings and A/B-test hooks are stubs that return empty, null, false or
 * zero.
 */
package app.alexa

import android.content.Context
import android.net.Uri
import app.recommendation2.RecommendationActions
import account.AccountManager
import app.service2.AlexaOperation
import app.alexa.AlexaOperation as AmazonOperation
import archive.task.ArchiveTask
import app.service.data.ServiceLogin.Companion as LoginUtils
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
import scripts.ServiceReadListener
import app.report.ReportRepository
import app.resolve2.Amazon2FAResolveTask
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.webview.WebViewWrapper

/**
 * Uses serviceAccountManager, twoFAManager and userDataManager to build login credentials, and
 * reportRepository to save report data. Context is passed on only to the 2FA resolve task.
 */
class TwoFaServiceAudit(
    internal val context: Context,
    internal val userDataManager: ServiceController,
    internal val reportRepository: ReportRepository,
    internal val twoFAManager: AccountDataStore,
    private val serviceAccountManager: AccountManager
): ServiceOperationRequestProvider {

    /**
     * The map has a single entry, so getAllAlertServiceOperations yields only READ_2FA_SETTING.
     * getSettingName returns null for every other operation.
     */
    companion object {
        // Alert operations and the setting each one reads.
        private val operationSettings = mapOf(
            AmazonOperation.READ_2FA_SETTING to SettingName.AMAZON_2FA,
        )
    }

    /**
     * Every request, task and report call made here is tagged with this Amazon service type.
     */
    val serviceType = AmazonServiceInfo.serviceType

    /**
     * Archival is not supported, so export always reports failure without reading the uri.
     */
    override suspend fun exportArchivedContent(uri: Uri): Boolean {
        return false
    }

    /**
     * Runs the recovery-recommendation validator on its inputs, then always returns null, because
     * no recovery-code task exists for this service.
     */
    override fun get2FARecoveryCodesTask(
        model: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        token: String,
        webViewWrapper: WebViewWrapper,
    ): ResolveTask? {
        RecommendationValidators.validate2FARecoveryRecommendation(model, trigger)
        return null
    }

    /**
     * The web view wrapper is passed as the task's callback and the token as its source. The web
     * view may be null here.
     */
    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        token: String
    ): ResolveTask {
        return Amazon2FAResolveTask(
            context = context,
            recommendationType = recommendation,
            trigger = resolveTrigger,
            serviceType = serviceType,
            callback = webView,
            source = token,
        )
    }

    /**
     * No A/B-test reads exist for this service, so the actions are ignored.
     */
    override fun getAllABTestingReadOperationRequests(actions: RecommendationActions):
            List<ServiceOperationRequest> = emptyList()

    /**
     * Creates ServiceOperationRequests for the alert operations that are linked for the user,
     * and always for the 2FA setting read.
     */
    override fun getAllAlertServiceOperationRequests(
        e: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        // Requests are collected in the order the operations appear in operationSettings.
        val serviceOperationRequestList = ArrayList<ServiceOperationRequest>()
        // The explicit READ_2FA_SETTING check keeps that read in the list even when
        // getOperationResult returns false or null for it. Only strict true lets other operations
        // through. With the current map this yields one request. takeUnless only skips the loop
        // when nothing passes the filter, and the result is then an empty list.
        getAllAlertServiceOperations().filter {
            userDataManager.getOperationResult(it) == true || it == AmazonOperation.READ_2FA_SETTING
        }.takeUnless { it.isEmpty() }?.forEach { operation ->
            val token = UUID.randomUUID().toString()
            // Casting the listener throws ClassCastException if the caller's ServiceEventListener
            // is not also a ServiceReadListener. The handler and the request share the same token,
            // so responses can be matched to this read.
            val sro = ReadOperationHandler(
                operation,
                token,
                this,
                e as ServiceReadListener
            ).let (
                fun(rr: ReadOperationHandler): ServiceOperationRequest {
                    // A new map is built for each request, so adding credentials to one request
                    // never leaks into another.
                    val settings = hashMapOf<String, Any>(
                        "appIsBeta" to false,
                        "devicePlatform" to "android",
                    )
                    // Only the 2FA setting read gets login credentials. Other operations would
                    // carry just the two platform flags.
                    if (operation == AmazonOperation.READ_2FA_SETTING) {
                        settings["credentials"] =
                            LoginUtils.buildLoginParams(
                                serviceType,
                                serviceAccountManager,
                                twoFAManager,
                                userDataManager,
                                accountType
                            )
                    }
                    // The handler's invoke is passed as the callback, so the script's response
                    // reaches ReadOperationHandler tied to this operation and token.
                    return ServiceOperationRequest(
                        operation,
                        token,
                        settings,
                        getSettingName(operation),
                        rr::invoke
                    )
                }
            )
            serviceOperationRequestList.add(sro)
        }
        return serviceOperationRequestList
    }

    /**
     * The order follows the key order of operationSettings.
     */
    override fun getAllAlertServiceOperations(): List<AmazonOperation> {
        return operationSettings.keys.toList()
    }

    /**
     * Archive and settings reads are not offered for this service, so the listener is unused.
     */
    override fun getAllArchiveServiceOperationRequests(e: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Creates ServiceOperationRequests for every READ operation except the 2FA key read, the
     * login 2FA check and the user profile read.
     */
    override fun getAllReadServiceOperationRequests(
        e: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val list = ArrayList<ServiceOperationRequest>()
        // These three READ operations are left out of the bulk list because
        // getReadServiceOperationRequest builds them on demand with special handlers or
        // parameters.
        val ignoredOperationSet = setOf(
            AmazonOperation.READ_2FA_KEY,
            AmazonOperation.READ_LOGIN_2FA_CHECK,
            AmazonOperation.READ_USER_PROFILE,
        )
        // Operations are picked by name prefix, so any newly added enum constant whose name starts
        // with "READ" joins the bulk list automatically unless it is added to the ignored set.
        AmazonOperation.values().filter {
            it.name.startsWith("READ") && !ignoredOperationSet.contains(it)
        }.forEach { operation ->
            val token = UUID.randomUUID().toString()
            val sro = ReadOperationHandler(
                operation,
                token,
                this,
                e as ServiceReadListener
            ).let (
                fun(rr: ReadOperationHandler): ServiceOperationRequest {
                    val settings = hashMapOf<String, Any>(
                        "appIsBeta" to false,
                        "devicePlatform" to "android",
                    )
                    // As in the alert builder, only READ_2FA_SETTING carries credentials. Every
                    // other bulk read sends just the platform flags, and its setting name is null.
                    if (operation == AmazonOperation.READ_2FA_SETTING) {
                        settings["credentials"] =
                            LoginUtils.buildLoginParams(
                                serviceType,
                                serviceAccountManager,
                                twoFAManager,
                                userDataManager,
                                accountType
                            )
                    }
                    return ServiceOperationRequest(
                        operation,
                        token,
                        settings,
                        getSettingName(operation),
                        rr::invoke
                    )
                }
            )
            list.add(sro)
        }
        return list
    }

    override fun getAllSettingsServiceOperationRequests(e: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Validates the archivable recommendation against the trigger, then always returns null, since
     * archiving is not supported.
     */
    override fun getArchiveTask(
        recommendationType: ArchivableRecommendationType,
        e: ResolveTrigger,
        token: String,
        webViewWrapper: WebViewWrapper,
        resolveSettings: ResolveSettings?,
    ): ArchiveTask? {
        RecommendationValidators.validateArchivableRecommendation(recommendationType, e)
        return null
    }

    /**
     * Nothing is ever archived for this service, so the list is always empty.
     */
    override suspend fun getArchivedContent(): List<ArchivedContent> {
        return emptyList()
    }

    /**
     * Validates the post request, then returns null, so no publish operation is ever issued.
     */
    override fun getPublishPostOperationRequest(
        type: ServiceType,
        e: ServiceEventListener,
        post: String
    ): ServiceOperationRequest? {
        RecommendationValidators.validateServiceContent(type, e, post)
        return null
    }

    /**
     * Builds one request per entry, in input order. The first entry whose operation has no branch
     * throws IllegalStateException, and no partial list is returned.
     */
    override fun getReadServiceOperationRequest(
        list: List<ServiceOperationData>,
        e: ServiceEventListener,
        webView: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val serviceOperationRequestList = ArrayList<ServiceOperationRequest>()
        list.forEach {
            val sr = it.serviceOperation
            // Both the app.alexa and app.service2 enums are matched for the login check and key
            // read, so either operation type reaches the same handler.
            val sro: ServiceOperationRequest = when (it.serviceOperation) {
                AmazonOperation.READ_USER_PROFILE -> {
                    val token = UUID.randomUUID().toString()
                    // The profile read always adds credentials and uses ReadOperationHandler. Its
                    // setting name comes from getSettingName and is null for this operation.
                    ReadOperationHandler(AmazonOperation.READ_USER_PROFILE, token, this, e as ServiceReadListener).let { rr ->
                        ServiceOperationRequest(
                            sr,
                            token,
                            hashMapOf<String, Any>(
                                "appIsBeta" to false,
                                "devicePlatform" to "android"
                            ).apply {
                                put(
                                    "credentials", LoginUtils.buildLoginParams(
                                        serviceType,
                                        serviceAccountManager,
                                        twoFAManager,
                                        userDataManager,
                                        accountType
                                    )
                                )
                            },
                            getSettingName(sr),
                            rr::invoke
                        )
                    }
                }

                AmazonOperation.READ_2FA_SETTING -> {
                    val token = UUID.randomUUID().toString()
                    ReadOperationHandler(AmazonOperation.READ_2FA_SETTING, token, this, e as ServiceReadListener).let { rr ->
                        ServiceOperationRequest(
                            sr,
                            token,
                            hashMapOf<String, Any>(
                                "appIsBeta" to false,
                                "devicePlatform" to "android"
                            ).apply {
                                put(
                                    "credentials", LoginUtils.buildLoginParams(
                                        serviceType,
                                        serviceAccountManager,
                                        twoFAManager,
                                        userDataManager,
                                        accountType
                                    )
                                )
                            },
                            getSettingName(sr),
                            rr::invoke
                        )
                    }
                }

                // Credentials are added first and the entry's own params after, so a
                // caller-supplied "credentials" key replaces the built one. The setting name is
                // fixed to AMAZON_2FA, not looked up.
                AmazonOperation.READ_LOGIN_2FA_CHECK, AlexaOperation.READ_LOGIN_2FA_CHECK -> {
                    val settings = hashMapOf<String, Any?>(
                        "appIsBeta" to false,
                        "devicePlatform" to "android"
                    ).apply {
                        if (sr == AmazonOperation.READ_LOGIN_2FA_CHECK || sr == AlexaOperation.READ_LOGIN_2FA_CHECK) {
                            put(
                                "credentials", LoginUtils.buildLoginParams(
                                    serviceType,
                                    serviceAccountManager,
                                    twoFAManager,
                                    userDataManager,
                                    accountType
                                )
                            )
                        }
                        // If params is null, only the platform flags and credentials are sent.
                        it.params?.let { it1 -> putAll(it1) }
                    }
                    val token = UUID.randomUUID().toString()
                    TwoFACheckHandler(sr, webView, this, e as ServiceReadListener, token).let { rr ->
                        ServiceOperationRequest(
                            sr,
                            token,
                            params = settings as Map<String, Any>,
                            settingName = SettingName.AMAZON_2FA,
                            callback = rr::invoke
                        )
                    }
                }

                // The key read sends no credentials, only the platform flags merged with the
                // entry's params. TwoFAEnableHandler receives the web view and token.
                AmazonOperation.READ_2FA_KEY, AlexaOperation.READ_2FA_KEY -> {
                    val settings = hashMapOf<String, Any?>(
                        "appIsBeta" to false,
                        "devicePlatform" to "android"
                    ).apply {
                        it.params?.let { it1 -> putAll(it1) }
                    }
                    val token = UUID.randomUUID().toString()
                    TwoFAEnableHandler(sr, webView, this, e as ServiceReadListener, token).let { rr ->
                        ServiceOperationRequest(
                            sr,
                            token,
                            params = settings as Map<String, Any>,
                            settingName = SettingName.AMAZON_2FA,
                            callback = rr::invoke
                        )
                    }
                }
                // Login uses SettingName.NO_OPT and an AutoLoginHandler built inline, so this
                // request goes to the auto-login flow and not a read handler.
                AmazonOperation.LOGIN -> {
                    val token = UUID.randomUUID().toString()
                    val params: HashMap<String, Any?> = LoginUtils.buildLoginParams(
                        serviceType,
                        serviceAccountManager,
                        twoFAManager,
                        userDataManager,
                        accountType
                    )

                    ServiceOperationRequest(
                        sr,
                        token,
                        hashMapOf<String, Any>(
                            "appIsBeta" to false,
                            "devicePlatform" to "android",
                            "credentials" to params,
                        ),
                        SettingName.NO_OPT,
                        AutoLoginHandler(e as ServiceReadListener, this, token)::invoke
                    )
                }

                else -> throw IllegalStateException("not implemented")
            }
            // Every branch creates its own token, so two entries with the same operation still get
            // distinct request ids.
            serviceOperationRequestList.add(sro)
        }
        return serviceOperationRequestList
    }

    override fun getRecommendationDataCount(recommendation: RecommendationType): Int {
        return 0
    }

    override fun getResolveServiceOperationRequest(
        e: ServiceEventListener,
        recommendation: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest {
        // A resolve operation from another enum throws ClassCastException here, before the name
        // check runs.
        val operation = recommendation.resolveOperation as AmazonOperation

        // Only names starting with ENABLE_DEFAULT_2FA or ENABLE_2FA pass. Any other name makes
        // require throw IllegalArgumentException.
        val isDefault = operation.name.let { it.startsWith("ENABLE_DEFAULT_2FA") || it.startsWith("ENABLE_2FA")}
        require(isDefault) {
            "The Resolve Operation $operation must be an Update or Delete operation"
        }

        // The request carries the recommendation's own params and setting name unchanged. Only the
        // token is generated here.
        val token = UUID.randomUUID().toString()
        return ServiceOperationRequest(
            serviceOperation = recommendation.resolveOperation,
            id = token,
            params = recommendation.settingParam,
            settingName = recommendation.settingName,
            callback = { jsResponse: JSResponse ->
                jsResponse.error?.let { message ->
                    e.onRecommendationDataSaved(recommendation, serviceType, message)
                } ?:run {
                    // The "settings" entry is used only when it is an Array<String>; a list or any
                    // other type becomes null and is skipped. For example, settingParam
                    // {"settings" to arrayOf("dataImprovement")} stores "dataImprovement" as the
                    // service username.
                    recommendation.settingParam?.get("settings").let {
                        it as? Array<String> ?: return@let null
                    }.let {
                        // This step runs only when the response carries no error, before the
                        // listener is told of the result.
                        if(it?.contains("dataImprovement") == true){
                            userDataManager.setServiceUsername(
                                serviceType = serviceType,
                                username = "dataImprovement"
                            )
                        }
                    }
                    // 2FA recommendations report through onRecommendationSaved with the response
                    // body. The flag is true only for ENABLE_2FA exactly, so ENABLE_DEFAULT_2FA
                    // operations pass false. Other recommendation types go to
                    // onRecommendationResolved. The callback returns true whether or not an error
                    // came back.
                    if(recommendation is TwoFARecommendationModel){
                        e.onRecommendationSaved(
                            serviceType,
                            recommendation,
                            jsResponse.body,
                            webView,
                            operation == AmazonOperation.ENABLE_2FA
                        )
                    } else e.onRecommendationResolved(serviceType, recommendation)
                }
                true
            },
        )
    }

    /**
     * Builds requests in list order through the single-request builder. If any recommendation
     * fails its cast or name check, the whole call throws.
     */
    override fun getResolveServiceOperationRequests(
        e: ServiceEventListener,
        list: List<RecommendationType>,
        webView: WebViewWrapper
    ): List<ServiceOperationRequest> {
        val requests = ArrayList<ServiceOperationRequest>()
        list.forEach {
            requests.add(getResolveServiceOperationRequest(e, it, webView))
        }
        return requests
    }

    /**
     * Resolution never changes the recommendation, so the same instance is returned whatever
     * isResolved is.
     */
    override fun getUpdatedRecommendationType(
        recommendation: RecommendationType,
        isResolved: Boolean
    ): RecommendationType {
        return recommendation
    }

    /**
     * Archiving is never set up for any recommendation, matching supportsArchival.
     */
    override fun isArchivingSetup(recommendation: RecommendationType): Boolean {
        return false
    }

    override fun saveDeletedDataCount(recommendation: RecommendationType) {
        // When no account type is stored for this service, PERSONAL is used. The deleted count
        // saved is always 0.
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        reportRepository.saveRecommendationType(recommendation, 0, accountType)
    }

    /**
     * No settings button is shown for any app.
     */
    override fun shouldShowSettingsButton(softwareApp: ServiceApp): Boolean {
        return false
    }

    override fun supportsArchival(): Boolean {
        return false
    }

    /**
     * The lookup returns null for any operation that is not a key in operationSettings, and those
     * requests carry no setting name.
     */
    fun getSettingName(serviceOperation: ServiceOperation): SettingName? {
        return operationSettings[serviceOperation]
    }

}
