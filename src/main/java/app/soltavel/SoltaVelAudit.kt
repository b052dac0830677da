/*
 * Answers every IDENTITY_THEFT operation request with nothing. List methods return empty lists,
 * the single resolve lookup and the read lookup return null, capability checks return false, and
 * the data count returns zero. Four methods instead forward their arguments unchanged to the
 * ServiceOperationRequestProvider default implementation: publish-post, archive-task and both 2FA
 * task lookups. Their results therefore come from the interface, not from this class. No method
 * keeps or changes state, so calls can come in any order and can repeat.
 */
package app.soltavel

import android.net.Uri
import archive.task.ArchiveTask
import app.recommendation2.RecommendationActions
import app.resolution.ResolveSettings
import app.resolution.ResolveTask
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.ArchivableRecommendationType
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType

internal class SoltaVelAudit : ServiceOperationRequestProvider {

    /**
     * Same IDENTITY_THEFT value that SoltaVelData, SoltaVelLogin and SoltaVelOperation declare. It
     * is private, so callers cannot read it through the provider.
     */
    private val serviceType = ServiceType.IDENTITY_THEFT
    override fun getAllAlertServiceOperations(): List<ServiceOperation> = emptyList()

    override fun getAllReadServiceOperationRequests(
        listener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllAlertServiceOperationRequests(
        listener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllArchiveServiceOperationRequests(
        listener: ServiceEventListener
    ): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllSettingsServiceOperationRequests(
        listener: ServiceEventListener
    ): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getPublishPostOperationRequest(
        type: ServiceType,
        listener: ServiceEventListener,
        text: String
    ): ServiceOperationRequest? {
        // Passes type, listener and text through unchanged. The text is not checked here, so the
        // default decides what happens with empty text.
        return super.getPublishPostOperationRequest(type, listener, text)
    }

    override fun getReadServiceOperationRequest(
        activities: List<ServiceOperationData>,
        listener: ServiceEventListener,
        webView: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest>? {
        // Null here means no request at all, unlike the empty lists from the other read methods.
        // The activities list and webView are not touched.
        return null
    }

    override fun getResolveServiceOperationRequest(
        listener: ServiceEventListener,
        recommendationType: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest? {
        return null
    }

    override fun getResolveServiceOperationRequests(
        listener: ServiceEventListener,
        recommendationTypes: List<RecommendationType>,
        webview: WebViewWrapper
    ): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllABTestingReadOperationRequests(actions: RecommendationActions): List<ServiceOperationRequest> {
        return emptyList()
    }

    /**
     * Answers false for every recommendation type, in line with supportsArchival and the empty
     * archive results below.
     */
    override fun isArchivingSetup(recommendationType: RecommendationType): Boolean {
        return false
    }

    override fun getArchiveTask(
        recommendationType: ArchivableRecommendationType,
        trigger: ResolveTrigger,
        runId: String,
        webView: WebViewWrapper,
        resolveSettings: ResolveSettings?
    ): ArchiveTask? {
        // Forwards to the interface default even though isArchivingSetup and supportsArchival both
        // answer false. resolveSettings may be null and is passed on as given.
        return super.getArchiveTask(recommendationType, trigger, runId, webView, resolveSettings)
    }

    override fun supportsArchival(): Boolean {
        return false
    }

    override suspend fun getArchivedContent(): List<ArchivedContent> {
        return emptyList()
    }

    override fun get2FATask(
        recommendationType: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        trigger: ResolveTrigger,
        runId: String
    ): ResolveTask? {
        // webView is nullable here, unlike in get2FARecoveryCodesTask, and is forwarded as given,
        // including null.
        return super.get2FATask(recommendationType, webView, trigger, runId)
    }

    override fun get2FARecoveryCodesTask(
        recommendationType: TwoFARecommendationModel,
        trigger: ResolveTrigger,
        runId: String,
        webView: WebViewWrapper
    ): ResolveTask? {
        return super.get2FARecoveryCodesTask(recommendationType, trigger, runId, webView)
    }

    override fun shouldShowSettingsButton(serviceApp: ServiceApp): Boolean {
        return false
    }

    /**
     * Zero for every type, matching the empty request and archive results.
     */
    override fun getRecommendationDataCount(recommendationType: RecommendationType): Int {
        return 0
    }

    override fun getUpdatedRecommendationType(
        recommendationType: RecommendationType,
        shouldReset: Boolean
    ): RecommendationType {
        // Returns the same instance it was given. shouldReset is ignored, so passing true resets
        // nothing.
        return recommendationType
    }

    override fun saveDeletedDataCount(archivableRecommendationType: RecommendationType) {
        // Does Nothing
    }

    /**
     * Nothing is written to the uri. The false result is the only sign that no export took place.
     */
    override suspend fun exportArchivedContent(uri: Uri): Boolean {
        return false
    }
}
