/*
 * Builds the requests that run LinkedIn operations inside a web view and turns each JavaScript
 * response into listener events. Each request gets a fresh random UUID that its callback reuses,
 * so the recommendations and failures it reports carry the same id as the request. The request
 * builders pair an operation, optional params and a setting name with a callback. Each callback
 * reads the response's "params" JSON object and hands the parsed result to a ServiceEventListener.
 * Every callback here returns true. Email responses also update the account controller and add to
 * an email list the class keeps.
 */
package com.dorlalin.logic.service.linkedin

import android.content.Context
import android.net.Uri

import account.AccountManager
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.resolution.ResolveTask
import app.resolve2.LinkedIn2FAResolveTask
import app.service.data.ServiceLogin
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.accounts.AccountDataStore
import app.service.ServiceController
import app.resolution.ResolveProgress
import com.dorlalin.core.entity.selnovel.ResolveOperationType
import app.webview.WebViewWrapper

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.SettingName.LINKEDIN_2FA
import com.dorlalin.core.entity.selnovel.SettingName.LINKEDIN_SEARCH
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.service.linkedin.LinkedInOperation.AUTO_LOGIN
import com.dorlalin.logic.service.linkedin.LinkedInOperation.ENABLE_2FA
import com.dorlalin.logic.service.linkedin.LinkedInOperation.READ_2FA_KEY
import com.dorlalin.logic.service.linkedin.LinkedInOperation.READ_2FA_SETTING
import com.dorlalin.logic.service.linkedin.LinkedInOperation.READ_LOGIN_2FA_CHECK
import com.dorlalin.logic.service.linkedin.LinkedInOperation.READ_USER_EMAILS

import java.util.UUID.randomUUID

/**
 * Implements the operation provider for LinkedIn. The archival, settings, AB-testing and follow
 * hooks here return false, null or empty lists, so only read, alert, user-info, auto-login and
 * resolve requests are ever produced.
 */
