/*
 * Starts a default read of one service's settings and hands its requests to the inherited
 * execution queue. startDefaultRead builds a ServiceReadListener, which receives this queue as a
 * constructor argument, and records it in activeOperations. It then marks every requested
 * operation unfinished and either resolves the listener at once when there are no requests, or
 * looks up the login URL, sends activity-setting analytics and posts the batch.
 * notifyRecommendations sends recommendation analytics, asynchronously for IXROLIX breach models
 * and synchronously otherwise.
 */
package scripts

import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.zalneto.repository.ZalneToRepository
import app.logic.protect.ProtectManager
import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import app.alexa.AlexaOperation
import app.dropbox.DropboxOperation
import app.login.twitter.TwitterOperation
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.BreachRecommendationModel
import com.dorlalin.core.entity.selnovel.FeatureType
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.service.linkedin.LinkedInOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import service.google.GoogleOperation

/**
 * Holds the managers and repositories used by reads and tracking; the scope and service manager
 * also go to the base queue, which runs the posted requests.
 */
class AccountReadExecutorQueue constructor(
    serviceType: ServiceType,
    internal val app: ServiceApp?,
    zalneToRepository: ZalneToRepository,
    internal val serviceManager: ServiceManager,
    @JvmField internal val analyticsManager: AnalyticsTracker,
    internal val protectManager: ProtectManager,
    internal val dataBreachesRepository: DataBreachesRepository,
    private val applicationCoroutineScope: CoroutineScope,
) : ServiceOperationExecutorQueue(zalneToRepository, applicationCoroutineScope, serviceManager) {

    /**
     * Every listener started by startDefaultRead is added here; nothing in this class removes
     * entries.
     */
    internal val activeOperations = mutableSetOf<ServiceReadListener>()

    fun startDefaultRead(
        serviceType: ServiceType,
        jsExecutor: RecommendationActions,
        webViewWrapper: WebViewWrapper,
        cancelToken: String,
        analyticSource: String,
        accountType: AccountType
    ): Unit {
        // The listener is created before the requests are known, so it can be resolved even when
        // there are none.
        val readState = newOperationState(
            jsExecutor,
            ReadType.DEFAULT_READ,
            analyticSource,
            false
        )
        activeOperations.add(readState)

        // A missing service audit and an audit that returns no requests both give an empty list,
        // which takes the immediate-resolve branch below.
        val requests =
            serviceManager.getServiceAudit(serviceType)?.getAllABTestingReadOperationRequests(
                jsExecutor
            ) ?: emptyList()

        // Every requested operation starts as false in the listener's state map before anything is
        // posted; a repeated operation shares one key.
        markOperationsUnfinished(readState, requests)

        if (requests.isEmpty()) {
            // With nothing to queue, the listener resolves right away and no URL is looked up, so
            // a service without a login URL does not throw on this path.
            readState.onServiceResolved(serviceType)
        } else {
            // Throws IllegalStateException when there is no login URL; by then the listener is
            // already in activeOperations, its states are marked false and nothing is posted.
            val serviceUrl = getServiceUrl(serviceType, app)
            reportActivitySettings(analyticSource, requests)

            // readState is the callback handler, so results of these requests reach the same
            // listener whose states were marked above.
            postRequests(
                serviceType = serviceType,
                serviceUrl = serviceUrl,
                requests = requests,
                webViewWrapper = webViewWrapper,
                errorListener = ServiceErrorReporter(serviceType, this),
                cancelToken = cancelToken,
                callbackHandler = readState
            )
        }
    }

    /**
     * True only for the READ_2FA_SETTING operation of Facebook, Google, Twitter, Alexa, LinkedIn
     * or Dropbox; any other operation gives false.
     */
    internal fun isRead2faSetting(operation: ServiceOperation) =
        (operation == FacebookOperation.READ_2FA_SETTING) ||
                (operation == GoogleOperation.READ_2FA_SETTING) ||
                (operation == TwitterOperation.READ_2FA_SETTING) ||
                (operation == AlexaOperation.READ_2FA_SETTING) ||
                (operation == LinkedInOperation.READ_2FA_SETTING) ||
                (operation == DropboxOperation.READ_2FA_SETTING)

    internal fun newOperationState(
        jsExecutor: RecommendationActions,
        readType: ReadType,
        analyticSource: String,
        silent: Boolean
    ) = ServiceReadListener(
        silent,
        readType,
        jsExecutor,
        this,
        analyticSource
    )


    internal fun getServiceUrl(serviceType: ServiceType, app: ServiceApp?) =
        serviceManager.getLoginUrl(serviceType, app)
            ?: throw IllegalStateException("Service url is null for serviceType: $serviceType")

    internal fun markOperationsUnfinished(
        readListener: ServiceReadListener,
        requests: List<ServiceOperationRequest>,
    ) {
        requests.forEach {
            readListener.readOperationStates[it.serviceOperation] = false
        }
    }

    // Tracks every requested setting that belongs to the activity feature.
    internal fun reportActivitySettings(
        analyticSource: String,
        requests: List<ServiceOperationRequest>
    ) {
        // Requests without a settingName are skipped, and each event uses the service type of the
        // request's own operation rather than the read's service type.
        for (request in requests) {
            val settingName = request.settingName
            if (settingName != null && settingName.featureType == FeatureType.ACTIVITY) {
                val serviceType = request.serviceOperation.serviceType
                analyticsManager.trackActivitySetting(serviceType, settingName, analyticSource)
            }
        }
    }

    /**
     * For IXROLIX, breach models are tracked in a coroutine, and DATA_BROKERS is never tracked.
     * Everything else is treated as a list of RecommendationType.
     */
    internal fun notifyRecommendations(
        serviceType: ServiceType,
        recommendations: List<*>
    ) {
        // Only the first element is checked, so the cast relies on the rest matching. An empty
        // IXROLIX list falls through to the else branch and tracks nothing.
        if (serviceType == ServiceType.IXROLIX && recommendations.firstOrNull() is BreachRecommendationModel) {
            // The launch returns at once, so tracking completes after notifyRecommendations has
            // returned.
            applicationCoroutineScope.launch {
                trackAppDetectedRecommendation(
                    recommendations as List<BreachRecommendationModel>,
                    this@AccountReadExecutorQueue,
                    serviceType
                )
            }
        } else if (serviceType != ServiceType.DATA_BROKERS) {
            (recommendations as List<RecommendationType>).forEach { recommendationType ->
                val count = serviceManager.getRecommendationCount(serviceType, recommendationType)
                // One event per recommendation type, carrying the count serviceManager reports for
                // that service and type; an empty list sends nothing.
                analyticsManager.trackRecommendationCount(serviceType, recommendationType, count)
            }
        }
    }

    /**
     * Only DEFAULT_READ is chosen in this class; the value is stored in each ServiceReadListener.
     */
    enum class ReadType {
        USER_INFO_READ, ALERT_READ, DEFAULT_READ, SETTINGS_READ
    }

}
