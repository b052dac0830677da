/*
 * Builds the service-operation requests for the IXROLIX service, and only email breach lookups are
 * actually produced. Read and alert paths wrap each email in a request whose result handler is a
 * BreachesCallbackCoroutine bound to this object, the listener, the email and the operation.
 * Resolve requests answer the listener by dismissing the recommendation on success or saving it
 * with the error otherwise. The repositories are internal so module extension functions, such as
 * the breach sync, can use them, while archiving, settings reads and A/B reads return empty lists
 * or false.
 */
package ixrolix

import android.content.Context
import android.net.Uri
import archive.task.ArchiveTask
import app.breach.DataBreachesRepository
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.JalreNexTypeMoshiAdapter
import com.squareup.moshi.Moshi
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.report.WeeklyBriefingScanCountRepo
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import scripts.ServiceReadListener
import app.service.ServiceController
import app.chat.text.isEmail
import app.webview.WebViewWrapper
import java.util.UUID

class IxroLixServiceAudit(
    appContext: Context,
    internal val userDataManager: ServiceController,
    internal val reportRepository: ReportRepository,
    internal val dataBreachesRepository: DataBreachesRepository,
    internal val weeklyBriefingScanCountRepo: WeeklyBriefingScanCountRepo,
) : ServiceOperationRequestProvider {

    companion object {
        /**
         * Gives the setting attached to each operation's request, and its keys are also what
         * getAllAlertServiceOperations returns, so adding an entry here also enables alert
         * requests for that operation.
         */
        private val settingByOperation = mapOf(
            IxroLixOperation.EMAIL_BREACHES to SettingName.DARK_WEB_BREACH,
        )
    }

    /**
     * Moshi instance with the JalreNexTypeMoshiAdapter registered, kept internal so other code in
     * the module can share this configuration.
     */
    internal val moshi: Moshi = Moshi.Builder()
        .add(JalreNexTypeMoshiAdapter())
        .build()

    internal val serviceType: ServiceType = ServiceType.IXROLIX

    /**
     * Each call draws a new random UUID, so asking twice for the same email gives two distinct
     * requests with separate callbacks.
     */
    private fun createEmailRequest(readListener: ServiceReadListener, email: String): ServiceOperationRequest {
        val operation = IxroLixOperation.EMAIL_BREACHES
        val requestId = UUID.randomUUID().toString()
        // The callback keeps the listener, this audit object and the email so the breach result
        // can be routed back for that address.
        val callback = BreachesCallbackCoroutine(readListener, this, email, operation)
        return ServiceOperationRequest(
            serviceOperation = operation,
            id = requestId,
            params = hashMapOf("email" to email),
            settingName = settingByOperation[operation],
            callback::invoke
        )
    }

    /**
     * Keeps only EMAIL_BREACHES entries whose email is a non-blank string passing isEmail; every
     * other entry is dropped silently, so the result can be shorter than data or empty.
     */
    override fun getReadServiceOperationRequest(
        data: List<ServiceOperationData>,
        readListener: ServiceEventListener,
        webviewWrapper: WebViewWrapper,
        type: AccountType
    ): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()

        data.forEach { opData ->
            when (opData.serviceOperation) {
                IxroLixOperation.EMAIL_BREACHES -> {
                    // The safe cast yields null when params is null, the key is absent or the
                    // value is not a String, and the check below then skips the entry.
                    val email = opData.params?.get("email") as? String
                    if (!email.isNullOrBlank() && email.isEmail()) {
                        // The listener must be a ServiceReadListener here, because the cast throws
                        // otherwise; it is only reached once a valid email exists.
                        requests += createEmailRequest(readListener as ServiceReadListener, email)
                    }
                }
            }
        }

        return requests
    }

    /**
     * Operation, params and setting all come from the recommendation itself, with a fresh UUID as
     * the id.
     */
    override fun getResolveServiceOperationRequest(
        listener: ServiceEventListener,
        recommendation: RecommendationType,
        webViewWrapper: WebViewWrapper
    ): ServiceOperationRequest {
        val requestId = UUID.randomUUID().toString()

        return ServiceOperationRequest(
            serviceOperation = recommendation.resolveOperation,
            id = requestId,
            params = recommendation.settingParam,
            settingName = recommendation.settingName
        ) { result ->
            if (result.error == null) {
                // A null error means the resolve succeeded, so the recommendation is dismissed;
                // for example, a result with error "timeout" goes to onRecommendationDataSaved
                // instead.
                listener.onRecommendationDismissed(serviceType, recommendation)
            } else {
                listener.onRecommendationDataSaved(recommendation, serviceType, result.error)
            }
            // The handler returns true whatever the outcome.
            true
        }
    }

    override fun getAllSettingsServiceOperationRequests(readListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getResolveServiceOperationRequests(
        listener: ServiceEventListener,
        recommendationList: List<RecommendationType>,
        webViewWrapper: WebViewWrapper
    ): List<ServiceOperationRequest> {
        // One request per recommendation in the same order, and an empty list gives an empty
        // result.
        return recommendationList.map { getResolveServiceOperationRequest(listener, it, webViewWrapper) }
    }

    override fun getAllAlertServiceOperationRequests(readListener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
        // While settingByOperation has at least one key this guard passes; emptying that map turns
        // off all alert requests.
        if (getAllAlertServiceOperations().isEmpty()) {
            return emptyList()
        }

        val requests = mutableListOf<ServiceOperationRequest>()
        // Personal accounts come first and work accounts second, so an email listed under both
        // types gets two separate requests.
        userDataManager.getAccountList(serviceType, AccountType.PERSONAL).forEach { email ->
            requests.add(createEmailRequest(readListener as ServiceReadListener, email))
        }

        userDataManager.getAccountList(serviceType, AccountType.WORK).forEach { email ->
            requests.add(createEmailRequest(readListener as ServiceReadListener, email))
        }
        return requests
    }

    override fun getAllArchiveServiceOperationRequests(readListener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Only the single account name stored for the given type is used, and when it is null the list
     * stays empty.
     */
    override fun getAllReadServiceOperationRequests(readListener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
        val requests = mutableListOf<ServiceOperationRequest>()
        // Use specified account type
        userDataManager.getAccountName(serviceType, type)?.let { email ->
            requests.add(createEmailRequest(readListener as ServiceReadListener, email))
        }
        return requests
    }

    override fun getAllAlertServiceOperations(): List<IxroLixOperation> = settingByOperation.keys.toList()

    override fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest> = emptyList()

    override fun getPublishPostOperationRequest(
        messageType: ServiceType, listener: ServiceEventListener, data: String
    ): ServiceOperationRequest? = super.getPublishPostOperationRequest(messageType, listener, data)

    override fun getUpdatedRecommendationType(recommendationType: RecommendationType, override: Boolean): RecommendationType = recommendationType

    override fun getRecommendationDataCount(recommendationType: RecommendationType): Int = 0

    /**
     * Only a BreachRecommendationModel is recorded, as a one-element list under the current
     * account type, which falls back to PERSONAL; every other type does nothing.
     */
    override fun saveDeletedDataCount(recommendationType: RecommendationType) {
        when (recommendationType) {
            is BreachRecommendationModel -> {
                val breaches = listOf(recommendationType.model)
                val userCurrentType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
                reportRepository.saveDataBreaches(breaches, userCurrentType)
            }
        }
    }

    override fun get2FARecoveryCodesTask(recommendation: TwoFARecommendationModel, trigger: ResolveTrigger, sessionId: String, webviewWrapper: WebViewWrapper): ResolveTask? =
        super.get2FARecoveryCodesTask(recommendation, trigger, sessionId, webviewWrapper)

    override fun get2FATask(recommendation: TwoFARecommendationModel, webwrapWrapper: WebViewWrapper?, trigger: ResolveTrigger, sessionId: String): ResolveTask? =
        super.get2FATask(recommendation, webwrapWrapper, trigger, sessionId)

    override fun getArchiveTask(recommendation: ArchivableRecommendationType, trigger: ResolveTrigger, sessionId: String, webviewWrapper: WebViewWrapper, resolveSettings: ResolveSettings?): ArchiveTask? =
        super.getArchiveTask(recommendation, trigger, sessionId, webviewWrapper, resolveSettings)

    /**
     * Archiving is not offered: no content, export reports false, and the support and setup checks
     * both return false.
     */
    override suspend fun getArchivedContent(): List<ArchivedContent> = emptyList()

    override suspend fun exportArchivedContent(toUri: Uri): Boolean = false

    override fun supportsArchival(): Boolean = false

    override fun isArchivingSetup(recommendation: RecommendationType): Boolean = false

    override fun shouldShowSettingsButton(serviceApp: ServiceApp): Boolean = false
}
