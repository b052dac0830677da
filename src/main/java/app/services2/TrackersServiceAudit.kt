/*
 * Turns Trackers recommendations into service operation requests and records resolved
 * recommendations in the report repository. Each request gets a fresh random id and a callback
 * that reports success or failure to the caller's listener. The save step stores a count under the
 * user's account type. Alert, read, settings and archive queries yield no requests, and archival
 * is reported as unsupported.
 */
package app.services2

import android.content.Context
import android.net.Uri
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import app.service.data.ServiceOperationRequestProvider
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.recommendation2.RecommendationActions
import app.report.ReportRepository
import app.pelrario.db.PelraRioRepository
import app.service.ServiceController
import app.webview.WebViewWrapper
import java.util.ArrayList
import java.util.UUID

/**
 * ServiceAudit implementation for the Trackers service.
 *
 * Only recommendations are resolved here; tasks, post publishing and archiving
 * keep the interface defaults.
 */
class TrackersServiceAudit(
    appContext: Context,
    private val userDataManager: ServiceController,
    private val reportRepository: ReportRepository,
    private val blockedDomainRepository: PelraRioRepository
) : ServiceOperationRequestProvider {

    /**
     * Every listener callback and account type lookup here is tagged with this one service type.
     */
    private val serviceType = TrackersServiceConstants.serviceType

    /**
     * The operations come from the companion map's keys, so adding an entry there makes an
     * operation an alert operation; with the single entry shown, the result is a one-element list
     * holding DOMAIN_BLOCKED.
     */
    override fun getAllAlertServiceOperations(): List<TrackersOperation> {
        return operationSettings.keys.toList()
    }

    override fun getAllAlertServiceOperationRequests(listener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
        return if (getAllAlertServiceOperations().isEmpty()) {
            emptyList()
        } else {
            ArrayList()
        }
    }

    override fun getAllArchiveServiceOperationRequests(
        listener: ServiceEventListener
    ): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllReadServiceOperationRequests(listener: ServiceEventListener, type: AccountType): List<ServiceOperationRequest> {
        return ArrayList()
    }

    override fun getReadServiceOperationRequest(operations: List<ServiceOperationData>, listener: ServiceEventListener, webView: WebViewWrapper, type: AccountType): List<ServiceOperationRequest>? {
        return null
    }

    override fun getRecommendationDataCount(recommendation: RecommendationType): Int {
        return 0
    }

    /**
     * Input order is kept and one request is built per entry, so a recommendation listed twice
     * gives two requests with different ids; an empty list gives an empty result.
     */
    override fun getResolveServiceOperationRequests(listener: ServiceEventListener, recommendationList: List<RecommendationType>, webView: WebViewWrapper): List<ServiceOperationRequest> {
        return recommendationList.map {
            getResolveServiceOperationRequest(listener, it, webView)
        }
    }

    override fun getResolveServiceOperationRequest(listener: ServiceEventListener, recommendation: RecommendationType, webView: WebViewWrapper): ServiceOperationRequest {
        // A new random UUID on each call gives every request its own id, even for the same
        // recommendation.
        val id = UUID.randomUUID().toString()

        return ServiceOperationRequest(
                recommendation.resolveOperation,
                id,
                recommendation.settingParam,
                recommendation.settingName
        ) { response ->
            val error = response.error
            // A null error means the resolve operation succeeded, so the recommendation is
            // dismissed; any error is instead passed, together with the recommendation, to
            // onRecommendationDataSaved.
            if (error == null) {
                listener.onRecommendationDismissed(serviceType, recommendation)
            } else {
                listener.onRecommendationDataSaved(recommendation, serviceType, error)
            }

            // The callback returns true whether or not the response carried an error.
            true
        }
    }

    override fun getAllSettingsServiceOperationRequests(listener: ServiceEventListener): List<ServiceOperationRequest> {
        return emptyList()
    }

    override fun getAllABTestingReadOperationRequests(actionsProvider: RecommendationActions): List<ServiceOperationRequest>  {
        return emptyList()
    }

    override fun getUpdatedRecommendationType(recommendation: RecommendationType, distinctItems: Boolean): RecommendationType {
        return recommendation
    }

    override fun isArchivingSetup(recommendation: RecommendationType): Boolean {
        return false
    }

    override fun saveDeletedDataCount(recommendation: RecommendationType) {
        // A missing account type for this service falls back to PERSONAL, so the count is always
        // saved under some account type.
        val accountType = userDataManager.getAccountType(serviceType) ?: AccountType.PERSONAL
        // A fixed count of one is recorded for the recommendation on each call.
        reportRepository.saveRecommendationType(recommendation, 1, accountType)
    }

    override fun supportsArchival(): Boolean {
        return false
    }

    override suspend fun getArchivedContent(): List<ArchivedContent> {
        return emptyList()
    }

    override suspend fun exportArchivedContent(safFileUri: Uri): Boolean {
        return false
    }

    override fun shouldShowSettingsButton(serviceApp: ServiceApp): Boolean {
        return true
    }

    companion object {
        /**
         * Each alert operation is paired with its setting name; TrackersServiceData's
         * activityOperationPairs holds the same pair, so the two maps should be changed together.
         */
        private val operationSettings = mapOf(
            TrackersOperation.DOMAIN_BLOCKED to SettingName.TRACKERS_BLOCKED_DOMAIN
        )
    }
}
