/*
 * Serves as a single Provider class for thirteen objects: one of twelve use cases or view models
 * for ids 0 to 11, and a Retrofit FamilyPlanService for the module constructor. The id chosen at
 * construction fixes which branch get() runs and which type each of the five stored inputs must
 * supply. Each get() pulls every input through its provider and builds a new object, so nothing is
 * cached here. Each branch maps provider positions to constructor parameters, and that mapping
 * does not always keep the same order.
 */
package app.usecase

import account.AccountStore
import alerts.AlertRepository
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.SharedPreferences
import billing.BillingManager
import com.dorlalin.circle.networking.LegacyFamilyPlanMoshiAdapter
import com.dorlalin.logic.repository.ftc.FtcRepository
import com.squareup.moshi.Moshi
import connect.ConnectServiceViewModel
import connect.ServiceDetailsViewModel
import connect.ServiceSettingsViewModel
import dashboard.DashboardViewModel
import jalrenex.BreachCheckUseCase
import jalrenex.StartBreachScanUseCase
import device.DeviceInfoProvider
import app.analytics.DeviceIdManager
import emailcheck.EmailCheckRepository
import emailcheck.EmailCheckViewModel
import familyplan.FamilyPlanService
import feed.FeedRepository
import flipper.FlipperUtil
import ftcreport.FtcReportViewModel
import home.HomeViewModel
import inbox.ArchiveInboxUseCase
import inbox.DeleteInboxUseCase
import inbox.ExportInboxUseCase
import inbox.LoadInboxUseCase
import inbox.RestoreInboxUseCase
import inboxscreen.InboxViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import network.FamilyPlanNetworkModule
import network.TokenInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import privacy.PrivacyRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scan.ScanManager
import app.di3.ServiceManager
import settings.SettingsManager
import subscription.SubscriptionEndpointManager
import tips.TipsRepository
import app.service.ServiceController
import work.TaskQueue
import work.TaskScheduler

// Builds the dependency selected by id from the given providers.
class ServiceProvider : Provider<Any> {
    /**
     * Selects the branch in get(). The first constructor takes it from the caller; the second
     * fixes it at 12, which lands in the else branch.
     */
    private val id: Int
    private val first: Provider<*>
    private val second: Provider<*>
    private val third: Provider<*>
    private val fourth: Provider<*>
    /**
     * Typed Any because it holds either a Provider (first constructor) or the
     * FamilyPlanNetworkModule itself (second constructor). get() casts it to whichever its branch
     * expects.
     */
    private val fifth: Any

