/*
 * Builds the script operation requests for the Twitter service (account reads, alert checks,
 * archive runs, recommendation resolves, login and posting) and turns each response into calls on
 * a listener. Every request pairs an operation with a fresh UUID request id, a parameter map, a
 * setting name looked up in OPERATION_SETTINGS, and a handler that is either a continuation
 * object's bound method or an inline lambda. Which archive and alert operations are built depends
 * on results stored in the user data controller, while the full read list is always built. Several
 * requests hand out the same instance-level params map, and the delete-tweet and publish-post
 * requests copy it before adding their own key. Archive export zips two app-private folders
 * through the injected FileUploader, and archive tasks exist only when a delete period and a
 * storage are both known.
 */
package app.login.twitter

import app.accounts.AccountDataStore
import account.AccountManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.net.Uri
import archive.task.ArchiveTask
import com.google.gson.GsonBuilder
import com.dorlalin.R
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwitterArchiveRecommendationModel
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveSettings
import app.resolution.ResolveTask as TwoFAResolveTask
import app.resolve2.Twitter2FAResolveTask
import scripts.ServiceReadListener
import app.service.data.FileUploader
import app.service.data.ServiceLogin
import app.service.data.ServiceOperationRequestProvider
import syrera.ArchivedDataLoader
import syrera.SyreRaTask
import app.service.ServiceController
import app.webview.WebViewWrapper
import java.io.File
import java.util.UUID

/**
 * Acts as the Twitter request provider; FileUploader members are delegated to
 * exportableArchiveContent through `by`, and upload is also overridden further down to forward to
 * that same object.
 */
