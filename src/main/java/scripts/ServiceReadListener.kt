/*
 * Collects the results of one account read for a service and reports them when the read ends.
 * onReadOperationsCompleted and onRecommendationFailed add to the shared recommendations list, the
 * emails set and readOperationStates, and notify the read manager. onOperationRequested consults
 * those states to score 2FA activity settings. onServiceDisconnected or onServiceResolved ends the
 * read through finishRead, which posts the collected data, then clears or refreshes the optional
 * RecommendationActions and removes this listener from the manager's active operations. The other
 * callbacks forward to the actions or do nothing.
 */
package scripts

import app.event.EventsObservable
import app.events2.SelnoVelEvent
import app.events2.UserInfoUpdateEvent
import app.recommendation2.RecommendationActions
import app.service.data.ServiceOperationRequestProvider
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperationRequest
import com.dorlalin.core.entity.selnovel.FeatureType
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject
import java.util.UUID

class ServiceReadListener(
    val dryRun: Boolean,
    val readType: AccountReadExecutorQueue.ReadType,
    val listener: RecommendationActions?,
    val readManager: AccountReadExecutorQueue,
    val userId: String?
) : ServiceOperationRequestProvider.ServiceEventListener {
    /**
     * Maps each read operation to whether it has yielded a recommendation or a failure. This class
     * only ever writes true here, and onOperationRequested reads a missing key as true.
     */
    internal val readOperationStates = mutableMapOf<ServiceOperation, Boolean>()
    /**
     * All recommendations gathered over the read, in arrival order; finishRead posts a copy of
     * this list.
     */
    private val recommendations = mutableListOf<RecommendationType>()
    /**
     * Because this is a set, a repeated email or message is kept only once.
     */
    private val emails = hashSetOf<String>()

    override fun onRecommendationDataSaved(
        recommendation: RecommendationType,
        serviceType: ServiceType,
        script: String?
    ) {
    }

    override fun onServiceDisconnected(serviceType: ServiceType) {
        // A disconnect ends the read with clear set, so the actions drop this service's
        // recommendations instead of refreshing them.
        finishRead(serviceType, true, dryRun, emails)
    }

    override fun onReadOperationsCompleted(
        serviceType: ServiceType,
        newRecommendations: List<RecommendationType>,
        emails: List<String>
    ) {
        this.emails.addAll(emails)
        // Marks each batch entry's read operation as having produced a result; a repeated
        // operation simply stays true.
        newRecommendations.forEach { recommendation ->
            readOperationStates[recommendation.readOperation] = true
        }
        readManager.notifyRecommendations(serviceType, newRecommendations)

        // This runs before the batch is appended, so the size passed adds the new batch to the
        // earlier ones. For example, 3 earlier and 2 new sends 5.
        if (serviceType == ServiceType.IXROLIX) {
            // special handling for dark web
            readManager.analyticsManager.trackSettingChange(
                serviceType,
                SettingName.DARK_WEB_BREACH,
                recommendations.size + newRecommendations.size,
                userId.orEmpty()
            )
            // The dark web score is updated on every batch for that service, including an empty
            // one.
            readManager.protectManager.updateSettingScore(SettingName.DARK_WEB_BREACH)
        }
        // Appended after the dark web tracking above, which counts the new batch itself.
        recommendations.addAll(newRecommendations)
        // The actions receive only the new batch, not the accumulated list.
        listener?.replaceRecommendations(
            serviceType,
            newRecommendations
        )
    }


    override fun onServiceResolved(serviceType: ServiceType) {
        // A resolved service ends the read with clear false, so the actions refresh instead of
        // clearing.
        finishRead(serviceType, false, dryRun, emails)
    }

    override fun onServiceSettingsOpened(serviceType: ServiceType) {
    }

    override fun onRecommendationFailed(
        type: RecommendationType,
        serviceType: ServiceType,
        message: String?
    ) {
        // Failure messages go into the same set as emails, so they reach the SelnoVelEvent
        // together.
        message?.also {
            emails.add(message)
        }
        // A failed recommendation still counts as a result for its read operation, and it joins
        // the collected list like a successful one.
        readOperationStates[type.readOperation] = true
        readManager.notifyRecommendations(serviceType, listOf(type))
        recommendations.add(type)
        listener?.completeRecommendation(
            serviceType,
            type
        )
    }

    override fun onServiceArchived(serviceType: ServiceType) {
    }

    override fun onOperationRequested(
        serviceType: ServiceType,
        serviceOperationRequest: ServiceOperationRequest
    ) {
        // Only requests that carry a setting name are considered, and of those, dark web requests
        // and non-ACTIVITY settings are skipped.
        serviceOperationRequest.settingName?.also { settingName ->
            if (serviceType != ServiceType.IXROLIX && settingName.featureType == FeatureType.ACTIVITY) {
                // A null answer from isRead2faSetting counts as not 2FA.
                val is2FASetting =
                    readManager.isRead2faSetting(serviceOperationRequest.serviceOperation) == true
                if (is2FASetting) {
                    // Because a missing entry defaults to true, scoring happens only when an entry
                    // holds false.
                    val hasRecommendation =
                        readOperationStates[serviceOperationRequest.serviceOperation] ?: true
                    if (!hasRecommendation) {
                        // Zero is sent as the count because this branch is reached only when
                        // hasRecommendation is false.
                        readManager.analyticsManager.trackSettingChange(
                            serviceType,
                            settingName,
                            0,
                            userId.orEmpty()
                        )
                        readManager.protectManager.updateSettingScore(settingName)
                    }
                }
            }
        }
        // ignore any non-ACTIVITY type operations or dark web operations
    }

    override fun onRecommendationSaved(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        data: JSONObject?,
        webView: WebViewWrapper?,
        fromCache: Boolean
    ) {
        listener?.handleRecommendationResult(
            serviceType,
            recommendation,
            data,
            webView,
            fromCache
        )
    }

    override fun onRecommendationResolved(
        serviceType: ServiceType,
        type: RecommendationType
    ) {
        // Resolved and dismissed recommendations both go to dismissRecommendation.
        listener?.dismissRecommendation(serviceType, type)
    }

    override fun onRecommendationDismissed(
        serviceType: ServiceType,
        recommendation: RecommendationType
    ) {
        listener?.dismissRecommendation(serviceType, recommendation)
    }

    override fun onOperationFailed(
        serviceType: ServiceType,
        serviceOperation: ServiceOperation,
        message: String?
    ) {
        listener?.runServiceOperation(serviceType, serviceOperation, message)
    }

    override fun onArchiveStateChanged(
        serviceType: ServiceType,
        isArchived: Boolean?,
        wasArchived: Boolean?
    ) {
        // Both archive flags are ignored, so any change resets the service's recommendations.
        listener?.resetRecommendations(serviceType)
    }

    private fun finishRead(
        serviceType: ServiceType,
        clear: Boolean,
        dryRun: Boolean,
        emails: HashSet<String>
    ) {
        // The list is copied, so later additions do not reach the posted event, while the emails
        // set is passed as is.
        EventsObservable.post(
            SelnoVelEvent(
                UUID.randomUUID().toString(),
                serviceType,
                ArrayList(recommendations),
                emails
            )
        )
        // Only USER_INFO_READ reads post the extra user info event.
        when (readType) {
            AccountReadExecutorQueue.ReadType.USER_INFO_READ -> {
                EventsObservable.post(
                    UserInfoUpdateEvent(serviceType)
                )
            }
            else -> {
                //do nothing
            }
        }
        if (clear) {
            listener?.clearRecommendations(serviceType)
        } else {
            listener?.refreshRecommendations(serviceType)
        }
        // Removing this listener from the manager's active operations is the last step, after both
        // events and the actions call.
        readManager.activeOperations.remove(this)
    }
}