    /**
     * Used for ids 0 to 11. Each provider must yield the type its position needs in the branch for
     * this id, or the cast in get() throws ClassCastException.
     */
    constructor(
        first: Provider<*>,
        second: Provider<*>,
        third: Provider<*>,
        fourth: Provider<*>,
        fifth: Provider<*>,
        id: Int,
    ) {
        this.id = id
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Used only to build the FamilyPlanService: stores the module in fifth and sets id 12.
     */
    constructor(
        module: FamilyPlanNetworkModule,
        first: Provider<*>,
        second: Provider<*>,
        third: Provider<*>,
        fourth: Provider<*>,
    ) {
        id = 12
        fifth = module
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Resolves all five inputs afresh on every call and constructs a new instance. The result is
     * typed Any, so callers cast it to the type their id produces.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val context = first.get() as Context
                val deviceInfoProvider = second.get() as DeviceInfoProvider
                val billingManager = third.get() as BillingManager
                val settingsManager = fourth.get() as SettingsManager
                // For ids 0 to 11, fifth holds a Provider and is unwrapped with get() like the
                // other four.
                val taskScheduler = (fifth as Provider<*>).get() as TaskScheduler
                SetupServiceUseCase(context, deviceInfoProvider, billingManager, settingsManager, taskScheduler)
            }
            // Provider order differs from constructor order here: the fifth provider's
            // TaskScheduler is passed second to LinkServiceUseCase.
            1 -> {
                val context = first.get() as Context
                val settingsManager = second.get() as SettingsManager
                val serviceManager = third.get() as ServiceManager
                val syncServiceUseCase = fourth.get() as SyncServiceUseCase
                val taskScheduler = (fifth as Provider<*>).get() as TaskScheduler
                LinkServiceUseCase(context, taskScheduler, settingsManager, serviceManager, syncServiceUseCase)
            }
            // The Context comes from the fifth provider and is passed first, followed by
            // analyticsTracker (third provider) and settingsManager (first provider) in
            // constructor order.
            2 -> {
                val settingsManager = first.get() as SettingsManager
                val serviceController = second.get() as ServiceController
                val analyticsTracker = third.get() as AnalyticsTracker
                val connectedAccountsUseCase = fourth.get() as GetConnectedAccountsUseCase
                val context = (fifth as Provider<*>).get() as Context
                UnlinkServiceUseCase(context, analyticsTracker, settingsManager, connectedAccountsUseCase, serviceController)
            }
            // The TaskScheduler from the third provider is passed second and the ServiceManager
            // from the fifth is passed fourth, swapped relative to provider order.
            3 -> {
                val context = first.get() as Context
                val settingsManager = second.get() as SettingsManager
                val taskScheduler = third.get() as TaskScheduler
                val syncServiceUseCase = fourth.get() as SyncServiceUseCase
                val serviceManager = (fifth as Provider<*>).get() as ServiceManager
                StartBreachScanUseCase(context, taskScheduler, settingsManager, serviceManager, syncServiceUseCase)
            }
            // Ids 4 through 7 pass their inputs in the same order as their providers.
            4 -> {
                val analyticsTracker = first.get() as AnalyticsTracker
                val taskScheduler = second.get() as TaskScheduler
                val scanManager = third.get() as ScanManager
                val syncServiceUseCase = fourth.get() as SyncServiceUseCase
                val alertRepository = (fifth as Provider<*>).get() as AlertRepository
                EmailCheckViewModel(analyticsTracker, taskScheduler, scanManager, syncServiceUseCase, alertRepository)
            }
            5 -> {
                val loadInboxUseCase = first.get() as LoadInboxUseCase
                val archiveInboxUseCase = second.get() as ArchiveInboxUseCase
                val deleteInboxUseCase = third.get() as DeleteInboxUseCase
                val restoreInboxUseCase = fourth.get() as RestoreInboxUseCase
                val exportInboxUseCase = (fifth as Provider<*>).get() as ExportInboxUseCase
                InboxViewModel(loadInboxUseCase, archiveInboxUseCase, deleteInboxUseCase, restoreInboxUseCase, exportInboxUseCase)
            }
            6 -> {
                val context = first.get() as Context
                val deviceInfoProvider = second.get() as DeviceInfoProvider
                val tipsRepository = third.get() as TipsRepository
                val serviceController = fourth.get() as ServiceController
                val analyticsTracker = (fifth as Provider<*>).get() as AnalyticsTracker
                HomeViewModel(context, deviceInfoProvider, tipsRepository, serviceController, analyticsTracker)
            }
            7 -> {
                val context = first.get() as Context
                val privacyRepository = second.get() as PrivacyRepository
                val ftcRepository = third.get() as FtcRepository
                val serviceManager = fourth.get() as ServiceManager
                val serviceController = (fifth as Provider<*>).get() as ServiceController
                FtcReportViewModel(context, privacyRepository, ftcRepository, serviceManager, serviceController)
            }
            // The AnalyticsTracker from the fourth provider is passed second and the
            // ServiceController from the fifth is passed last.
            8 -> {
                val context = first.get() as Context
                val settingsManager = second.get() as SettingsManager
                val connectedAccountsUseCase = third.get() as GetConnectedAccountsUseCase
                val analyticsTracker = fourth.get() as AnalyticsTracker
                val serviceController = (fifth as Provider<*>).get() as ServiceController
                ConnectServiceViewModel(context, analyticsTracker, settingsManager, connectedAccountsUseCase, serviceController)
            }
            // Ids 9 to 11 again pass their inputs in provider order.
            9 -> {
                val context = first.get() as Context
                val accountStore = second.get() as AccountStore
                val taskQueue = third.get() as TaskQueue
                val billingManager = fourth.get() as BillingManager
                val taskScheduler = (fifth as Provider<*>).get() as TaskScheduler
                ServiceSettingsViewModel(context, accountStore, taskQueue, billingManager, taskScheduler)
            }
            10 -> {
                val analyticsTracker = first.get() as AnalyticsTracker
                val serviceManager = second.get() as ServiceManager
                val syncServiceUseCase = third.get() as SyncServiceUseCase
                val emailCheckRepository = fourth.get() as EmailCheckRepository
                val taskScheduler = (fifth as Provider<*>).get() as TaskScheduler
                ServiceDetailsViewModel(analyticsTracker, serviceManager, syncServiceUseCase, emailCheckRepository, taskScheduler)
            }
            11 -> {
                val context = first.get() as Context
                val accountStore = second.get() as AccountStore
                val breachCheckUseCase = third.get() as BreachCheckUseCase
                val feedRepository = fourth.get() as FeedRepository
                val analyticsTracker = (fifth as Provider<*>).get() as AnalyticsTracker
                DashboardViewModel(context, accountStore, breachCheckUseCase, feedRepository, analyticsTracker)
            }
            else -> {
                // Reached for id 12 from the module constructor; this cast needs fifth to be the
                // module itself, not a Provider.
                val module = fifth as FamilyPlanNetworkModule
                val flipperUtil = first.get() as FlipperUtil
                val subscriptionEndpointManager = second.get() as SubscriptionEndpointManager
                val deviceIdManager = third.get() as DeviceIdManager
                // The SharedPreferences and the DeviceIdManager go into the TokenInterceptor. It
                // is added before the logging interceptor, so OkHttp runs the two in that order on
                // each request.
                val tokenPreferences = fourth.get() as SharedPreferences
                val clientBuilder = OkHttpClient.Builder()
                clientBuilder.addInterceptor(TokenInterceptor(deviceIdManager, tokenPreferences))
                val loggingInterceptor = HttpLoggingInterceptor()
                // Level NONE keeps the logging interceptor in the chain but logs nothing.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                clientBuilder.addInterceptor(loggingInterceptor)
                // The same seconds unit is handed to three builder calls.
                val unit = TimeUnit.SECONDS
                clientBuilder.a(unit)
                clientBuilder.c(unit)
                clientBuilder.b(unit)
                // Responses are converted by Moshi with the LegacyFamilyPlanMoshiAdapter
                // registered, and the base URL is read from the endpoint manager each time get()
                // runs.
                val moshi = Moshi.Builder().add(LegacyFamilyPlanMoshiAdapter()).build()
                Retrofit.Builder()
                    .client(clientBuilder.build())
                    .baseUrl(subscriptionEndpointManager.getBaseUrl())
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                    .create(FamilyPlanService::class.java)
            }
        }
    }
}