class TwitterServiceAudit(
    appContext: Context,
    private val analyticsManager: AnalyticsTracker,
    private val accountManager: AccountManager,
    private val reportRepository: ReportRepository,
    private val exportableArchiveContent: FileUploader,
    val twoFAManager: AccountDataStore,
    val userDataManager: ServiceController
) : ServiceOperationRequestProvider,
    FileUploader by exportableArchiveContent {

    /**
     * Fixed to TWITTER; this is the key passed to every controller, repository and listener call
     * in the class.
     */
    val serviceType: ServiceType = ServiceType.TWITTER
    val gson = GsonBuilder().create()
    /**
     * Keeps the constructor context; the public context getter returns this same object.
     */
    private val appContext = appContext
    val context: Context get() = appContext
    /**
     * One mutable HashMap handed by reference to the tweets, profile, email, user-settings and
     * follow requests, so any change a consumer makes to it is seen by every later request that
     * uses it.
     */
    private val params: HashMap<String, Any> = HashMap()

    override fun supportsArchival(): Boolean = true

    /**
     * Only archivable recommendations qualify; for them the result is true only when the
     * controller returns a Twitter service handle whose isConfigured() is true, and a missing
     * handle gives false.
     */
    override fun isArchivingSetup(recommendation: RecommendationType): Boolean {
        if (recommendation is ArchivableRecommendationType) {
            return userDataManager.getServiceHandle(serviceType = serviceType, null)?.isConfigured()
                ?: false
        }
        return false
    }

    override suspend fun getArchivedContent(): List<ArchivedContent> {
        // Loading is moved onto the IO dispatcher, with a new loader built on each call, so the
        // caller's coroutine context is never blocked by it.
        return withContext(Dispatchers.IO) {
            ArchivedDataLoader(appContext).load()
        }
    }

    override suspend fun exportArchivedContent(uri: Uri): Boolean {
        // The export bundles two folders: the tweets directory supplied by SyreRaTask and a folder
        // under filesDir named after the Twitter service type.
        val archivedTweetsDir = SyreRaTask.getTweetsDirectory(appContext)
        val fCacheDir = File(appContext.filesDir, ServiceType.TWITTER.type)
        // The folder is created when absent so that both entries in the folder list exist; the
        // result of mkdirs is not checked.
        if (!fCacheDir.exists()) {
            fCacheDir.mkdirs()
        }
        // The uri is the destination of the zip, and the Boolean comes straight from the uploader.
        return upload(
            zipDirectory = uri,
            listOfFoldersToZip = arrayListOf(archivedTweetsDir, fCacheDir),
            context = appContext
        )
    }

    /**
     * Mutable public state that starts as an empty string and lasts as long as this instance, so
     * every request built by the same service sees the same value.
     */
    var pageCursor: String = ""
    /**
     * Tweets read request: the response goes to a TwitterGetTweetsContinuation that holds this
     * service and the listener, and the setting name resolves to TWITTER_ARCHIVE_TWEETS.
     */
    fun createTweetsRequest(
        listener: ServiceReadListener
    ): ServiceOperationRequest {
        val requestId =
            UUID.randomUUID()
                .toString() // Generate a unique ID for this request...
        val operation = TwitterOperation.TWITTER_GET_TWEETS
        val handler = TwitterGetTweetsContinuation(
                service = this,
                listener = listener,
                operation = operation
            )
        // Argument order is operation, id, params, setting name, handler; the bound reference
        // handler::invoke keeps the continuation's listener and operation with the request.
        return ServiceOperationRequest(
            operation,
            requestId,
            params,
            getSettingName(operation),
            handler::invoke
        )
    }

    /**
     * Returns null for any operation outside the two keys of OPERATION_SETTINGS, so
     * TWITTER_GET_PROFILE, for example, gets no setting name.
     */
    fun getSettingName(operation: ServiceOperation): SettingName? {
        return OPERATION_SETTINGS[operation]
    }

    /**
     * Re-read from the controller on every access, falling back to PERSONAL when no type is stored
     * for Twitter.
     */
    val accountType: AccountType
        get() = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL

    /**
     * Reads the 2FA state with null params and handles the response inline rather than through a
     * continuation object.
     */
    private fun createRead2FASettingRequest(
        listener: ServiceReadListener
    ): ServiceOperationRequest {
        val requestId =
            UUID.randomUUID()
                .toString() // Generate a unique ID for this request...
        val operation = TwitterOperation.READ_2FA_SETTING
        return ServiceOperationRequest(
            operation,
            requestId,
            null,
            getSettingName(operation)
        ) { response ->
            // With no body or no params object, every state update is skipped, but an error is
            // still reported below.
            response.body?.optJSONObject("params")?.let { params ->
                // optBoolean yields false when the key is missing, so an absent flag counts as
                // disabled.
                val isEnabled = params.optBoolean("isEnabled")
                // The listener gets the same isEnabled value that is written to the report
                // repository on the next line.
                listener.onArchiveStateChanged(serviceType, isEnabled, null)
                reportRepository.setReported(ServiceType.TWITTER, isEnabled)
                // Only the disabled case touches the 2FA manager.
                if (!isEnabled) twoFAManager.setAutoSync(serviceType, null)
                // A failed recommendation is raised only when 2FA is off and no email
                // confirmation is pending.
                if (!(isEnabled || params.optBoolean("requiresEmailConfirmation"))) {
                    // The failed recommendation uses this request's id as its id and the response
                    // params as its data; for example, isEnabled false with
                    // requiresEmailConfirmation false raises it, while requiresEmailConfirmation
                    // true suppresses it.
                    listener.onRecommendationFailed(
                        TwoFARecommendationFactory.create2(requestId, params, appContext), serviceType, null
                    )
                }
            }
            // The error is checked independently of the body, so a response carrying both applies
            // the state updates and also reports the failure.
            response.error?.let { listener.onOperationFailed(serviceType, operation, it) }
            // The handler returns true whatever the response holds.
            true
        }
    }

    /**
     * Profile read via TwitterProfileContinuation; its operation is not in OPERATION_SETTINGS, so
     * the setting name is null.
     */
    private fun createProfileRequest(
        listener: ServiceReadListener
    ): ServiceOperationRequest {
        val requestId =
            UUID.randomUUID()
                .toString() // Generate a unique ID for this request...
        val operation = TwitterOperation.TWITTER_GET_PROFILE
        val handler = TwitterProfileContinuation(
                service = this,
                listener = listener,
                operation = operation
            )
        return ServiceOperationRequest(
            operation,
            requestId,
            params,
            getSettingName(operation),
            handler::invoke
        )
    }

    /**
     * Email read via TwitterUserEmailContinuation, which also gets a null setting name.
     */
    private fun createEmailRequest(listener: ServiceReadListener): ServiceOperationRequest {
        val requestId =
            UUID.randomUUID()
                .toString() // Generate a unique ID for this request...
        val operation = TwitterOperation.TWITTER_READ_ACCOUNT_EMAIL_ADDRESS
        val handler = TwitterUserEmailContinuation(
                service = this,
                listener = listener,
                operation = operation
            )
        return ServiceOperationRequest(
            operation,
            requestId,
            params,
            getSettingName(operation),
            handler::invoke
        )
    }

    private fun createUserSettingsRequest(
        listener: ServiceReadListener
    ): ServiceOperationRequest {
        val requestId =
            UUID.randomUUID()
                .toString() // Generate a unique ID for this request...
        val operation = TwitterOperation.TWITTER_READ_USER_SETTINGS
        // The response goes to the builder's build method, and this request's id is passed in as
        // its userId argument.
        val handler = TwitterRecommendationBuilder(
                resultSink = listener,
                operation = operation,
                auditor = this,
                userId = requestId
            )
        return ServiceOperationRequest(
            operation,
            requestId,
            params,
            getSettingName(operation),
            handler::build
        )
    }

    companion object {
        /**
         * Only these two operations have setting names, and the same keys make up
         * getAllAlertServiceOperations, so adding an entry here also adds an alert operation.
         */
        private val OPERATION_SETTINGS = mapOf(
            TwitterOperation.TWITTER_GET_TWEETS to SettingName.TWITTER_ARCHIVE_TWEETS,
            TwitterOperation.READ_2FA_SETTING to SettingName.TWITTER_2FA
        )
    }

    /**
     * Builds the recommendation raised when the 2FA setting read finds 2FA off.
     */
    object TwoFARecommendationFactory {
        fun create2(
            id: String?,
            `object`: JSONObject?,
            context: Context
        ): TwoFARecommendationModel {
            // A null id is replaced with a fresh UUID, so the model always has an id.
            val id = id ?: UUID.randomUUID().toString()
            // The title string is formatted with the Twitter service type value.
            val title = context.getString(
                R.string.recommendation_2fa_setting_title,
                ServiceType.TWITTER.type
            )
            val description =
                context.getString(R.string.recommendation_2fa_setting_content)
            val resolveButtonText =
                context
                    .getString(R.string.item_recommendation_two_fa_learn_how_button_text)
            // Read and resolve both use READ_LOGIN_2FA_CHECK, so acting on this recommendation
            // goes through the same operation that checks it.
            val readOperation = TwitterOperation.READ_LOGIN_2FA_CHECK
            val resolveOperation = TwitterOperation.READ_LOGIN_2FA_CHECK

            // dataCount is fixed at 1 and data holds the raw params JSON from the 2FA setting
            // response.
            return TwoFARecommendationModel(
                id = id,
                content = title,
                contentPlus = description,
                illustration = R.drawable.scan_report_twitter_securitycritical,
                buttonText = resolveButtonText,
                displayStory = false,
                settingName = SettingName.TWITTER_2FA,
                readOperation = readOperation,
                resolveOperation = resolveOperation,
                data = `object`,
                dataCount = 1
            )
        }
    }

    /**
     * Twitter supplies no settings requests; the list is always empty.
     */
    override fun getAllSettingsServiceOperationRequests(listener: ServiceOperationRequestProvider.ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllArchiveServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener
    ): List<ServiceOperationRequest> {
        val requests = ArrayList<ServiceOperationRequest>()
        // TWITTER_GET_TWEETS is the only candidate, and it is kept only when the controller's
        // stored result for it is exactly true; false or null drops it.
        val enabledOperations = listOf(TwitterOperation.TWITTER_GET_TWEETS).filter { operation ->
            userDataManager.getOperationResult(operation) == true
        }
        // contains already implies isNotEmpty, so the result holds either no request or a single
        // tweets request.
        if (enabledOperations.isNotEmpty() && enabledOperations.contains(TwitterOperation.TWITTER_GET_TWEETS)) {
            // The cast throws ClassCastException when the listener is not a ServiceReadListener.
            requests.add(createTweetsRequest(listener as ServiceReadListener))
        }
        return requests
    }

    /**
     * Always returns five requests in a fixed order (email, profile, user settings, 2FA setting,
     * tweets), each with its own id; unlike the archive and alert lists, the tweets request here
     * does not depend on any stored result.
     */
    override fun getAllReadServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        AccountType: AccountType
    ): List<ServiceOperationRequest> {
        // The bare cast smart-casts listener for the calls below and throws ClassCastException at
        // once when it is of another type.
        listener as ServiceReadListener

        return arrayListOf(
            createEmailRequest(listener),
            createProfileRequest(listener),
            createUserSettingsRequest(listener),
            createRead2FASettingRequest(listener),
            createTweetsRequest(listener)
        )
    }


    override fun getAllAlertServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        accountTypes: AccountType
    ): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        val filteredReadOperations = mutableListOf<ServiceOperation>()
        // Iterates the keys of OPERATION_SETTINGS: TWITTER_GET_TWEETS, then READ_2FA_SETTING.
        for (operation in getAllAlertServiceOperations()) {
            // READ_2FA_SETTING is always included, and tweets only when its stored result is true;
            // for example, a stored true yields two requests, and false or null yields just the
            // 2FA request.
            if (userDataManager.getOperationResult(operation) == true || operation == TwitterOperation.READ_2FA_SETTING) {
                filteredReadOperations.add(operation)
            }
        }
        if (filteredReadOperations.isNotEmpty()) {

            if (filteredReadOperations.contains(TwitterOperation.READ_2FA_SETTING)) {
                requests.add(
                    createRead2FASettingRequest(
                        listener as ServiceReadListener
                    )
                )
            }
            // The 2FA request is always added before the tweets request, whatever the order of the
            // keys.
            if (filteredReadOperations.contains(TwitterOperation.TWITTER_GET_TWEETS)) {
                requests.add(
                    createTweetsRequest(
                        listener as ServiceReadListener
                    )
                )
            }
        }
        return requests
    }

    /**
     * Builds one request per requested operation, in input order; an operation missing from the
     * when throws IllegalStateException, so no list is returned at all.
     */
    override fun getReadServiceOperationRequest(
        readOperations: List<ServiceOperationData>,
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        webView: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        val serviceOperations = ArrayList<ServiceOperationRequest>()
        for (readOperation in readOperations) {
            val request = when (readOperation.serviceOperation) {

                TwitterOperation.TWITTER_GET_TWEETS -> {
                    createTweetsRequest(listener = listener as ServiceReadListener)
                }

                TwitterOperation.TWITTER_READ_ACCOUNT_EMAIL_ADDRESS -> {
                    createEmailRequest(listener = listener as ServiceReadListener)
                }

                TwitterOperation.TWITTER_READ_USER_SETTINGS -> {
                    createUserSettingsRequest(listener as ServiceReadListener)
                }

                TwitterOperation.READ_2FA_SETTING -> {
                    createRead2FASettingRequest(listener as ServiceReadListener)
                }

                TwitterOperation.READ_LOGIN_2FA_CHECK -> {
                    // Uses the operation's own settingsParam as params, and the handler gets the
                    // webView as its response handler and the request id as its recommendation id.
                    val service = readOperation.serviceOperation
                    val requestId = UUID.randomUUID().toString()
                    val handler = TwitterLogin2FACheckHandler(
                            operation = service,
                            responseHandler = webView,
                            listener = listener as ServiceReadListener,
                            service = this,
                            recommendationId = requestId
                        )
                    ServiceOperationRequest(
                        service,
                        requestId,
                        service.settingsParam,
                        getSettingName(service),
                        handler::invoke
                    )
                }

                // Unlike the login check, params come from the incoming ServiceOperationData
                // through an unchecked cast, and a null map is passed on as null.
                TwitterOperation.READ_2FA_KEY -> {
                    val requestId = UUID.randomUUID().toString()
                    val service = readOperation.serviceOperation
                    val handler = TwitterEnable2FAHandler(
                            operation = service,
                            responseHandler = webView,
                            listener = listener as ServiceReadListener,
                            service = this,
                            recommendationId = requestId
                        )
                    ServiceOperationRequest(
                        service,
                        requestId,
                        readOperation.params as Map<String, Any>?,
                        getSettingName(service),
                        handler::invoke
                    )
                }

                TwitterOperation.TWITTER_GET_PROFILE -> {
                   createProfileRequest(
                        listener as ServiceReadListener
                    )
                }
                TwitterOperation.TWITTER_LOGIN -> {
                    val operation = readOperation.serviceOperation
                    val requestId = UUID.randomUUID().toString()
                    // Builds the credentials from the account manager, the 2FA store and the
                    // controller for the current accountType.
                    val parameterMap = ServiceLogin
                        .buildLoginParams(
                            serviceType = serviceType,
                            accountManager = accountManager,
                            twoFAManager = twoFAManager,
                            userDataManager = userDataManager,
                            accountType = accountType
                        )
                    // When the credentials hold every field required for Twitter, the login is
                    // flagged as silent.
                    val hasRequiredFields = ServiceLogin.hasRequiredFields(
                        params = parameterMap,
                        serviceType = serviceType
                    )

                    // Fixed flags go along with the credentials: appIsBeta false and
                    // devicePlatform "android".
                    val params = hashMapOf<String, Any>(
                        "appIsBeta" to false,
                        "devicePlatform" to "android",
                        "credentials" to parameterMap,
                        "isSilentLogin" to hasRequiredFields
                    )

                    // Login uses NO_OPT directly instead of a lookup in OPERATION_SETTINGS.
                    val setting = SettingName.NO_OPT
                    // The callback gets the listener, this service and the request id as
                    // positional arguments.
                    val handler = TwitterLoginCallback(
                            listener as ServiceReadListener,
                            this,
                            requestId
                        )
                    ServiceOperationRequest(
                        operation,
                        requestId,
                        params,
                        setting,
                        handler::invoke
                    )
                }
                else -> {
                    throw IllegalStateException("not implemented")
                }
            }

            serviceOperations.add(request)
        }
        return serviceOperations
    }


    /**
     * One request per recommendation, in order; an unsupported resolve operation throws from
     * getResolveServiceOperationRequest, and nothing is returned.
     */
    override fun getResolveServiceOperationRequests(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        resolveRecommendations: List<RecommendationType>,
        webView: WebViewWrapper
    ): List<ServiceOperationRequest> {
        val resolveServiceOperations = ArrayList<ServiceOperationRequest>()
        for (recommendation in resolveRecommendations) {
            resolveServiceOperations.add(
                getResolveServiceOperationRequest(
                    listener, recommendation, webView
                )
            )
        }
        return resolveServiceOperations
    }


    override fun getAllABTestingReadOperationRequests(
        actions: RecommendationActions
    ): List<ServiceOperationRequest> {
        return listOf()
    }

    /**
     * mapOf keeps insertion order, so this always lists TWITTER_GET_TWEETS before
     * READ_2FA_SETTING.
     */
    override fun getAllAlertServiceOperations(): List<TwitterOperation> {
        return OPERATION_SETTINGS.keys.toList()
    }

    /**
     * For tweets recommendations the count is the number of settingParam entries, or dataCount
     * when settingParam is null; for example, a settingParam with three entries gives 3. Every
     * other recommendation counts 0.
     */
    override fun getRecommendationDataCount(recommendation: RecommendationType): Int {
        return if (recommendation.readOperation == TwitterOperation.TWITTER_GET_TWEETS) {
            recommendation.settingParam?.size ?: recommendation.dataCount
        } else {
            0
        }
    }

    override fun getArchiveTask(
        recommendation: ArchivableRecommendationType,
        trigger: ResolveTrigger,
        requestId: String,
        webView: WebViewWrapper,
        settings: ResolveSettings?
    ): ArchiveTask? {
        val readOperation = recommendation.readOperation
        val archivePreferences = settings?.archivePreferences
        // A delete period passed in the resolve settings overrides the one stored in the
        // controller.
        val callbackPeriod = archivePreferences?.deletePeriod
            ?: userDataManager.getServiceCallback(
                serviceType,
                null
            )
        // Takes the first storage from the settings, or else the first one stored in the
        // controller; an empty list gives null through firstOrNull.
        val archiveStorage = archivePreferences?.storages?.firstOrNull()
            ?: userDataManager.getServiceOperations(
                serviceType
            )?.firstOrNull()

        // Archiving needs both a delete period and a storage to be configured
        if (callbackPeriod == null || archiveStorage == null) {
            return null
        }

        // Only the tweets read operation gets a task; any other operation returns null.
        val archiveTask = when (readOperation) {
            TwitterOperation.TWITTER_GET_TWEETS -> {
                SyreRaTask(
                    recommendation = recommendation,
                    serviceType = serviceType,
                    context = appContext,
                    webView = webView,
                    trigger = trigger,
                    requestId = requestId,
                    callbackPeriod = callbackPeriod,
                    archiveStorages = archiveStorage,
                    analyticsManager
                )
            }

            else -> {
                null
            }
        }
        return archiveTask
    }

    override fun getResolveServiceOperationRequest(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        recommendation: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest {
        return when (recommendation.resolveOperation) {

            // Settings update: sends the recommendation's own settingParam with a new random id.
            TwitterOperation.TWITTER_UPDATE_USER_SETTINGS -> {
                ServiceOperationRequest(
                    recommendation.resolveOperation,
                    UUID.randomUUID().toString(),
                    recommendation.settingParam,
                    recommendation.settingName
                ) { response -> dismissOrReport(listener, recommendation, response.error) }
            }

            // Tweet deletion copies the shared params, so the added tweet entry never reaches the
            // shared map; the entry is null when settingParam or its tweet key is missing.
            TwitterOperation.TWITTER_DELETE_TWEET -> {
                @Suppress("UNCHECKED_CAST")
                ServiceOperationRequest(
                    recommendation.resolveOperation,
                    UUID.randomUUID().toString(),
                    (params as Map<String, Any?>).toMutableMap().apply {
                        put("tweet", recommendation.settingParam?.get("tweet"))
                    } as Map<String, Any>,
                    recommendation.settingName
                ) { response -> dismissOrReport(listener, recommendation, response.error) }
            }

            TwitterOperation.LOGIN_2FA,
            TwitterOperation.ENABLE_2FA -> {
                // The cast is safe under the when branches; operation is kept so the handler can
                // tell ENABLE_2FA apart from LOGIN_2FA.
                val operation = recommendation.resolveOperation as TwitterOperation
                val requestId = UUID.randomUUID().toString()
                val resolveParams = mutableMapOf<String, Any>().apply {
                    // The secret is looked up by account type, service and account alias, using an
                    // empty string when no alias is stored.
                    val code = twoFAManager.getSecret(accountType, serviceType, userDataManager.getAccountAlias(serviceType, accountType) ?: "")
                    // otpCode is added only when a secret exists, after normalizeKey has been
                    // applied to it.
                    val otp = code?.let { twoFAManager.normalizeKey(it) }
                    otp?.let {
                        put("otpCode", it)
                    }
                    // Whatever getServiceName returns is sent under flowToken, and only when it is
                    // non-null.
                    twoFAManager.getServiceName(serviceType)?.let {
                        put("flowToken", it)
                    }
                }
                // Success passes the response body and the webView to onRecommendationSaved, and
                // an error is saved with the recommendation instead.
                ServiceOperationRequest(
                    recommendation.resolveOperation,
                    requestId,
                    resolveParams,
                    recommendation.settingName
                ) { response ->
                    val error = response.error
                    // The last flag is true only for ENABLE_2FA.
                    if (error == null) listener.onRecommendationSaved(
                        serviceType, recommendation, response.body, webView, operation == TwitterOperation.ENABLE_2FA
                    ) else listener.onRecommendationDataSaved(recommendation, serviceType, error)
                    true
                }
            }

            TwitterOperation.TWITTER_FOLLOW_JUMBO -> {
                val operation = TwitterOperation.TWITTER_FOLLOW_JUMBO
                // The follow request uses the shared params, and since this operation is not in
                // OPERATION_SETTINGS its setting name is null.
                ServiceOperationRequest(
                    operation,
                    UUID.randomUUID().toString(),
                    params,
                    getSettingName(operation)
                ) { response ->
                    // A null error means the follow succeeded; the account name is kept as the
                    // service note (empty when missing) before the recommendation is dismissed.
                    if (response.error == null) {
                        userDataManager.setServiceNote(serviceType, userDataManager.getAccountName(serviceType, accountType) ?: "")
                        // The analytics event fires only when the tracker's static instance is
                        // non-null.
                        AnalyticsTracker.instance?.onTwitterFollowed()
                    }
                    // Runs after the note update, so dismissal or error saving happens for both
                    // outcomes.
                    dismissOrReport(listener, recommendation, response.error)
                }
            }

            else -> throw IllegalArgumentException(
                "The Resolve Operation ${recommendation.resolveOperation} must be a Twitter Update or Delete operation"
            )
        }
    }


    /**
     * Forwards to the interface's default implementation with unchanged arguments.
     */
    override fun get2FARecoveryCodesTask(
        recommendation: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        requestId: String,
        webView: WebViewWrapper
    ): TwoFAResolveTask? {
        return super.get2FARecoveryCodesTask(recommendation, trigger, requestId, webView)
    }

    /**
     * Always builds a Twitter2FAResolveTask; the service type comes from the recommendation's
     * resolve operation, the request id is passed as scriptName, and the webView may be null.
     */
    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        trigger: ResolveTrigger,
        requestId: String
    ): TwoFAResolveTask {
        return Twitter2FAResolveTask(
            context = appContext,
            recommendationType = recommendation,
            resolveTrigger = trigger,
            serviceType = recommendation.resolveOperation.serviceType,
            callback = webView,
            scriptName = requestId
        )
    }

    /**
     * Archive recommendations are rebuilt from their data and the enabledArchiving flag; when the
     * rebuild returns null, or the recommendation is of another type, the original is returned.
     */
    override fun getUpdatedRecommendationType(
        recommendation: RecommendationType,
        enabledArchiving: Boolean
    ): RecommendationType {
        return if (recommendation is TwitterArchiveRecommendationModel) {
            val data = recommendation.data

            SyreRaTask.createRecommendation(
                context = appContext,
                appSettingDataSource = userDataManager,
                archivedData = data,
                archivePreferencesUiState = enabledArchiving
            ) ?: recommendation
        } else {
            recommendation
        }
    }

    /**
     * Forwards the destination, folder list and context to the injected uploader unchanged.
     */
    override suspend fun upload(
        zipDirectory: Uri,
        listOfFoldersToZip: ArrayList<File>,
        context: Context
    ): Boolean {
        return exportableArchiveContent.upload(
            zipDirectory,
            listOfFoldersToZip,
            context
        )
    }

    /**
     * Saves the recommendation with the count from getRecommendationDataCount, which is the
     * settingParam size for tweets and 0 for every other recommendation.
     */
    override fun saveDeletedDataCount(
        recommendation: RecommendationType,
    ) {
        reportRepository.saveRecommendationType(
            recommendation,
            getRecommendationDataCount(recommendation),
            accountType
        )
    }

    override fun shouldShowSettingsButton(app: ServiceApp): Boolean = true

    /**
     * Posting copies the shared params and adds the post text as "body", so the shared map is left
     * untouched.
     */
    override fun getPublishPostOperationRequest(
        service: ServiceType,
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        post: String
    ): ServiceOperationRequest {
        val requestId = UUID.randomUUID().toString()
        return ServiceOperationRequest(
            TwitterOperation.TWITTER_POST_TWEET,
            requestId,
            params.toMutableMap().apply {
                put("body", post)
            },
            getSettingName(TwitterOperation.TWITTER_POST_TWEET)
        ) { response ->
            if (response.error == null) listener.onServiceArchived(serviceType)
            else listener.onServiceSettingsOpened(serviceType)
            // Success reports onServiceArchived and an error reports onServiceSettingsOpened;
            // either way the handler returns true.
            true
        }
    }

    /**
     * A resolve without error dismisses the recommendation; an error is saved with it instead.
     */
    private fun dismissOrReport(
        listener: ServiceOperationRequestProvider.ServiceEventListener,
        recommendation: RecommendationType,
        error: String?
    ): Boolean {
        if (error == null) listener.onRecommendationDismissed(serviceType, recommendation)
        else listener.onRecommendationDataSaved(recommendation, serviceType, error)
        // Always returns true, so handler lambdas can end with this call.
        return true
    }
}
