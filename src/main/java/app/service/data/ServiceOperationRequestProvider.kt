/*
 * Declares what a service provides to build ServiceOperationRequest lists for archive, read,
 * settings, alert and resolve work. Its nested ServiceEventListener is how callers receive
 * results, failures and state changes back. The default methods for the publish-post, archive, 2FA
 * and recovery-code tasks each call a RecommendationValidators hook with an empty body and then
 * return null. A service that does not override them therefore yields no request or task. getValue
 * returns the provider itself, so an implementer can serve as a property delegate.
 */
package app.service.data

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
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.vault.ArchivedContent
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlin.reflect.KProperty
import org.json.JSONObject

interface ServiceOperationRequestProvider {

    // recommendations
    fun getAllArchiveServiceOperationRequests(eventListener: ServiceEventListener): List<ServiceOperationRequest>
    /**
     * The account type is a parameter, so a service can return different read requests for
     * personal and other accounts.
     */
    fun getAllReadServiceOperationRequests(
        eventListener: ServiceEventListener,
        accountType: AccountType
    ): List<ServiceOperationRequest>

    fun getAllSettingsServiceOperationRequests(eventListener: ServiceEventListener): List<ServiceOperationRequest>
    /**
     * Unlike the other request builders, this takes RecommendationActions instead of a
     * ServiceEventListener.
     */
    fun getAllABTestingReadOperationRequests(recommendationActions: RecommendationActions): List<ServiceOperationRequest>

    // alerts related
    fun getAllAlertServiceOperations(): List<ServiceOperation>
    fun getAllAlertServiceOperationRequests(
        eventListener: ServiceEventListener,
        type: AccountType
    ): List<ServiceOperationRequest>

    /**
     * extractCurrentIp reaches only the validator. With no override, the caller always gets null.
     */
    fun getPublishPostOperationRequest(
        type: ServiceType,
        serviceEventListener: ServiceEventListener,
        extractCurrentIp: String
    ): ServiceOperationRequest? {
        RecommendationValidators.validateServiceContent(type, serviceEventListener, extractCurrentIp)
        return null
    }

    /**
     * The default ignores url, webView and webView1 and returns null after validation.
     */
    fun getArchiveTask(
        type: ArchivableRecommendationType,
        resolveTrigger: ResolveTrigger,
        url: String,
        webView: WebViewWrapper,
        webView1: ResolveSettings?,
    ): ArchiveTask? {
        RecommendationValidators.validateArchivableRecommendation(type, resolveTrigger)
        return null
    }

    /**
     * Takes a whole list of recommendations, whereas getResolveServiceOperationRequest builds the
     * request for a single one.
     */
    fun getResolveServiceOperationRequests(
        eventListener: ServiceEventListener,
        recommendation: List<RecommendationType>,
        webView: WebViewWrapper
    ): List<ServiceOperationRequest>

    fun isArchivingSetup(type: RecommendationType): Boolean

    // archive setups
    fun supportsArchival(): Boolean
    fun getRecommendationDataCount(type: RecommendationType): Int

    fun shouldShowSettingsButton(app: ServiceApp): Boolean

    // actual archived items related
    suspend fun getArchivedContent(): List<ArchivedContent>?

    suspend fun exportArchivedContent(uri: Uri): Boolean

    /**
     * Builds read requests from operation data supplied by the caller, rather than from the
     * service's own set as getAllReadServiceOperationRequests does.
     */
    fun getReadServiceOperationRequest(
        operationData: List<ServiceOperationData>,
        eventListener: ServiceEventListener,
        listener: WebViewWrapper,
        accountType: AccountType
    ): List<ServiceOperationRequest>?

    fun getResolveServiceOperationRequest(
        eventListener: ServiceEventListener,
        it: RecommendationType,
        webView: WebViewWrapper
    ): ServiceOperationRequest?

    interface ServiceEventListener {
        fun onServiceResolved(serviceType: ServiceType)
        fun onServiceArchived(serviceType: ServiceType)
        // success and currentLoggedIn are nullable, so a listener must handle a state change where
        // either is unknown.
        fun onArchiveStateChanged(
            serviceType: ServiceType,
            success: Boolean?,
            currentLoggedIn: Boolean?
        )

