/*
 * Builds the script requests for the FTC service's recommendations. Read requests are produced
 * only for REGISTER_PHONE_NUMBER. Each one gets a random UUID as its id, the operation's non-null
 * params and the setting that settingsByOperation holds for it. Its callback forwards any response
 * error to the listener. The other request, count, archive and 2FA methods return empty, null,
 * zero, false or the interface default, or do nothing, and recommendation types pass through
 * unchanged.
 */
package app.service.ftc

import android.net.Uri
import app.recommendation2.RecommendationActions
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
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
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceOperationRequestProvider
import java.util.UUID

class FtcRecommendationDelegate : ServiceOperationRequestProvider {

    /**
     * Only the Do Not Call registration runs on the registry's page: its params (the phone number)
     * go to the page, and an error the page answers goes to the listener. Null, not an empty list,
     * when no registration is asked for, so callers must handle null here.
     */
    override fun getReadServiceOperationRequest(settingNames: List<ServiceOperationData>, serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener, loginClient: WebViewWrapper, accountType: AccountType): List<ServiceOperationRequest>? {
        // Worked case: given NO_OPT and REGISTER_PHONE_NUMBER with params {k1=x, k2=null}, NO_OPT
        // is dropped. One request results, with params {k1=x} and setting FTC_REGISTER, because
        // null values are removed and a null params map becomes empty.
        return settingNames.filter { it.serviceOperation == FtcServiceOperation.REGISTER_PHONE_NUMBER }.map { data ->
            ServiceOperationRequest(data.serviceOperation, UUID.randomUUID().toString(),
                data.params.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
                settingsByOperation[data.serviceOperation]) { response ->
                response.error?.let { serviceEventListener.onOperationFailed(ServiceType.FTC_SERVICE, data.serviceOperation, it) }
                // The callback answers true for every response, whether or not it carried an
                // error.
                true
            }
        }.ifEmpty { null }
    }

    /**
     * No settings button is shown for any app.
     */
    override fun shouldShowSettingsButton(accountType: ServiceApp): Boolean {
        return false
    }

    /**
     * There are no resolve requests here. The single form returns null and the list form below
     * returns an empty list.
     */
    override fun getResolveServiceOperationRequest(serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener, operationSettings: RecommendationType, loginClient: WebViewWrapper): ServiceOperationRequest? {
        return null
    }

    override fun getResolveServiceOperationRequests(serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener, settingNames: List<RecommendationType>, loginClient: WebViewWrapper): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Always 0, whatever the recommendation. saveDeletedDataCount below likewise stores nothing.
     */
    override fun getRecommendationDataCount(recommendation: RecommendationType): Int {
        return 0
    }

    override fun saveDeletedDataCount(recommendation: RecommendationType) {
    }

    /**
     * No alert, read, settings or archive requests are produced for any listener or account type.
     */
    override fun getAllAlertServiceOperationRequests(serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener, accountType: AccountType): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllReadServiceOperationRequests(listener: ServiceOperationRequestProvider.ServiceEventListener, accountType: AccountType): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * No archived content exists, and an export reports false for any destination.
     */
    override suspend fun getArchivedContent(): List<ArchivedContent> {
        return emptyList()
    }

    override suspend fun exportArchivedContent(destination: Uri): Boolean {
        return false
    }

    override fun getAllSettingsServiceOperationRequests(listener: ServiceOperationRequestProvider.ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Post publishing is left to the interface default.
     */
    override fun getPublishPostOperationRequest(serviceApp: ServiceType, serviceEventListener: ServiceOperationRequestProvider.ServiceEventListener, message: String): ServiceOperationRequest? {
        return super.getPublishPostOperationRequest(serviceApp, serviceEventListener, message)
    }

    override fun getAllAlertServiceOperations(): List<ServiceOperation> {
        return emptyList()
    }

    override fun getAllArchiveServiceOperationRequests(listener: ServiceOperationRequestProvider.ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Archive tasks and both 2FA tasks are created by the interface defaults.
     */
    override fun getArchiveTask(recommendationType: ArchivableRecommendationType, loginClient: ResolveTrigger, service: String, webView: WebViewWrapper, listener: ResolveSettings?): ArchiveTask? {
        return super.getArchiveTask(recommendationType, loginClient, service, webView, listener)
    }

    /**
     * getAllABTestingReadOperationRequests adds nothing for any recommendation actions.
     */
    override fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun isArchivingSetup(recommendation: RecommendationType): Boolean {
        return false
    }

    /**
     * Returns the input recommendation unchanged, whatever isAuditResult is.
     */
    override fun getUpdatedRecommendationType(recommendation: RecommendationType, isAuditResult: Boolean): RecommendationType {
        return recommendation
    }

    override fun get2FARecoveryCodesTask(twoFAType: TwoFARecommendationModel, listener: ResolveTrigger, service: String, webView: WebViewWrapper): ResolveTask? {
        return super.get2FARecoveryCodesTask(twoFAType, listener, service, webView)
    }

    override fun get2FATask(twoFAType: TwoFARecommendationModel, webView: WebViewWrapper?, listener: ResolveTrigger, service: String): ResolveTask? {
        return super.get2FATask(twoFAType, webView, listener, service)
    }

    override fun supportsArchival(): Boolean {
        return false
    }

    companion object {
        /**
         * Holds the setting each operation's request carries. Only REGISTER_PHONE_NUMBER has an
         * entry, so a lookup for NO_OPT gives null.
         */
        val settingsByOperation: Map<FtcServiceOperation, SettingName> = mapOf(
            FtcServiceOperation.REGISTER_PHONE_NUMBER to SettingName.FTC_REGISTER
        )
    }
}
