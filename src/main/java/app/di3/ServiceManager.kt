/*
 * Keeps the per-service state of the app in step: it picks the component bundle for each service
 * type from ServiceModule and keeps account, email and operation flags in ServiceController. It
 * also posts a toggle event and sends analytics when a service is switched on or off. At
 * construction it subscribes to the global event flow on the application scope, so new-email
 * events are handled for the life of that scope. Deactivation and the email-event handler both
 * drive the same helpers (addConnectedAccount, storeLoginEmail, setActiveEmail, resetAccount), so
 * changing one of these changes both paths. Most getters resolve the component first and return
 * null, zero or a default when none is mapped.
 */
package app.di3

import android.content.Context

import app.alerts2.AlertHandler
import app.accounts.AccountDataStore
import app.analytics2.AnalyticsTracker
import app.chat.text.PreferencesMigrator
import app.events2.ServiceToggleEvent
import app.event.EventsObservable
import app.event.NewServiceEmailEvent
import app.service.ServiceController
import app.service.data.ServiceLogin
import app.service.data.ServiceRecords
import account.AccountManager
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.AccountType.PERSONAL
import com.dorlalin.core.entity.service.AccountType.WORK
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ServiceManager(
    private val context: Context,
    private val servicesProvider: ServiceModule,
    val userDataManager: ServiceController,
    private val serviceAccountManager: AccountManager,
    private val analyticsManager: AnalyticsTracker,
    val twoFAManager: AccountDataStore,
    private val dataBreachesDatabase: DataBreachesDatabase,
    private val acknowledgmentDatabase: JalreNexAcknowledgmentDatabase,
    private val ftcServiceRepository: SignupPhoneStore,
    googleStreetViewRepository: GoogleStreetViewRepository,
    applicationCoroutineScope: CoroutineScope,
) {

    init {
        // The subscription is started here, so events posted before this instance exists are not
        // seen by it. Only NewServiceEmailEvent instances pass the filter, and each one is handled
        // in order on the application scope.
        EventsObservable.eventsFlow
            .filterIsInstance<NewServiceEmailEvent>()
            .onEach { event ->
                // Only handle new email events for services other than the IxroLix service
                if (event.serviceType != ServiceType.IXROLIX) {
                    val serviceType = event.serviceType

                    // The state is read before anything is written, so it reflects the account as
                    // it was before this email arrived.
                    val accountState = getConnectionState(serviceType)
                    val email = event.email
                    val accountType = event.accountType

                    when (accountState) {
                        // Both disconnected states take the full connect path. Any other state
                        // only records the email.
                        ServiceConnectionState.DISCONNECTED, ServiceConnectionState.REMOTELY_DISCONNECTED -> {
                            // If the service was not already linked, first add it
                            if (!isServiceLinked(serviceType)) {
                                // The add runs only when isServiceLinked returns false. It resets
                                // the account type and posts an enabled toggle event before the
                                // email is stored.
                                addConnectedAccount(serviceType, accountType)
                            }

                            // If we are enabling the service, store email first
                            storeLoginEmail(serviceType, email, accountType)

                            // The size is read after storeLoginEmail, so it already counts the new
                            // email. For example, a first email on an empty service reports 1.
                            analyticsManager.trackViewWithIndex(
                                serviceType.type,
                                ConnectedServiceFromView.PROTECT_APP,
                                getEmails(serviceType, accountType).size,
                                null
                            )
                        }
                        else -> {
                            // Otherwise only record the new email login
                            storeLoginEmail(serviceType, email, accountType)
                        }
                    }

                    // Finally, set the email to be active
                    setActiveEmail(serviceType, email, accountType)
                }
            }
            .launchIn(applicationCoroutineScope)
    }

    /**
     * For IxroLix, the service stays on whenever another stored email exists. In that case the
     * method returns early with no disable, no toggle event and no analytics.
     */
    suspend fun deactivateService(
        serviceType: ServiceType,
        screen: String?,
        removeData: Boolean
    ) {
        // The stored preferred type wins, and PERSONAL is used when none is stored. The same type
        // is passed to setAccountEnabled below.
        val accountType = getPreferredAccountType(serviceType, PERSONAL)

        // IxroLix: switch to another stored email if one is left, otherwise wipe all breach data
        if (serviceType == ServiceType.IXROLIX) {
            val personalAccounts = getEmails(serviceType, PERSONAL)
            val workAccounts = getEmails(serviceType, WORK)
            // Branch order sets the fallback. First come emails of the preferred type, then
            // PERSONAL, then WORK. For example, if the preferred type is WORK, no WORK emails
            // remain and PERSONAL holds [a, b], then a becomes active under PERSONAL.
            when {
                accountType == PERSONAL && personalAccounts.isNotEmpty() -> {
                    setActiveEmail(serviceType, personalAccounts.first(), PERSONAL)
                    resetAccount(serviceType, PERSONAL)
                    return
                }
                accountType == WORK && workAccounts.isNotEmpty() -> {
                    setActiveEmail(serviceType, workAccounts.first(), WORK)
                    resetAccount(serviceType, WORK)
                    return
                }
                personalAccounts.isNotEmpty() -> {
                    setActiveEmail(serviceType, personalAccounts.first(), PERSONAL)
                    resetAccount(serviceType, PERSONAL)
                    return
                }
                workAccounts.isNotEmpty() -> {
                    setActiveEmail(serviceType, workAccounts.first(), WORK)
                    resetAccount(serviceType, WORK)
                    return
                }
                else -> {
                    // Reached only when neither account type has an email left. Any exception in
                    // the wipe is swallowed, so the disable steps below still run.
                    try {
                        // Get all breaches in the database
                        val allBreaches = dataBreachesDatabase.breachDao().getAll()
                        val breachHandler = AlertHandler.HandlerHolder.handler

                        // refresh is called once per stored breach, with no argument, and it is
                        // skipped when no handler is held.
                        allBreaches.forEach {
                            breachHandler?.refresh()
                        }
                        dataBreachesDatabase.breachDao().deleteAll()
                        acknowledgmentDatabase.acknowledgmentDao().deleteAll()

                        val preferences = context.getSharedPreferences(
                            "breaches_prefs_v2",
                            Context.MODE_PRIVATE
                        )
                        // Check if migration has already been completed with the current suffix
                        val lastMigratedVersionKey =
                            preferences.getString("last_migrated_version_key", "") as String
                        // Migration runs only when the stored marker differs from "_v2". A missing
                        // key reads as the default, so it also triggers migration.
                        if (lastMigratedVersionKey != "_v2") {
                            // Migrate preferences with "v2" name
                            try {
                                PreferencesMigrator.migratePreferences(
                                    "breaches_prefs_v2",
                                    preferences,
                                    context,
                                    false
                                )
                            } catch (e: Exception) {
                                // Ignored, the preferences are cleared anyway
                            }
                        }
                        // The clear runs whether or not migration ran or failed.
                        preferences.edit().clear().apply()
                    } catch (e: Exception) {
                        // Ignored, the service is deactivated anyway
                    }
                }
            }
        }

        // This is reached for every non-IxroLix service, and for IxroLix only once no emails
        // remain.
        userDataManager.setAccountEnabled(accountType, serviceType, removeData)
        // A null account type is passed here, unlike resetAccount, which is called with a specific
        // type.
        userDataManager.disableAccount(serviceType, null)

        // Only wipe the account information and login data when data removal was requested
        if (removeData) {
            // Passing null as the result records every alert operation of the service with a null
            // value, rather than true or false.
            updateAlertOperations(serviceType, null)
            serviceAccountManager.saveAccount(serviceType, null)
            getServiceLogin(serviceType)?.deleteLoginData()
        }

        // Subscribers get a disabled event only on this path. The IxroLix branches that return
        // early post nothing.
        notifyServiceStateChanged(serviceType, false)
        analyticsManager.trackToggle(serviceType, screen, removeData)
    }

    suspend fun getArchivedContentCount(serviceType: ServiceType, app: ServiceApp): Long {
        // Returns 0 when the service has no mapped component or the component has no data part.
        val serviceComponent = getServiceComponent(serviceType)?.data ?: return 0L
        return serviceComponent.getArchivedContentCount(app)
    }

    suspend fun getProtectAppModels(serviceType: ServiceType): List<ProtectAppModel> {
        // An unmapped service or missing data gives an empty list, not null.
        return getServiceComponent(serviceType)?.data?.getProtectAppModels() ?: listOf()
    }

    /**
     * Each listed type maps to exactly one provider property. Any type not listed yields null,
     * which makes every dependent getter in this class fall back to its null or default result.
     */
    fun getServiceComponent(serviceType: ServiceType): ServiceRecords? {
        return when (serviceType) {
            ServiceType.FACEBOOK -> servicesProvider.lazyArchiveService.value
            ServiceType.GOOGLE -> servicesProvider.lazyCleanupService.value
            ServiceType.LINKEDIN -> servicesProvider.lazyLinkedInService.value
            ServiceType.TWITTER -> servicesProvider.lazyPrivacyService.value
            ServiceType.ALEXA -> servicesProvider.lazyCircleService.value
            ServiceType.AMAZON -> servicesProvider.lazyTeamService.value
            ServiceType.IXROLIX -> servicesProvider.lazyBrokerService.value
            ServiceType.INSTAGRAM -> servicesProvider.lazyLeakService.value
            ServiceType.DROPBOX -> servicesProvider.lazyEmailService.value
            ServiceType.TRACKERS -> servicesProvider.lazyScanService.value
            ServiceType.IDENTITY_THEFT -> servicesProvider.lazyInsuranceService.value
            ServiceType.DATA_BROKERS -> servicesProvider.lazyDomainService.value
            ServiceType.FTC_SERVICE -> servicesProvider.lazyDeviceService.value
            ServiceType.SLACK -> servicesProvider.lazyReportService.value
            ServiceType.GITHUB -> servicesProvider.lazyBreachService.value
            else -> null
        }
    }

    fun updateServiceOperation(serviceOperation: ServiceOperation, success: Boolean) {
        // The boolean is passed through unchanged.
        userDataManager.recordOperation(
            serviceOperation,
            if (success) true else false
        )
    }

    /**
     * Does nothing when the service has no audit part or the audit returns null. A null success
     * value is how deactivateService wipes these flags.
     */
    fun updateAlertOperations(serviceType: ServiceType, success: Boolean?) {
        getServiceAudit(serviceType)
            ?.getAllAlertServiceOperations()
            ?.forEach {
                userDataManager.recordOperation(it, success)
            }
    }

    fun resetAccount(serviceType: ServiceType, accountType: AccountType?) {
        userDataManager.disableAccount(serviceType, accountType)
    }

    fun clearAllData() {
        // The only effect is saving the first activation timestamp through the controller.
        userDataManager.saveFirstActivationTimestamp()
    }

    fun addConnectedAccount(serviceType: ServiceType, accountType: AccountType) {
        // The existing entry for this account type is removed and the account disabled before the
        // service is announced as enabled. Callers then store the email on top of this reset
        // state.
        userDataManager.removeAccount(serviceType, accountType)
        userDataManager.disableAccount(serviceType, accountType)
        // Only IxroLix and identity theft have their alert operations switched on by default.
        if (arrayOf(ServiceType.IXROLIX, ServiceType.IDENTITY_THEFT).contains(serviceType)) {
            // Set service operations for alert to being enabled by default
            updateAlertOperations(serviceType, true)
        }
        // The enabled event is posted after alert defaults are written, so listeners see them
        // already set.
        notifyServiceStateChanged(serviceType, true)
    }

    fun storeLoginEmail(service: ServiceType, email: String, accountType: AccountType) {
        userDataManager.updateAccountToken(service, email, accountType)
    }

    fun getAccountIdentifier(serviceType: ServiceType, accountType: AccountType) =
        userDataManager.getAccountName(serviceType, accountType)

    /**
     * Returns null when the service has no component or no metadata.
     */
    fun getBadgeIcon(type: ServiceType) = getServiceMetadata(type)?.badgeIconRes

    fun getEmails(serviceType: ServiceType, accountType: AccountType) =
        userDataManager.getAccountList(serviceType, accountType)

    fun getPreferredAccountType(serviceType: ServiceType, default: AccountType) =
        userDataManager.getAccountType(serviceType) ?: default

    fun getLoginUrl(serviceType: ServiceType, app: ServiceApp?): String? {
        val login = getServiceLogin(serviceType)
        // Returns null for services without a login part. Otherwise the app argument, which may be
        // null, is handed to the login.
        return if (login != null) login.getLoginUrl(app) else null
    }

    fun getAccountToken(serviceType: ServiceType, accountType: AccountType) =
        userDataManager.getAccountToken(serviceType, accountType)

    fun getRecommendationCount(
        serviceType: ServiceType,
        recommendationType: RecommendationType
    ) = getServiceAudit(serviceType)?.getRecommendationDataCount(recommendationType) ?: 0

    fun getServiceAudit(serviceType: ServiceType) = getServiceComponent(serviceType)?.audit

    /**
     * Connection state is derived from two flags: the hidden flag and whether the preferred
     * account type, PERSONAL by default, is linked.
     */
    fun getConnectionState(serviceType: ServiceType) = ServiceConnectionState.getConnectionState(
        userDataManager.isServiceHidden(serviceType),
        userDataManager.isAccountLinked(
            serviceType,
            getPreferredAccountType(serviceType, PERSONAL)
        )
    )

    internal fun getServiceLogin(serviceType: ServiceType): ServiceLogin? =
        getServiceComponent(serviceType)?.login

    internal fun getServiceMetadata(serviceType: ServiceType) = getServiceComponent(serviceType)?.metadata

    fun getServiceNameRes(serviceType: ServiceType) = getServiceMetadata(serviceType)?.nameRes

    fun getUpdatedRecommendation(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        archived: Boolean
    ): RecommendationType {
        // Starts as the input, so a missing audit or a null answer from it returns the
        // recommendation unchanged.
        var updatedType = recommendation

        getServiceAudit(serviceType)?.let {
            it.getUpdatedRecommendationType(
                recommendation,
                archived
            )?.let { it ->
                updatedType = it
            }
        }

        return updatedType
    }

    fun getLastSyncTime() = userDataManager.getSyncCount()

    fun isOperationEnabled(serviceOperation: ServiceOperation) =
        userDataManager.getOperationResult(serviceOperation)

    /**
     * The result is exactly the controller's isServiceHidden value for the service.
     */
    fun isServiceLinked(serviceType: ServiceType) = userDataManager.isServiceHidden(serviceType)

    fun recordDeletedDataCount(serviceType: ServiceType, recommendation: RecommendationType) {
        // Does nothing when no audit part exists.
        getServiceAudit(serviceType)?.saveDeletedDataCount(recommendation)
    }

    fun setActiveEmail(serviceType: ServiceType, email: String?, accountType: AccountType) {
        // Passing a null email is allowed and goes straight to the controller.
        userDataManager.updateAccountName(serviceType, email, accountType)
    }

    /**
     * Same as the companion's isAccountEnabled, for callers that hold the instance.
     */
    fun isAccountEnabled(serviceType: ServiceType) = isAccountEnabled(this, serviceType)

    /**
     * The FTC service keeps its registered phone numbers in this store rather than in a component.
     */
    fun getFTCService() = ftcServiceRepository

    companion object {
        /**
         * Asks the controller for the service handle with no account type. A missing handle counts
         * as not configured and gives false.
         */
        fun isAccountEnabled(serviceManager: ServiceManager, serviceType: ServiceType) =
            with(serviceManager.userDataManager) {
                getServiceHandle(serviceType, null)?.isConfigured() ?: false
            }

        fun notifyServiceStateChanged(serviceType: ServiceType, enabled: Boolean) {
            // Every enable or disable in this class goes through this post, with true from
            // addConnectedAccount and false from deactivateService.
            EventsObservable.post(ServiceToggleEvent(serviceType, enabled))
        }
    }
}