        fun onServiceDisconnected(type: ServiceType)
        fun onServiceSettingsOpened(type: ServiceType)
        // The JSON payload and the WebViewWrapper may be null; currentlyLoggedIn is always given.
        fun onRecommendationSaved(
            type: ServiceType,
            recommendation: RecommendationType,
            b: JSONObject?,
            currentArchivingState: WebViewWrapper?,
            currentlyLoggedIn: Boolean
        )

        fun onRecommendationDataSaved(
            type: RecommendationType,
            serviceType: ServiceType,
            d: String?
        )

        // Carries the recommendation that failed and an optional error text.
        fun onRecommendationFailed(
            pendingRecommendation: RecommendationType,
            type: ServiceType,
            e: String?
        )

        // failures holds text entries alongside the recommendations that were read. An empty list
        // is what notifyReadOperationsCompleted sends.
        fun onReadOperationsCompleted(
            type: ServiceType,
            recommendation: List<RecommendationType>,
            failures: List<String>
        )

        fun onRecommendationResolved(type: ServiceType, combine: RecommendationType)
        fun onRecommendationDismissed(
            type: ServiceType,
            it: RecommendationType
        )

        fun onOperationRequested(it: ServiceType, element: ServiceOperationRequest)
        // Reports a failure for one ServiceOperation rather than for a recommendation, with an
        // optional message in x.
        fun onOperationFailed(
            it: ServiceType,
            operation: ServiceOperation,
            x: String?
        )
        // Shortcuts that forward to the listener with default values
        object ServiceEventListenerDefaults {
            // Fixes currentlyLoggedIn to false. The 2FA model is passed where a RecommendationType
            // is expected, so it is one. The JSON and the web view are required non-null here,
            // though the listener accepts null.
            fun onRecommendationSaved(
                eventListener: ServiceEventListener,
                serviceType: ServiceType,
                recommendation: TwoFARecommendationModel,
                b: JSONObject,
                recommendations: WebViewWrapper
            ) {
                eventListener.onRecommendationSaved(
                    serviceType,
                    recommendation,
                    b,
                    recommendations,
                    false
                )
            }

            // Reports completion with no failures by passing an empty list.
            fun notifyReadOperationsCompleted(
                eventListener: ServiceEventListener,
                type: ServiceType,
                recommendation: List<RecommendationType>,
            ) {
                eventListener.onReadOperationsCompleted(
                    type,
                    recommendation,
                    emptyList()
                )
            }
        }
    }

    /**
     * The default ignores webView and requestId and returns null after validation.
     */
    fun get2FATask(
        twoFA: TwoFARecommendationModel,
        webView: WebViewWrapper?,
        resolveTrigger: ResolveTrigger,
        requestId: String
    ): ResolveTask? {
        RecommendationValidators.validate2FARecommendation(twoFA, resolveTrigger)
        return null
    }
    /**
     * The default ignores from and listener and returns null after validation.
     */
    fun get2FARecoveryCodesTask(
        input: TwoFARecommendationModel,
        resolveTrigger: ResolveTrigger,
        from: String,
        listener: WebViewWrapper
    ): ResolveTask? {
        RecommendationValidators.validate2FARecoveryRecommendation(input, resolveTrigger)
        return null
    }

    /**
     * data is the flag used to pick the updated type; a null result is allowed.
     */
    fun getUpdatedRecommendationType(type: RecommendationType, data: Boolean): RecommendationType?
    fun saveDeletedDataCount(type: RecommendationType)

    /** Lets a service declare `override val audit by someAudit`. */
    operator fun getValue(service: ServiceRecords, property: KProperty<*>): ServiceOperationRequestProvider = this

    // No-op hooks
    object RecommendationValidators {
        fun validateArchivableRecommendation(type: ArchivableRecommendationType, resolveTrigger: ResolveTrigger) {
        }

        fun validate2FARecoveryRecommendation(
            twoFA: TwoFARecommendationModel,
            resolveTrigger: ResolveTrigger
        ) {
        }

        fun validateServiceDelegate(
            serviceActivationViewModel: ServiceOperationRequestProvider,
            service: ServiceRecords,
            property: KProperty<*>
        ) {
        }

        fun validate2FARecommendation(twoFA: TwoFARecommendationModel, resolveTrigger: ResolveTrigger)
        {

        }

        /**
         * Called from getPublishPostOperationRequest with the listener as type and the
         * extractCurrentIp string as data.
         */
        fun validateServiceContent(serviceType: ServiceType, type: ServiceEventListener, data: String) {
        }
    }
}