class LinkedInServiceAudit(
    val appContext: Context,
    val userDataManager: ServiceController,
    val reportRepository: ReportRepository,
    val twoFAManager: AccountDataStore,
    private val accountManager: AccountManager
) : ServiceOperationRequestProvider {

    /**
     * Each successful READ_USER_EMAILS response appends its addresses here, and nothing in this
     * class clears the list.
     */
    private var userEmails = ArrayList<String>()
    /**
     * One Gson instance decodes the email payload and is also passed into
     * LinkedInServiceFunctions.getLinkedInRecommendations.
     */
    private val gson = GsonBuilder().create();

    /**
     * Every listener call made by this class is tagged with this service type.
     */
    val serviceType = LinkedInServiceInfo.serviceType

    /**
     * Alert operations are the keys of alertServiceOperationsPairs, currently READ_SEARCH_HISTORY
     * and READ_2FA_SETTING, in map order.
     */
    override fun getAllAlertServiceOperations(): List<ServiceOperation> =
        alertServiceOperationsPairs.keys.toList()

    /**
     * Recomputed on every access and falls back to PERSONAL when the controller has no LinkedIn
     * account type. Overrides that take an accountType parameter shadow this property inside their
     * bodies.
     */
    private val accountType: AccountType
        get() = userDataManager.getAccountType(ServiceType.LINKEDIN) ?: AccountType.PERSONAL

    /*
    Supported operations
     */
    private val readOperations
        get() = setOf(READ_LOGIN_2FA_CHECK, READ_2FA_KEY)
            .let { secretKeyRelatedOps ->
                LinkedInOperation.values()
                    .filter { it.name.startsWith("READ") && !secretKeyRelatedOps.contains(it) }
            }

    /*
    Resolve operations
    */
    private fun isResolveOperation(operation: LinkedInOperation): Boolean =
        operation.name.let {
            // Matching is by name prefix. ENABLE_2FA and any WRITE... operation qualify, while
            // READ_2FA_SETTING does not. Only qualifying operations may be turned into resolve
            // requests.
            it.startsWith("WRITE")
                .or(it.startsWith("ENABLE_2FA"))
                .or(it.startsWith("RECOVERY_CODES_REFRESH"))
        }

    /*
    Resolve Recommendations
    */
    fun get2FAResolveRecommendation() = LinkedInServiceFunctions.getInitial2FASettingRecommendation(
            randomUUID().toString(),
            null,
            appContext)

    /*
    Audit Operations
     */

    override fun getAllReadServiceOperationRequests(
        client: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> = readOperations.map { operation ->
        val operationId = randomUUID().toString()

        // readOperations is every LinkedInOperation whose name starts with READ, except
        // READ_LOGIN_2FA_CHECK and READ_2FA_KEY. Those two need a web view and per-request params,
        // so they are built only in getReadServiceOperationRequest. The setting name is null for
        // any operation missing from the alert map.
        getCallbackForOperationRequest(
            client,
            operation,
            operationId
        ).let { callback ->
            ServiceOperationRequest(
                operation,
                operationId,
                null,
                getSettingNameForActivity(operation),
                callback
            )
        }
    }

    /**
     * No settings requests are produced for LinkedIn.
     */
    override fun getAllSettingsServiceOperationRequests(client: ServiceEventListener): List<ServiceOperationRequest> =
        emptyList()

    /**
     * Produces one request per alert operation that passes the filter below. Each request is built
     * the same way as in the read path.
     */
    override fun getAllAlertServiceOperationRequests(
        client: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        // Elvis binds tighter than ||, so this is (result ?: false) || op == READ_2FA_SETTING. For
        // example, READ_SEARCH_HISTORY with a null or false stored result is dropped, while
        // READ_2FA_SETTING is kept whatever was stored.
        return getAllAlertServiceOperations().filter { operation ->
            // only run recurrent operations which were successful at their first invocation
            userDataManager.getOperationResult(operation)?: false
                    || operation == READ_2FA_SETTING
        }.let { operations ->
            if (operations.isNotEmpty()) {
                // Each surviving operation gets its own UUID, shared by the request and its
                // callback.
                operations.map { operation ->
                    val operationId = randomUUID().toString()
                    getCallbackForOperationRequest(client, operation, operationId)
                        .let { callback ->
                            ServiceOperationRequest(
                                operation,
                                operationId,
                                null,
                                getSettingNameForActivity(operation),
                                callback
                            )
                        }
                }
            }
            else{
                // Reached only when no operation passes the filter.
                emptyList()
            }
        }
    }

    override fun getAllABTestingReadOperationRequests(client: RecommendationActions): List<ServiceOperationRequest> =
        emptyList()

    /**
     * Archiving is reported as not set up for any recommendation type.
     */
    override fun isArchivingSetup(recommendation: RecommendationType): Boolean = false

    /**
     * Also drives shouldShowSettingsButton, so the settings button is hidden as well.
     */
    override fun supportsArchival(): Boolean {
        return false
    }

    override suspend fun getArchivedContent(): List<ArchivedContent> {
        return emptyList()
    }

    fun getAllABTestedFeatures(): List<String> = emptyList()

    fun getAllABTestingReadCommands(client: ServiceEventListener): List<ServiceOperationRequest> =
        emptyList()

    fun getAllArchiveServiceOperations(): List<ServiceOperation> = emptyList()

    fun getSettingsAlertServiceOperations(): List<LinkedInOperation> = emptyList()

    /**
     * Returns the mapped setting, or null for unmapped operations. For example, READ_2FA_SETTING
     * gives LINKEDIN_2FA, and READ_USER_EMAILS gives null.
     */
    fun getSettingNameForActivity(serviceOperation: ServiceOperation): SettingName? =
        alertServiceOperationsPairs[serviceOperation]

    override fun getAllArchiveServiceOperationRequests(client: ServiceEventListener): List<ServiceOperationRequest> = emptyList()

    /**
     * Every 2FA recommendation built in this class uses this setting name.
     */
    fun get2FASettingName(): SettingName = LINKEDIN_2FA

    /**
     * The task takes its service type from the recommendation's resolve operation, not from this
     * class's serviceType field.
     */
    override fun get2FATask(
        recommendation: TwoFARecommendationModel,
        webViewWrapper: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        userOperationId: String
    ): ResolveTask =
        LinkedIn2FAResolveTask(
            appContext,
            recommendation,
            resolveTrigger,
            recommendation.resolveOperation.serviceType,
            webViewWrapper,
            userOperationId
        )

    /**
     * Always returns exactly one request, the email read built by getUserEmail.
     */
    fun getUserInfoServiceOperations(
        serviceType: ServiceType,
        client: ServiceEventListener
    ): List<ServiceOperationRequest> = listOf(getUserEmail(client))

    /**
     * Builds one request per supported entry. Unsupported operations map to null and are dropped
     * by mapNotNull. Repeated entries yield separate requests with distinct ids.
     */
    override fun getReadServiceOperationRequest(
        serviceOperationDataList: List<ServiceOperationData>,
        client: ServiceEventListener,
        webViewWrapper: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest> =
        serviceOperationDataList.mapNotNull { serviceOperationData ->
            val operation = serviceOperationData.serviceOperation
            // The branch is chosen by the operation stored in each ServiceOperationData.
            when (operation) {
                // Email reads share the builder used by getUserInfoServiceOperations.
                READ_USER_EMAILS -> getUserEmail(client)
                // Built the same way as the alert and read requests, so its setting name comes
                // from the alert map (LINKEDIN_2FA).
                READ_2FA_SETTING -> {
                    randomUUID().toString().let { operationId ->
                        getCallbackForOperationRequest(client, READ_2FA_SETTING, operationId)
                            .let { callback ->
                                ServiceOperationRequest(
                                    READ_2FA_SETTING,
                                    operationId,
                                    null,
                                    getSettingNameForActivity(READ_2FA_SETTING),
                                    callback
                                )
                            }}
                }
                // The stage is read from the operation's own settingsParam. A missing key or a
                // null map gives "", which is still sent as the "stage" param. A non-string value
                // there would make the as String? cast throw.
                READ_LOGIN_2FA_CHECK -> {
                    randomUUID().toString().let { operationId ->

                        val stage = operation.settingsParam?.get("stage") as String? ?: ""
                        val params: Map<String, String> = hashMapOf("stage" to stage)


                        // The response is turned into a 2FA recommendation tied to LINKEDIN_2FA.
                        getCallbackForLogin2FACheck(client, operation, operationId, stage, webViewWrapper)
                            .let { callback ->
                                ServiceOperationRequest(
                                    operation,
                                    operationId,
                                    params,
                                    SettingName.LINKEDIN_2FA,
                                    callback
                                )
                            }
                    }
                }
                // No params are sent. The callback pulls the secret key and form fields out of the
                // response.
                READ_2FA_KEY -> {
                    randomUUID().toString().let { operationId ->

                        val params: Map<String, String>? = null

                        getCallbackFor2FAKey(client, operation, operationId, webViewWrapper)
                            .let { callback ->
                                ServiceOperationRequest(
                                    operation,
                                    operationId,
                                    params,
                                    SettingName.LINKEDIN_2FA,
                                    callback
                                )
                            }
                    }
                }
                // The credentials come from ServiceLogin.buildLoginParams and use the accountType
                // parameter, not the property. They travel inside the params map next to two fixed
                // flags.
                AUTO_LOGIN -> {
                    randomUUID().toString().let { operationId ->

                        val credentialParams = ServiceLogin.buildLoginParams(
                            serviceType, accountManager, twoFAManager, userDataManager, accountType
                        )
                        // Values mix Boolean, String and the credential object, so this map is not
                        // the String-to-String shape used by the 2FA branches.
                        val params =
                            hashMapOf(
                                "appIsBeta" to false,
                                "devicePlatform" to "android",
                                "credentials" to credentialParams
                            )

                        // The request uses SettingName.NO_OPT. Its callback reports a single
                        // auto-login recommendation.
                        getAutoLoginCallback(client, operationId, operation).let { callback ->
                            ServiceOperationRequest(
                                operation,
                                operationId,
                                params,
                                SettingName.NO_OPT,
                                callback
                            )
                        }
                    }
                }
                else -> null
            }

        }

    /**
     * Always returns an empty list, whatever id is passed.
     */
    fun getFilteredServiceOperations(filteredOperationsId: String): List<ServiceOperation> {
        return emptyList()
    }

    /**
     * No follow request is ever produced.
     */
    fun getFollowServiceOperationRequest(
        serviceType: ServiceType,
        client: ServiceEventListener
    ): ServiceOperationRequest? =
        null

    /**
     * A new instance is created on each access. Passing it to getReadServiceOperationRequest
     * selects the AUTO_LOGIN branch.
     */
    val autoLoginServiceOperationData
        get() = ServiceOperationData(AUTO_LOGIN)

    /**
     * Export always reports false.
     */
    override suspend fun exportArchivedContent(uri: Uri): Boolean = false

    override fun shouldShowSettingsButton(app: ServiceApp) = supportsArchival()

    /**
     * Turns one recommendation into a resolve request. Its callback routes the outcome to one of
     * three listener methods.
     */
    override fun getResolveServiceOperationRequest(
        client: ServiceEventListener,
        recommendation: RecommendationType,
        webViewWrapper: WebViewWrapper
    ): ServiceOperationRequest {
        // The cast throws ClassCastException for a resolve operation that is not a
        // LinkedInOperation. A LinkedInOperation that fails isResolveOperation reaches the
        // IllegalArgumentException below.
        recommendation.resolveOperation.let { operation ->
            return if (isResolveOperation(operation as LinkedInOperation)) {
                // The request carries the recommendation's own settingParam and settingName as its
                // params and setting.
                randomUUID().toString().let { id ->
                    ServiceOperationRequest(
                        recommendation.resolveOperation,
                        id,
                        recommendation.settingParam,
                        recommendation.settingName
                    ) {
                        // A null error means success.
                        it.error.let { error ->
                            if(error == null) {

                                // 2FA recommendations are saved with the response body. The last
                                // flag is true only for ENABLE_2FA, unlike the READ_2FA_KEY path,
                                // which passes false.
                                if(recommendation is TwoFARecommendationModel) {
                                    client.onRecommendationSaved(
                                        serviceType,
                                        recommendation,
                                        it.body,
                                        webViewWrapper,
                                        operation == ENABLE_2FA
                                    )
                                }
                                else{
                                    // Any other recommendation is marked resolved, without the
                                    // body.
                                    client.onRecommendationResolved(
                                        serviceType,
                                        recommendation
                                    )
                                }
                            }
                            else{
                                // On error the recommendation and its error go to
                                // onRecommendationDataSaved instead.
                                client.onRecommendationDataSaved(
                                    recommendation,
                                    serviceType,
                                    error
                                )
                            }
                        }

                        // The callback returns true on success and on error alike.
                        true
                    }
                }
            } else {
                // Raised for any LinkedIn operation outside the WRITE, ENABLE_2FA and
                // RECOVERY_CODES_REFRESH prefixes.
                throw IllegalArgumentException("The Resolve Operation $operation must be an Update or Delete operation")
            }
        }
    }

    /**
     * This overload, which takes ServiceOperationData, always returns null.
     */
    fun getResolveServiceOperationRequest(
        client: ServiceEventListener,
        serviceOperationData: ServiceOperationData,
        webViewWrapper: WebViewWrapper?
    ): ServiceOperationRequest? = null

    /**
     * The override it calls never returns null, so mapNotNull drops nothing. A single
     * recommendation that is not resolvable throws and aborts the whole list.
     */
    override fun getResolveServiceOperationRequests(
        client: ServiceEventListener,
        recommendations: List<RecommendationType>,
        webViewWrapper: WebViewWrapper
    ): List<ServiceOperationRequest> =
        recommendations.mapNotNull { recommendation ->
            getResolveServiceOperationRequest(client, recommendation, webViewWrapper)
        }

    /**
     * Returns the recommendation unchanged, whatever the flag.
     */
    override fun getUpdatedRecommendationType(
        recommendation: RecommendationType,
        shouldShowSettingsIsActive: Boolean
    ) = recommendation

    /**
     * The count is delegated to LinkedInServiceFunctions for the given recommendation.
     */
    override fun getRecommendationDataCount(recommendation: RecommendationType): Int =
        LinkedInServiceFunctions.getRecommendationDataCount(recommendation)

    /**
     * Stores the count under the accountType property, which falls back to PERSONAL.
     */
    override fun saveDeletedDataCount(recommendation: RecommendationType) =
        reportRepository.saveRecommendationType(
            recommendation,
            getRecommendationDataCount(recommendation),
            accountType
        )


    /**
     * There is no error branch. Every response, failed or not, is wrapped into one auto-login
     * recommendation and reported as a completed read.
     */
    private fun getAutoLoginCallback(
        client: ServiceEventListener,
        operationId: String,
        operation: ServiceOperation
    ): (JSResponse) -> Boolean =
        {
            ServiceEventListener.ServiceEventListenerDefaults.notifyReadOperationsCompleted(client,
                serviceType,
                listOf(
                    LinkedInServiceFunctions.getAutoLoginRecommendation(operationId, it, operation)
                )
            )

            true
        }

    /**
     * Turns a successful key read into an ENABLE_2FA recommendation that carries the form fields
     * needed to submit the code.
     */
    private fun getCallbackFor2FAKey(
        client: ServiceEventListener,
        operation: ServiceOperation,
        operationId: String,
        webViewWrapper: WebViewWrapper?
    ): (JSResponse) -> Boolean =
        { response ->

            if (response.error == null) {

                // getJSONObject throws when "params" is absent. A null body makes params null, and
                // the steps below then do nothing.
                val body = response.body

                val params = body
                    ?.run {

                        getJSONObject(
                            "params"
                        )
                    }

                // optString yields "" for a missing field, so each value is null only when params
                // itself is null.
                val key = params
                    ?.run {
                        optString("key")
                    }

                val password = params
                    ?.run {
                        optString("password")
                    }

                val submissionId = params
                    ?.run {
                        optString("submissionId")
                    }

                val csrfToken = params
                    ?.run {
                        optString("csrfToken")
                    }

                val pageInstance = params
                    ?.run {
                        optString("pageInstance")
                    }

                // A missing or empty key ends the callback without any listener call.
                if (key != null && key.isNotEmpty()) {

                    // normalizeKey may return null or empty, which is checked below. Inside this
                    // block, this refers to the normalized key.
                    twoFAManager.normalizeKey(key).run {
                        // The map is filled before the check below. When the check passes, params
                        // was non-null, so every value is a string.
                        val recommendationParams = HashMap<String, String?>().apply {
                            // The normalized key is stored under "code", not the raw key.
                            put("code", this@run)
                            put("password", password)
                            put("submissionId", submissionId)
                            put("csrfToken", csrfToken)
                            put("pageInstance", pageInstance)
                        }

                        // A recommendation is produced only for a non-empty normalized key.
                        if (this != null && this.isNotEmpty()) {
                            // ENABLE_2FA serves as both the read and the resolve operation, so
                            // resolving this model later passes isResolveOperation. The full
                            // response body is kept as its data.
                            val model = TwoFARecommendationModel(
                                operationId,
                                "",
                                "",
                                0,
                                "",
                                storyIdentifier = null,
                                displayStory = false,
                                settingName = get2FASettingName(),
                                readOperation = ENABLE_2FA,
                                resolveOperation = ENABLE_2FA,
                                data = body,
                                @Suppress("UNCHECKED_CAST") (recommendationParams as Map<String, Any>),
                                ResolveOperationType.UPDATE_SETTING,
                                ResolveProgress(false),
                                1
                            )

                            // The body goes in the model's data, so null is passed here. The final
                            // flag is false.
                            client.onRecommendationSaved(serviceType, model, null, webViewWrapper, false)
                        }
                    }
                }

            } else {
                // A response carrying an error is reported against the operation that was
                // requested.
                client.onOperationFailed(serviceType, operation, response.error)
            }

            true
        }

    /**
     * Wraps a successful login 2FA check into a recommendation and forwards the raw body. The
     * stage argument is not read inside the callback.
     */
    private fun getCallbackForLogin2FACheck(
        client: ServiceEventListener,
        operation: ServiceOperation,
        operationId: String,
        stage: String,
        webViewWrapper: WebViewWrapper?
    ): (JSResponse) -> Boolean =
        { response ->

            if (response.error == null){

                // Data and params are both null, and READ_LOGIN_2FA_CHECK serves as both the read
                // and the resolve operation.
                val model = TwoFARecommendationModel(
                    operationId,
                    "",
                    "",
                    0,
                    "",
                    storyIdentifier = null,
                    displayStory = false,
                    settingName = get2FASettingName(),
                    readOperation = READ_LOGIN_2FA_CHECK,
                    resolveOperation = READ_LOGIN_2FA_CHECK,
                    data = null,
                    null,
                    ResolveOperationType.UPDATE_SETTING,
                    ResolveProgress(false),
                    1
                )

                // The response body is passed separately, since the model carries no data.
                client.onRecommendationSaved(serviceType, model, response.body, webViewWrapper, false)
            } else {
                // Errors go to onOperationFailed, and no model is built.
                client.onOperationFailed(serviceType, operation, response.error)
            }

            true
        }

    /**
     * Builds the email read. Its callback records every returned address with the account
     * controller.
     */
    private fun getUserEmail(
        client: ServiceEventListener
        ): ServiceOperationRequest {
        // The id is created per call, so each request gets a new one.
        val operationId = randomUUID().toString()
        val operation = READ_USER_EMAILS

        return ServiceOperationRequest(
            operation,
            operationId,
            null,
            getSettingNameForActivity(operation)
        ) {
            // The body is parsed even when the response carries an error, which is reported
            // afterwards.
            val body = it.body
            // optJSONObject returns null for a missing or non-object "params", so a bad payload is
            // skipped instead of throwing.
            val params = body
                ?.run {
                    optJSONObject(
                        "params"
                    )
                }

            params
                ?.run {
                    // The params object is serialized back to a string and decoded into
                    // LinkedInServiceFunctions.Emails.
                    val emails = gson.fromJson(
                        toString(),
                        object : TypeToken<LinkedInServiceFunctions.Emails>() {}.type
                    ) as LinkedInServiceFunctions.Emails?

                    val actionType: AccountType = accountType

                    // A null result or a null email list leaves all state unchanged.
                    if( emails != null ) {

                        emails.emails?.let { listOfEmails ->

                            if(listOfEmails.isNotEmpty()) {

                                // Every address is appended to userEmails and registered as an
                                // account token, in response order.
                                for (email in listOfEmails) {

                                    userEmails.add(email)
                                    userDataManager.updateAccountToken(
                                        ServiceType.LINKEDIN,
                                        email,
                                        actionType
                                    )

                                }

                                // Only the first address becomes the account entry. For example,
                                // ["a@x", "b@x"] yields two token updates and one entry for "a@x".
                                userDataManager.addAccountEntry(
                                    actionType,
                                    ServiceType.LINKEDIN,
                                    listOfEmails[0]
                                )
                            }
                        }
                    }
                }

            // Errors are reported after the parsing step above has run.
            if (it.error != null) {
                client.onOperationFailed(serviceType, operation, it.error)
            }
            // The callback returns true in both cases.
            true
        }
    }

    /**
     * The shared callback for read and alert requests converts "params" into recommendations
     * through LinkedInServiceFunctions.
     */
    private fun getCallbackForOperationRequest(
        client: ServiceEventListener,
        operation: ServiceOperation,
        operationId: String
    ): (JSResponse) -> Boolean =
        { response ->
            if (response.error == null) {
                // A null body produces no listener call at all.
                val body = response.body

                val params = body
                    ?.run {

                        // getJSONObject throws when a non-null body lacks "params".
                        getJSONObject(
                            "params"
                        )
                    }

                params
                    ?.run {
                        // The cast throws ClassCastException for any operation that is not a
                        // LinkedInOperation. The helper also receives the listener, the controller
                        // and the report repository.
                        LinkedInServiceFunctions.getLinkedInRecommendations(
                            operation as LinkedInOperation,
                            operationId,
                            this,
                            userDataManager,
                            twoFAManager,
                            gson,
                            appContext,
                            reportRepository,
                            client
                        )
                    }?.let { recommendations ->
                            client.onReadOperationsCompleted(serviceType, recommendations, emptyList())
                    }
            } else {
                // Failures are reported with the operation that the request was built for.
                client.onOperationFailed(serviceType, operation, response.error)
            }

            true
        }

    /**
     * The constants here are shared by every instance.
     */
    companion object {
        private val TAG = LinkedInServiceAudit::class.java.simpleName

        /**
         * Two jobs depend on this map. Its keys form the alert operation list, and its values give
         * each request's setting name. An operation left out of the map gets no alert and a null
         * setting name.
         */
        val alertServiceOperationsPairs: Map<LinkedInOperation, SettingName> =
            mapOf(
                LinkedInOperation.READ_SEARCH_HISTORY to LINKEDIN_SEARCH,
                LinkedInOperation.READ_2FA_SETTING to LINKEDIN_2FA
            )
    }
}
