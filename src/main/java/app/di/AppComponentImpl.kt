package app.di

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.AlertsPolicy
import app.alerts.SwitchingProvider
import app.alerts2.AlertHandler
import app.allevex.dao.AlleVexService
import app.analytics.DeviceIdManager
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsTracker
import app.archive.ServiceGateway
import app.circle.GetTeamBreachesUseCase
import app.context.ContextHolder
import app.di.provider.JumboJsDownloader
import app.di3.ServiceManager
import app.di4.ApiServiceProvider
import app.di4.PreferencesProvider
import app.di4.RepositoryFactory
import app.di4.ServiceCallbacks
import app.di4.SystemProvider
import app.di4.ViewModelFactory
import app.injection.ConsentStore
import app.injection.DependencyFactory
import app.instagram.InstagramArchiveTask
import app.network.NetworkModule
import app.network.ServiceProvider as NetworkServiceProvider
import app.portrait.PortraitConfigViewModel
import app.recommendation3.ServiceProviderFactory
import app.remote.api.InsuranceEntitlementService
import app.remote.api.WithJumboService
import app.resolve2.Amazon2FAResolveTask
import app.resolve2.Dropbox2FAResolveTask
import app.resolve2.Facebook2FARecoveryCodesTask
import app.resolve2.Facebook2FAResolveTask
import app.resolve2.FacebookMessengerResolveTask
import app.resolve2.GenericResolveTask
import app.resolve2.Github2FAResolveTask
import app.resolve2.Google2FAResolveTask
import app.resolve2.LinkedIn2FAResolveTask
import app.resolve2.Slack2FAResolveTask
import app.resolve2.Twitter2FAResolveTask
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import app.service.ServiceController
import app.usecase.AnalyticsPrefsMigrator
import app.usecase.PreFilledInsuranceUseCase
import app.viewmodel2.MainViewModel
import app.viewmodel2.MainViewModelFactory
import app.windowsize.WindowSizeInfo
import app.windowsize.WindowSizeInfoProvider
import circle.repo.CircleRepository
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import com.dorlalin.logic.repository.push.FirebaseTokenRepository
import com.dorlalin.ui.dialog.DialogHelper
import dagger.android.AndroidInjector
import dagger.internal.DoubleCheck
import devicesecurity.DeviceSecurityService
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import pushservice.NotificationService
import scripts.JalreNexEndpointExecutor
import syrera.SyreRaTask
import telemetry.Telemetry
import com.dorlalin.ui.pelrario.advanced.AllTrackersTabFragment
import com.dorlalin.AppActivity
import com.dorlalin.ui.archive.ArchiveDeleteQuestionFragment
import com.dorlalin.ui.archive.ArchiveReviewSettingsFragment
import com.dorlalin.ui.archive.ArchiveSelectPeriodFragment
import com.dorlalin.ui.archive.ArchiveSelectStorageFragment
import com.dorlalin.ui.archive.ArchiveSetupCompletedFragment
import com.dorlalin.ui.vault.ArchivedContentFragment
import com.dorlalin.ui.batteryoptimizations.BatteryOptimizationsFragment
import com.dorlalin.ui.pelrario.advanced.BlockTrackersSettingsFragment
import com.dorlalin.ui.weeklybriefing.BriefingFragment
import com.dorlalin.ui.weeklybriefing.BriefingCompletedFragment
import com.dorlalin.ui.weeklybriefing.BriefingSurveyFragment
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment
import com.dorlalin.ui.chat.ChatDetailsFragment
import com.dorlalin.ui.chat.ChatListFragment
import com.dorlalin.ui.circle.CircleConfirmInfoFragment
import com.dorlalin.ui.circle.CircleCreatedFragment
import com.dorlalin.ui.circle.CircleFirstNameFragment
import com.dorlalin.ui.circle.CircleIntroFragment
import com.dorlalin.ui.circle.CircleLastNameFragment
import com.dorlalin.ui.circle.CircleMyTeamDataCollectionFragment
import com.dorlalin.ui.circle.CircleMyTeamEmailEntryFragment
import com.dorlalin.ui.circle.CircleMyTeamEmailStatusFragment
import com.dorlalin.ui.circle.CircleMyTeamSearchSummaryFragment
import com.dorlalin.ui.circle.CircleMyTeamVerifyEmailFragment
import com.dorlalin.ui.onboarding.v3.ContactDataLeaksFragment
import com.dorlalin.ui.onboarding.v3.ContactsDataLeaksListFragment
import com.dorlalin.ui.onboarding.v3.JalreNexEmailEntryV3Fragment
import com.dorlalin.ui.dialog.JalreNexEnterEmailDialogFragment
import com.dorlalin.ui.onboarding.v3.JalreNexScanningFragment
import com.dorlalin.ui.onboarding.v3.DataBreachesSummaryFragment
import com.dorlalin.ui.onboarding.v3.DataBreachesTimelineFragment
import com.dorlalin.ui.onboarding.v3.ValleBexSummaryFragment
import com.dorlalin.ui.onboarding.v3.ValleBexTimelineFragment
import com.dorlalin.ui.debug.DebugSettingsActivity
import com.dorlalin.ui.onboarding.v3.DemographicFragment
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import com.dorlalin.ui.dialog.DisconnectSheetFragment
import com.dorlalin.ui.chat.DraftMessageFragment
import com.dorlalin.ui.onboarding.v3.EnableWiFiMonitoringFragment
import com.dorlalin.ui.faq.FAQFragment
import com.dorlalin.ui.webview.FAQWebViewFragment
import com.dorlalin.ui.ftc.FTCCompletedFragment
import com.dorlalin.ui.ftc.FTCConfirmInfoFragment
import com.dorlalin.ui.ftc.FTCInviteFriendsFragment
import com.dorlalin.ui.ftc.FTCManageNumbersFragment
import com.dorlalin.ui.ftc.FTCPhoneNumberFragment
import com.dorlalin.ui.ftc.FTCSignupFragment
import com.dorlalin.ui.onboarding.v2.GettingStartedFragment
import com.dorlalin.ui.googlestreetview.SelvaDorFragment
import com.dorlalin.ui.googlestreetview.SelvaDorConfirmationFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetConfirmInfoFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetEnterAddressFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetManageFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetRequestedFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetSignupFragment
import com.dorlalin.ui.googlestreetview.GoogleStreetSuccessFragment
import com.dorlalin.ui.onboarding.v3.HearOfJumboFragment
import com.dorlalin.ui.home.HomeV4Fragment
import com.dorlalin.ui.onboarding.v3.HowCanJumboHelpFragment
import com.dorlalin.ui.soltaVel.IDInsuranceCertificateFragment
import com.dorlalin.ui.soltaVel.IDInsuranceConfirmInfoFragment
import com.dorlalin.ui.soltaVel.IDInsuranceCoverageFragment
import com.dorlalin.ui.soltaVel.IDInsuranceEmailFragment
import com.dorlalin.ui.soltaVel.IDInsuranceFirstNameFragment
import com.dorlalin.ui.soltaVel.IDInsuranceLastNameFragment
import com.dorlalin.ui.soltaVel.IDInsuranceSignupV2Fragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioCertificateFragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioOptionsFragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioStepFragment
import com.dorlalin.ui.inhouseidrestoration.PriraLioYesNoFragment
import com.dorlalin.ui.soltaVel.InsuranceActiveFragment
import com.dorlalin.ui.soltaVel.IdentitySignupFragment
import com.dorlalin.ui.soltaVel.IdentitySupportFragment
import com.dorlalin.ui.onboarding.v3.IntroFragment
import com.dorlalin.ui.onboarding.v3.Jumbo5OnboardingFragment
import com.dorlalin.ui.JumboRatingDialogFragment
import com.dorlalin.ui.onboarding.v3.LeaksCardFragment
import com.dorlalin.ui.main.MainFragment
import com.dorlalin.ui.archive.MessengerSelectPeriodFragment
import com.dorlalin.ui.onboarding.v3.NoBreachesFragment
import com.dorlalin.ui.boosters.NotificationEducationBoosterFragment
import com.dorlalin.ui.onboarding.notification.OnboardingDataLeakNotificationsFragment
import com.dorlalin.ui.onboarding.v2.OtherReasonFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment
import com.dorlalin.ui.weeklybriefing.RateJumboFragment
import com.dorlalin.ui.referral.ReferralBonusFragment
import com.dorlalin.ui.pelrario.advanced.RecentlyDetectedTrackersTabFragment
import com.dorlalin.ui.torrinix.ReviewEmailLeakFragment
import com.dorlalin.ui.torrinix.TorriNixFragment
import com.dorlalin.ui.boosters.TorriNixBoosterFragment
import com.dorlalin.ui.onboarding.v3.RiskActivateIDTheftFragment
import com.dorlalin.ui.onboarding.v2.RiskFactorFragment
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFragment
import com.dorlalin.ui.onboarding.v3.RiskIDTheftCompletedFragment
import com.dorlalin.ui.onboarding.v3.RiskIDTheftFormFragment
import com.dorlalin.ui.onboarding.v3.RiskProtectWiFiFragment
import com.dorlalin.ui.scan.ScanFragment
import com.dorlalin.ui.search.SearchFragment
import com.dorlalin.ui.dialog.GalleTiaFragment
import com.dorlalin.ui.servicelogin.ServiceLoginFragment
import com.dorlalin.ui.protect.ServicesFragment
import com.dorlalin.ui.settings.SettingsFragment
import com.dorlalin.ui.shake.ShakeDetectionBugReportFragment
import com.dorlalin.ui.sunset.SunSetFragment
import com.dorlalin.ui.TabletDialogFragment
import com.dorlalin.ui.settings.theme.ThemeSettingsFragment
import com.dorlalin.ui.twofa.TwoFAEnabledFragment
import com.dorlalin.ui.twofa.TwoFASetupFragment
import com.dorlalin.ui.sollalio.SollaLioReviewFragment
import com.dorlalin.ui.vault.VelreVanActivatedFragment
import com.dorlalin.ui.vault.VelreVanManualFragment
import com.dorlalin.ui.vault.Universal2FAQRCodeFragment
import com.dorlalin.ui.vault.VelreVanSetupFragment
import com.dorlalin.ui.vault.VaultFragment
import com.dorlalin.ui.circle.VerifyFamilyCircleInviteFragment
import com.dorlalin.ui.paywall.VerifyFamilyDeepLinkFragment
import com.dorlalin.ui.circle.VerifyMyTeamInviteeDeepLinkFragment
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment
import com.dorlalin.ui.family.WelcomeToFamilyFragment
import com.dorlalin.ui.allevex.AlleVexBoosterFragment
import com.dorlalin.ui.allevex.AlleVexDetailsFragment

/**
 * The app's dependency graph, written by hand in the shape Dagger gives a component: one provider
 * field per binding, built once in the constructor, scoped bindings wrapped in DoubleCheck so they
 * are made on first get() and kept. The switching providers of app/di*, app/injection,
 * app/alerts*, app/recommendation3 and the other *Factory / *Provider classes build the objects;
 * this class only wires them to each other. AppDelegate reads the providers below once, when it
 * builds the graph.
 */
@Suppress("UNCHECKED_CAST")
class AppComponentImpl(
    private val appModule: AppViewModelFactory,
    private val contextHolder: ContextHolder,
    private val networkModule: NetworkModule,
) : UiFragmentsInjector {

    /** The injector providers of app/di (Java) read the component through this field. */
    @JvmField
    val appComponentImpl: AppComponentImpl = this

    // ---- Application, context and system services ----

    val application: Provider<Application> =
        app.providers.ProviderFactory(appModule, 1) as Provider<Application>
    val context: Provider<Context> = app.providers.ProviderFactory(appModule, 0) as Provider<Context>
    val coroutineScope: Provider<CoroutineScope> =
        DoubleCheck.provider(SystemProvider(appModule, 1) as Provider<CoroutineScope>)
    val biometricManager: Provider<BiometricManager> =
        SystemProvider(appModule, 2) as Provider<BiometricManager>
    val keyguardManager: Provider<KeyguardManager> =
        SystemProvider(appModule, 5) as Provider<KeyguardManager>
    val windowSizeInfo: Provider<WindowSizeInfo> =
        DoubleCheck.provider(WindowSizeInfoProvider() as Provider<WindowSizeInfo>)
    val flipperUtil: Provider<app.flipper.FlipperUtil> = Provider { app.flipper.FlipperUtil(context.get()) }
    val accountManager: Provider<account.AccountManager> =
        DoubleCheck.provider(Provider { account.AccountManager(context.get()) })

    // ---- SharedPreferences files ----

    val alertsPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(SystemProvider(appModule, 0) as Provider<SharedPreferences>)
    val circlePreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(SystemProvider(appModule, 3) as Provider<SharedPreferences>)
    val idInsurancePreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(SystemProvider(appModule, 6) as Provider<SharedPreferences>)
    val analyticsPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 0) as Provider<SharedPreferences>)
    val sharedPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 1) as Provider<SharedPreferences>)
    val flaggerPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 2) as Provider<SharedPreferences>)
    val reportPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 3) as Provider<SharedPreferences>)
    val securePreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 4) as Provider<SharedPreferences>)
    val subscriptionEndPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 5) as Provider<SharedPreferences>)
    val tokenPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 6) as Provider<SharedPreferences>)
    val userPreferences: Provider<SharedPreferences> =
        DoubleCheck.provider(PreferencesProvider(appModule, 7) as Provider<SharedPreferences>)

    // ---- Stores the start-up reads ----

    val serviceController: Provider<ServiceController> = DoubleCheck.provider(
        ServiceProviderFactory(userPreferences, context, -1) as Provider<ServiceController>
    )
    val deviceIdManager: Provider<DeviceIdManager> = DoubleCheck.provider(Provider<DeviceIdManager> {
        SharedPreferencesDeviceIdRepository(analyticsPreferences.get(), context.get())
    })
    val androidConfigApi: Provider<Any> =
        NetworkServiceProvider(networkModule, deviceIdManager, tokenPreferences, 1)
    val consentStore: Provider<ConsentStore> = DoubleCheck.provider(
        DependencyFactory(deviceIdManager, flaggerPreferences, context, androidConfigApi, 0)
            as Provider<ConsentStore>
    )
    val idInsurancePrefs: Provider<IdInsurancePrefs> = Provider {
        IdInsurancePrefs(idInsurancePreferences.get())
    }
    val riskState: Provider<RiskState> = DoubleCheck.provider(
        RepositoryFactory(appModule, securePreferences, idInsurancePrefs, 1) as Provider<RiskState>
    )
    val signupPhoneStore: Provider<SignupPhoneStore> =
        DoubleCheck.provider(Provider { SignupPhoneStore(context.get()) })
    val alertsPolicy: Provider<AlertsPolicy> = DoubleCheck.provider(
        SwitchingProvider(context, consentStore, deviceIdManager, serviceController, riskState, signupPhoneStore, 0)
            as Provider<AlertsPolicy>
    )
    val dialogHelper: Provider<DialogHelper> = Provider {
        DialogHelper(context.get(), serviceController.get())
    }
    val telemetry: Provider<Telemetry> = DoubleCheck.provider(Provider { Telemetry() })

    // ---- Back-end services (app/di4 ApiServiceProvider: 7 insurance entitlement, 8 push) ----

    val insuranceEntitlementService: Provider<InsuranceEntitlementService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 7) as Provider<InsuranceEntitlementService>
    )
    val notificationService: Provider<NotificationService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 8) as Provider<NotificationService>
    )

    /** The referral service, on the host of the token and circle services, with their device headers. */
    val jumboService: Provider<WithJumboService> = DoubleCheck.provider(Provider {
        retrofit2.Retrofit.Builder()
            .client(okhttp3.OkHttpClient.Builder().addInterceptor(
                app.network.DeviceHeadersInterceptor(deviceIdManager.get(), tokenPreferences.get())).build())
            .baseUrl("https://www.vendorapp.example/").addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
            .build().create(WithJumboService::class.java)
    })

    /** Built anew on each call, as the messaging injector and AppDelegate expect. */
    fun newFirebaseTokenRepository(): FirebaseTokenRepository = FirebaseTokenRepository(
        notificationService.get(), application.get(), analyticsTracker.get(), deviceIdManager.get()
    )

    val firebaseTokenRepository: Provider<FirebaseTokenRepository> = Provider { newFirebaseTokenRepository() }
    val preFilledInsuranceUseCase: Provider<PreFilledInsuranceUseCase> = DoubleCheck.provider(
        DependencyFactory(accountManager, riskState, idInsurancePrefs, securePreferences, 5)
            as Provider<PreFilledInsuranceUseCase>
    )
    val analyticsPrefsMigrator: Provider<AnalyticsPrefsMigrator> = DoubleCheck.provider(
        app.di.provider.ProviderFactory(context, jumboService, firebaseTokenRepository, 2)
            as Provider<AnalyticsPrefsMigrator>
    )

    // ---- Databases (app/di4 ComponentProvider: 5 circle, 6 acknowledgments, 7 breaches) ----

    val circleDatabase: Provider<com.dorlalin.circle.db.circle.CircleDatabase> = DoubleCheck.provider(
        app.di4.ComponentProvider(appModule, context, 5) as Provider<com.dorlalin.circle.db.circle.CircleDatabase>
    )
    val acknowledgmentDatabase: Provider<com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase> =
        DoubleCheck.provider(
            app.di4.ComponentProvider(appModule, context, 6)
                as Provider<com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase>
        )
    val dataBreachesDatabase: Provider<com.dorlalin.logic.breaches.DataBreachesDatabase> = DoubleCheck.provider(
        app.di4.ComponentProvider(appModule, context, 7) as Provider<com.dorlalin.logic.breaches.DataBreachesDatabase>
    )

    // ---- Analytics, accounts and the service records ----

    val analyticsService: Provider<app.api.AnalyticsService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 0) as Provider<app.api.AnalyticsService>
    )
    val chatService: Provider<app.chat.service.ChatService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 2) as Provider<app.chat.service.ChatService>
    )
    val circleService: Provider<circle.service.CircleService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 3) as Provider<circle.service.CircleService>
    )
    val eventDatabase: Provider<com.dorlalin.analytic.db.EventDatabase> = DoubleCheck.provider(SystemProvider(appModule, 4) as Provider<com.dorlalin.analytic.db.EventDatabase>)
    val eventSource: Provider<app.events.EventSource> =
        Provider { app.events.EventRepository(eventDatabase.get().getEventDao()) }
    /** The 2FA account store (TwoFAManagerImpl in the switching providers). */
    val accountDataStore: Provider<app.accounts.AccountDataStore> =
        DoubleCheck.provider(Provider { app.accounts.TwoFactorStoreImpl(context.get()) })
    val abTestingManager: Provider<app.analytics2.ABTestingManager> =
        DoubleCheck.provider(Provider { app.analytics2.ABTestingManager(deviceIdManager.get()) })
    /** The legacy family-plan metadata (FamilyPlanMetadataRepoImpl in the switching providers). */
    val familyMemberInfo: Provider<family.prefs.SharedPrefsFamilyStore> =
        DoubleCheck.provider(Provider { family.prefs.SharedPrefsFamilyStore(securePreferences.get()) })
    /** AnalyticsManager, the AnalyticsManagerImpl of the switching providers. */
    val analyticsTracker: Provider<AnalyticsTracker> = DoubleCheck.provider(Provider {
        app.analytics2.AnalyticsManager(context.get(), analyticsPreferences.get(), sharedPreferences.get(),
            analyticsService.get(), serviceController.get(), eventSource.get(), accountManager.get(),
            deviceIdManager.get(), abTestingManager.get(), familyMemberInfo.get(), coroutineScope.get(),
            riskState.get())
    })
    val pelraRioDatabase: Provider<com.dorlalin.logic.pelrario.db.PelraRioDatabase> = DoubleCheck.provider(
        app.di4.DependencyProvider(appModule, coroutineScope, 0) as Provider<com.dorlalin.logic.pelrario.db.PelraRioDatabase>
    )
    val blockTrackerRepository: Provider<app.pelrario.db.PelraRioRepository> = DoubleCheck.provider(Provider {
        app.pelrario.db.PelraRioRepositoryImpl(pelraRioDatabase.get().getBlockedDomainDao(),
            pelraRioDatabase.get().getStaleDomainDao())
    })
    val weeklyBriefingScanCountRepo: Provider<app.report.WeeklyBriefingScanCountRepo> = DoubleCheck.provider(Provider {
        val database = app.di4.DependencyProvider(appModule, context, 11).get()
            as com.dorlalin.logic.data.WeeklyBriefingScanCountDatabase
        app.report.WeeklyBriefingScanCountRepo(database.scanCountDao(), database.briefingDao())
    })
    val dataBreachesRepository: Provider<app.breach.DataBreachesRepository> = DoubleCheck.provider(Provider {
        app.breach.DataBreachesRepository(context.get(), dataBreachesDatabase.get(), acknowledgmentDatabase.get(),
            coroutineScope.get())
    })
    val reportRepository: Provider<app.report.ReportRepository> = DoubleCheck.provider(Provider {
        app.report.ReportRepositoryImpl(reportPreferences.get(), context.get(), dataBreachesRepository.get(),
            coroutineScope.get())
    })
    val googleStreetViewRepository: Provider<com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository> =
        DoubleCheck.provider(Provider {
            com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository(context.get(), consentStore.get())
        })
    /** Where archives are exported: a folder the user picks (SdCardExporter). */
    val fileUploader: Provider<app.service.data.FileUploader> = Provider { app.provider.SdCardExporter() }
    val serviceModule: Provider<app.di3.ServiceModule> = DoubleCheck.provider(
        app.di3.ServiceFactory(context, serviceController, reportRepository, accountManager, analyticsTracker,
            accountDataStore, blockTrackerRepository, deviceIdManager, alertsPolicy, consentStore, fileUploader,
            dataBreachesRepository, weeklyBriefingScanCountRepo, coroutineScope, riskState) as Provider<app.di3.ServiceModule>
    )
    val serviceManager: Provider<ServiceManager> = DoubleCheck.provider(Provider {
        ServiceManager(context.get(), serviceModule.get(), serviceController.get(), accountManager.get(),
            analyticsTracker.get(), accountDataStore.get(), dataBreachesDatabase.get(), acknowledgmentDatabase.get(),
            signupPhoneStore.get(), googleStreetViewRepository.get(), coroutineScope.get())
    })
    /** The archive task repository (ArchiveTaskRepositoryImpl). */
    val serviceGateway: Provider<ServiceGateway> = DoubleCheck.provider(Provider {
        app.archive.ArchiveTaskRepositoryImpl(serviceManager.get(), serviceController.get(), coroutineScope.get(),
            alertsPolicy.get())
    })
    /** The plain client the web-client scripts are fetched with. */
    val okHttpClient: Provider<okhttp3.OkHttpClient> = DoubleCheck.provider(Provider { okhttp3.OkHttpClient() })
    val jumboJsDownloader: Provider<JumboJsDownloader> =
        DoubleCheck.provider(app.di.provider.ProviderFactory(context, sharedPreferences, okHttpClient, 0) as Provider<JumboJsDownloader>)
    val zalneToRepository: Provider<app.zalneto.repository.ZalneToRepository> = DoubleCheck.provider(Provider {
        app.zalneto.repository.ZalneToRepositoryImpl(jumboJsDownloader.get(), analyticsTracker.get(),
            sharedPreferences.get(), coroutineScope.get())
    })
    val chatMessageRepository: Provider<app.chat.repository.ChatMessageRepository> = DoubleCheck.provider(Provider {
        app.chat.repository.ChatMessageRepository(context.get(), chatService.get(), deviceIdManager.get(),
            securePreferences.get(), serviceController.get(), coroutineScope.get(), riskState.get())
    })

    // ---- Circles ----

    val teamBreachesDatabase: Provider<com.dorlalin.circle.db.breaches.TeamBreachesDatabase> = DoubleCheck.provider(
        app.di4.DependencyProvider(appModule, context, 9) as Provider<com.dorlalin.circle.db.breaches.TeamBreachesDatabase>
    )
    /** CircleRepoImpl, the one CircleRepository. */
    val circleRepository: Provider<CircleRepository> = DoubleCheck.provider(Provider {
        circle.repo.CircleRepoImpl(circleService.get(), circlePreferences.get(), idInsurancePrefs.get(),
            circleDatabase.get(), teamBreachesDatabase.get(), telemetry.get())
    })
    val getTeamBreachesUseCase: Provider<GetTeamBreachesUseCase> =
        Provider { GetTeamBreachesUseCase(circleService.get(), circleRepository.get()) }

    // ---- Wi-Fi, device security, boosters, alerts ----

    val alleVexService: Provider<AlleVexService> = DoubleCheck.provider(Provider {
        AlleVexService(context.get(), analyticsTracker.get(), serviceManager.get(), consentStore.get(),
            weeklyBriefingScanCountRepo.get(), coroutineScope.get())
    })
    val deviceSecurityEndpoint: Provider<Any?> =
        app.di4.NetworkProvider(networkModule, deviceIdManager, tokenPreferences, flipperUtil, 1)
    val deviceSecurityService: Provider<DeviceSecurityService> = DoubleCheck.provider(Provider {
        DeviceSecurityService(consentStore.get(), analyticsTracker.get(), serviceManager.get(), serviceController.get(),
            deviceSecurityEndpoint.get() as app.remote.api.DeviceSecurityEndpoint, coroutineScope.get(), context.get())
    })
    val intentConstants: Provider<intents.IntentConstants> = DoubleCheck.provider(Provider {
        app.intent.AppIntentFactory(context.get(), alleVexService.get())
    })
    val windowSizeRouter: Provider<app.home.navigation.WindowSizeRouter> =
        Provider { app.home.navigation.WindowSizeRouter(windowSizeInfo.get()) }
    val alertHandler: Provider<AlertHandler> = DoubleCheck.provider(Provider {
        app.alerts2.AlertManagerImpl(alertsPreferences.get(), context.get(), serviceManager.get(), analyticsTracker.get(),
            intentConstants.get(), alertsPolicy.get(), serviceController.get(), weeklyBriefingService.get(),
            coroutineScope.get(), riskState.get(), defaultNotificationUseCase.get(), latestDataBreachesUseCase.get())
    })

    /** The notification a push message with no other handler becomes. */
    val defaultNotificationUseCase: Provider<app.usecase.DefaultNotificationUseCase> = Provider {
        app.usecase.DefaultNotificationUseCase(context.get(), referralCodeCleaner.get(), alertsPolicy.get())
    }
    /** Which booster a launch intent opens (app/alerts SwitchingProvider 1, as MainViewModelFactory takes it). */
    val boosterIntentUseCase: Provider<app.usecase.BoosterIntentUseCase> by lazy {
        SwitchingProvider(torriNixEmailsUseCase, boosterRepository, serviceController, alleVexService,
            torriNixBoosterModelUseCase, deviceSecurityService, 1) as Provider<app.usecase.BoosterIntentUseCase>
    }

    /** The announcements host (app/di4 ApiServiceProvider 1) and the activity's announcements source over it. */
    val announcementsService: Provider<app.announcements.AnnouncementsService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 1) as Provider<app.announcements.AnnouncementsService>
    )
    val chatAnnouncementsUseCase: Provider<app.usecase.ChatAnnouncementsUseCase> = Provider {
        app.usecase.ChatAnnouncementsUseCase(announcementsService.get(), alertsPolicy.get(), serviceController.get(),
            context.get(), app.chat.usecase.FetchChatMessagesUseCase(chatMessageRepository.get()),
            app.chat.usecase.FeedbackConversationsUseCase(context.get()), app.chat.usecase.ChatOverviewUseCase(context.get()))
    }

    // ---- Service injectors (dagger-android) ----

    val firebaseMessagingServiceInjectorProvider: Provider<AndroidInjector.Factory<*>> =
        FirebaseMessagingInjectorProvider(this) as Provider<AndroidInjector.Factory<*>>
    val blockTrackersServiceInjectorProvider: Provider<AndroidInjector.Factory<*>> =
        BlockTrackersInjectorProvider(this) as Provider<AndroidInjector.Factory<*>>

    // The risk-model answers and goal flags.
    val riskModelPreferences: Provider<app.riskfactor.RiskModelPreferences> = DoubleCheck.provider(Provider {
        app.riskfactor.RiskModelPreferences(context.get(), serviceManager.get(), connectedServiceUseCase.get(),
            reportRepository.get(), alertsPolicy.get())
    })

    // ---- Injection of the screens ----

    /**
     * The view-model creators the screens' viewModelFactory draws from, keyed by class. A screen
     * whose view model is not listed here fails on ViewModelProvider.get with "Unrecognized model".
     */
    val viewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> by lazy { mapOf(
        MainViewModel::class.java to MainViewModelFactory(
            serviceController, zalneToRepository, reportRepository, consentStore, analyticsTracker,
            alertsPolicy, boosterIntentUseCase as SwitchingProvider, windowSizeInfo, biometricManager, keyguardManager,
            riskModelPreferences, jalreNexStartupOperationsUseCase, authCodesLoadUseCase,
            archivedServicesUseCase
        ) as Provider<ViewModel>,
        app.activity.AppActivityViewModel::class.java to Provider<ViewModel> {
            app.activity.AppActivityViewModel(googleDriveClient.get(), serviceManager.get(), accountDataStore.get(),
                serviceController.get(), alleVexService.get(), chatAnnouncementsUseCase.get())
        },
    ) }

    // ---- circle, My Team, referral (use cases and the screens' view models) ----

    val referralCodeCleaner: Provider<app.referral2.ReferralCodeCleaner> =
        DoubleCheck.provider(Provider { app.referral2.ReferralCodeCleaner(context.get()) })
    val getReferralInviteCodeUseCase: Provider<app.usecase.GetReferralInviteCodeUseCase> = Provider {
        app.usecase.GetReferralInviteCodeUseCase(referralCodeCleaner.get(), jumboService.get(), circleRepository.get())
    }
    val getReferralInviteUrlUseCase: Provider<app.usecase.GetReferralInviteUrlUseCase> = Provider {
        app.usecase.GetReferralInviteUrlUseCase(context.get(), getReferralInviteCodeUseCase.get(), circleRepository.get())
    }
    val contactDataLeakInviteUseCase: Provider<app.usecase.ContactDataLeakInviteUseCase> = Provider {
        app.usecase.ContactDataLeakInviteUseCase(context.get(), getReferralInviteCodeUseCase.get(), circleRepository.get())
    }
    val createCircleUseCase: Provider<app.circle.CreateCircleUseCase> =
        Provider { app.circle.CreateCircleUseCase(circleRepository.get()) }
    val acceptCircleInviteUseCase: Provider<app.circle.AcceptCircleInviteUseCase> =
        Provider { app.circle.AcceptCircleInviteUseCase(circleRepository.get(), getReferralInviteCodeUseCase.get()) }
    val circleBreachUseCase: Provider<app.circle.CircleBreachUseCase> = Provider {
        app.circle.CircleBreachUseCase(circleRepository.get(), acceptCircleInviteUseCase.get(), getTeamBreachesUseCase.get(),
            analyticsTracker.get())
    }
    val validateEmailDomainUseCase: Provider<app.circle.ValidateEmailDomainUseCase> =
        Provider { app.circle.ValidateEmailDomainUseCase(circleRepository.get()) }
    val circleMemberEmailUseCase: Provider<app.circle.CircleMemberEmailUseCase> =
        Provider { app.circle.CircleMemberEmailUseCase(circleRepository.get()) }
    /** IxroLix monitoring (ApiServiceProvider 4): My Team posts the work email it adds. */
    val ixrolixMonitoringService: Provider<app.ixrolix.IxrolixMonitoringService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 4) as Provider<app.ixrolix.IxrolixMonitoringService>
    )
    val jalreNexMonitoringUseCase: Provider<app.usecase.JalreNexMonitoringUseCase> =
        Provider { app.usecase.JalreNexMonitoringUseCase(ixrolixMonitoringService.get()) }
    /** The family plan service, at the subscription back end's base URL; the app calls no endpoint on it. */
    val familyPlanService: Provider<familyplan.FamilyPlanService> = DoubleCheck.provider(Provider {
        retrofit2.Retrofit.Builder().baseUrl(app.subscription.SubscriptionEndpointManagerImpl().getBaseUrl()).build()
            .create(familyplan.FamilyPlanService::class.java)
    })
    /** The legacy family plan (ApiServiceProvider 6), read by the family verification link. */
    val familyPlanRepository: Provider<familyplan.FamilyPlanRepository> = DoubleCheck.provider(
        ApiServiceProvider(appModule, deviceIdManager as Provider<Any>, familyPlanService as Provider<Any>,
            familyMemberInfo as Provider<Any>, 6) as Provider<familyplan.FamilyPlanRepository>
    )

    val circleViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.circle.viewmodel.CircleIntroViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.CircleIntroViewModel(alertsPolicy.get(), circleRepository.get(), createCircleUseCase.get(), riskState.get())
        },
        app.circle.viewmodel.FirstNameViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.FirstNameViewModel(context.get(), circleRepository.get(), acceptCircleInviteUseCase.get(),
                serviceController.get(), analyticsTracker.get())
        },
        app.circle.viewmodel.CircleLastNameViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.CircleLastNameViewModel(context.get(), circleRepository.get(), acceptCircleInviteUseCase.get())
        },
        app.circle.viewmodel.CircleConfirmInfoViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.CircleConfirmInfoViewModel(context.get(), circleRepository.get(), createCircleUseCase.get())
        },
        app.circle.viewmodel.CircleCreatedViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.CircleCreatedViewModel(context.get(), alertsPolicy.get(), circleRepository.get(),
                getReferralInviteUrlUseCase.get(), analyticsTracker.get(), serviceController.get(), riskState.get())
        },
        app.circle.viewmodel.MyTeamVerifyEmailViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.MyTeamVerifyEmailViewModel(alertsPolicy.get(), analyticsTracker.get(), circleBreachUseCase.get())
        },
        app.circle.viewmodel.MyTeamEmailStatusViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.MyTeamEmailStatusViewModel(alertsPolicy.get(), analyticsTracker.get(), circleRepository.get())
        },
        app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel(context.get(), validateEmailDomainUseCase.get(),
                circleMemberEmailUseCase.get())
        },
        app.circle.viewmodel.TeamDataCollectionViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.TeamDataCollectionViewModel()
        },
        app.circle.viewmodel.MyTeamEmailEntryViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.MyTeamEmailEntryViewModel(context.get(), jalreNexMonitoringUseCase.get(),
                riskModelPreferences.get(), analyticsTracker.get(), serviceController.get(), serviceManager.get(),
                deviceIdManager.get(), getTeamBreachesUseCase.get(), circleRepository.get())
        },
        app.circle.viewmodel.CircleMyTeamViewModel::class.java to Provider<ViewModel> {
            app.circle.viewmodel.CircleMyTeamViewModel(deviceIdManager.get(), serviceManager.get(),
                jalreNexMonitoringUseCase.get(), getTeamBreachesUseCase.get(), serviceController.get(),
                analyticsTracker.get(), circleRepository.get(), acceptCircleInviteUseCase.get())
        },
        app.verifyemail.FamilyInviteViewModel::class.java to Provider<ViewModel> {
            app.verifyemail.FamilyInviteViewModel(circleRepository.get(), analyticsTracker.get(),
                acceptCircleInviteUseCase.get(), alertsPolicy.get(), serviceController.get(),
                contactDataLeaksUseCase.get(), referralCodeCleaner.get())
        },
        app.verifyemail.VerifyFamilyDeepLinkViewModel::class.java to Provider<ViewModel> {
            app.verifyemail.VerifyFamilyDeepLinkViewModel(familyPlanRepository.get(), deviceIdManager.get(),
                circleRepository.get(), familyMemberInfo.get())
        },
        app.channel.ActionChannel::class.java to Provider<ViewModel> { app.channel.ActionChannel() },
        app.referral.ReferralBonusViewModel::class.java to Provider<ViewModel> {
            app.referral.ReferralBonusViewModel(context.get(), contactDataLeakInviteUseCase.get(), referralCodeCleaner.get(),
                analyticsTracker.get(), alertsPolicy.get(), consentStore.get(), riskState.get(), serviceController.get())
        },
    )

    // ---- insurance, ID restoration, Do Not Call (the screens' view models) ----

    val updateIdInsuranceLevelUseCase: Provider<app.usecase.insurance.UpdateIdInsuranceLevelUseCase> = Provider {
        app.usecase.insurance.UpdateIdInsuranceLevelUseCase(analyticsTracker.get(), riskState.get(),
            insuranceEntitlementService.get(), preFilledInsuranceUseCase.get(), consentStore.get())
    }
    val enrollInsuranceUseCase: Provider<app.usecase.insurance.EnrollInsuranceUseCase> = Provider {
        app.usecase.insurance.EnrollInsuranceUseCase(insuranceEntitlementService.get(), accountManager.get(),
            updateIdInsuranceLevelUseCase.get(), idInsurancePrefs.get())
    }
    val connectedServiceUseCase: Provider<app.usecase.insurance.ConnectedServiceUseCase> = Provider {
        app.usecase.insurance.ConnectedServiceUseCase(
            app.usecase.insurance.PrefillEmailUseCase(insuranceEntitlementService.get(), preFilledInsuranceUseCase.get(),
                updateIdInsuranceLevelUseCase.get()),
            alertsPolicy.get(), serviceManager.get(), analyticsTracker.get(), enrollInsuranceUseCase.get(),
            idInsurancePrefs.get(), consentStore.get())
    }

    val insuranceViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.identity2.IDInsuranceFirstNameViewModel::class.java to Provider<ViewModel> {
            app.identity2.IDInsuranceFirstNameViewModel(context.get(), idInsurancePrefs.get(), accountManager.get())
        },
        app.identity2.IDInsuranceCertificateViewModel::class.java to Provider<ViewModel> {
            app.identity2.IDInsuranceCertificateViewModel(context.get(), analyticsTracker.get(), riskState.get())
        },
        app.priralio.coroutine.PriraLioStepViewModel::class.java to Provider<ViewModel> { app.priralio.coroutine.PriraLioStepViewModel() },
        app.priralio.coroutine.PriraLioYesNoViewModel::class.java to Provider<ViewModel> { app.priralio.coroutine.PriraLioYesNoViewModel() },
        app.priralio.coroutine.PriraLioCertificateViewModel::class.java to Provider<ViewModel> {
            app.priralio.coroutine.PriraLioCertificateViewModel()
        },
        app.priralio.coroutine.PriraLioOptionsViewModel::class.java to Provider<ViewModel> {
            app.priralio.coroutine.PriraLioOptionsViewModel(context.get(), preFilledInsuranceUseCase.get())
        },
        ftc.viewmodel.FtcSignupViewModel::class.java to Provider<ViewModel> {
            ftc.viewmodel.FtcSignupViewModel(context.get(), analyticsTracker.get(), serviceController.get())
        },
        ftc.viewmodel.EnterPhoneNumberViewModel::class.java to Provider<ViewModel> {
            ftc.viewmodel.EnterPhoneNumberViewModel(context.get(), signupPhoneStore.get())
        },
        ftc.viewmodel.FtcCompletedViewModel::class.java to Provider<ViewModel> {
            ftc.viewmodel.FtcCompletedViewModel(context.get(), analyticsTracker.get())
        },
        ftc.viewmodel.InviteFriendsViewModel::class.java to Provider<ViewModel> {
            ftc.viewmodel.InviteFriendsViewModel(context.get(), analyticsTracker.get(), alertsPolicy.get(),
                contactDataLeakInviteUseCase.get(), serviceController.get())
        },
        ftc.viewmodel.ManageNumbersViewModel::class.java to Provider<ViewModel> {
            ftc.viewmodel.ManageNumbersViewModel(context.get(), analyticsTracker.get(), signupPhoneStore.get())
        },
        app.identity2.IdInsuranceConfirmInfoViewModel::class.java to Provider<ViewModel> {
            app.identity2.IdInsuranceConfirmInfoViewModel(context.get(), idInsurancePrefs.get(), enrollInsuranceUseCase.get(),
                analyticsTracker.get(), serviceManager.get())
        },
        app.identity2.IdInsuranceCoverageViewModel::class.java to Provider<ViewModel> {
            app.identity2.IdInsuranceCoverageViewModel(context.get(), analyticsTracker.get(), alertsPolicy.get(),
                getReferralInviteUrlUseCase.get(), serviceController.get())
        },
        app.identity2.InsuranceActiveViewModel::class.java to Provider<ViewModel> {
            app.identity2.InsuranceActiveViewModel(app.usecase.PlaceholderUseCase(serviceManager.get(), preFilledInsuranceUseCase.get()),
                riskState.get(), consentStore.get())
        },
        app.identity2.ContentAccessViewModel::class.java to Provider<ViewModel> {
            app.identity2.ContentAccessViewModel(alertsPolicy.get(), context.get())
        },
        app.identity2.InsuranceEnrollmentViewModel::class.java to Provider<ViewModel> {
            app.identity2.InsuranceEnrollmentViewModel(analyticsTracker.get(), serviceManager.get(), preFilledInsuranceUseCase.get(),
                enrollInsuranceUseCase.get(), riskState.get())
        },
        app.identity2.IDInsuranceSignupV2ViewModel::class.java to Provider<ViewModel> {
            app.identity2.IDInsuranceSignupV2ViewModel(context.get(), riskModelPreferences.get(), idInsurancePrefs.get(),
                accountManager.get(), riskState.get())
        },
        app.identity2.IDInsuranceEmailViewModel::class.java to Provider<ViewModel> {
            app.identity2.IDInsuranceEmailViewModel(context.get(), riskModelPreferences.get(), idInsurancePrefs.get())
        },
        app.identity2.IDInsuranceLastNameViewModel::class.java to Provider<ViewModel> {
            app.identity2.IDInsuranceLastNameViewModel(context.get(), riskModelPreferences.get(), idInsurancePrefs.get(),
                accountManager.get())
        },
        ftc.viewmodel.FTCConfirmInfoViewModel::class.java to Provider<ViewModel> {
            ftc.viewmodel.FTCConfirmInfoViewModel(context.get(), phone.PhoneNumberUseCase(zalneToManager.get()),
                signupPhoneStore.get(), serviceManager.get(), serviceController.get())
        },
    )

    // lazy: some of the creator maps are declared further down
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(viewModelCreators + circleViewModelCreators + insuranceViewModelCreators +
            onboardingViewModelCreators + trackerViewModelCreators + scanViewModelCreators +
            briefViewModelCreators + settingsViewModelCreators + shellViewModelCreators)
    }

    // ---- onboarding ----
    val onboardingViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.onboarding3.IntroScreenViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.IntroScreenViewModel(serviceController.get(), app.usecase.IntroScreenFactory(context.get()),
                consentStore.get(), analyticsTracker.get(), alertsPolicy.get(), circleRepository.get())
        },
        app.onboarding2.GettingStartedViewModel::class.java to Provider<ViewModel> { app.onboarding2.GettingStartedViewModel() },
        app.onboarding2.OtherReasonViewModel::class.java to Provider<ViewModel> {
            app.onboarding2.OtherReasonViewModel(analyticsTracker.get())
        },
        app.onboarding.OnboardingDataLeakNotificationsViewModel::class.java to Provider<ViewModel> {
            app.onboarding.OnboardingDataLeakNotificationsViewModel(analyticsTracker.get(), alertsPolicy.get())
        },
        app.onboarding3.HearOfJumboViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.HearOfJumboViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get(), consentStore.get())
        },
        app.onboarding3.DemographicViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.DemographicViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get(), consentStore.get())
        },
        app.onboarding3.NoBreachesViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.NoBreachesViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get())
        },
        app.onboarding3.RiskHelpViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.RiskHelpViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get())
        },
        app.onboarding3.RiskIDTheftViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.RiskIDTheftViewModel(context.get(), riskModelPreferences.get(), dataBreachesRepository.get(), analyticsTracker.get())
        },
        app.onboarding3.AlleVexOnboardingViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.AlleVexOnboardingViewModel(context.get(), alertsPolicy.get())
        },
        app.onboarding3.EnableWifiMonitoringViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.EnableWifiMonitoringViewModel(context.get(), alleVexService.get(), alertsPolicy.get())
        },
        app.onboarding2.RiskFactorViewModel::class.java to Provider<ViewModel> {
            app.onboarding2.RiskFactorViewModel(emailAliasUseCase.get(), deviceIdManager.get(), jalreNexMonitoringUseCase.get(),
                preFilledInsuranceUseCase.get(), analyticsTracker.get(), serviceManager.get(), context.get(), alleVexService.get(),
                riskFactorCoordinator.get(),
                riskFactorGoalTracker.get(), riskModelPreferences.get(), riskFactorScreenBuilder.get(), breachesRiskUseCase.get(),
                app.usecase.RiskActionUseCase(riskModelPreferences.get(), alertsPolicy.get(), alleVexService.get(),
                    analyticsTracker.get(), serviceManager.get()),
                app.usecase.FinishLaterUseCase(riskModelPreferences.get()), enrollInsuranceUseCase.get())
        },
        app.onboarding3.BreachesRiskViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.BreachesRiskViewModel(context.get(), riskModelPreferences.get(), breachesRiskUseCase.get(),
                alertsPolicy.get(), circleRepository.get(), getTeamBreachesUseCase.get(), analyticsTracker.get())
        },
        app.onboarding3.BreachesTimelineViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.BreachesTimelineViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get(),
                breachesRiskUseCase.get(), app.tornerel.BreachesTimelineUseCase(context.get()))
        },
        app.onboarding3.ContactDataLeaksViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.ContactDataLeaksViewModel(context.get(), analyticsTracker.get(), alertsPolicy.get(),
                contactDataLeakInviteUseCase.get(), serviceController.get(), circleRepository.get())
        },
        app.onboarding3.ContactsDataLeaksListViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.ContactsDataLeaksListViewModel(context.get(), analyticsTracker.get(), contactDataLeaksUseCase.get(),
                contactDataLeakInviteUseCase.get(), contactDataLeaksRepository.get(), app.tornerel.GetContactLeakSearchResultUseCase(),
                alertsPolicy.get(), riskState.get(), circleRepository.get(), serviceController.get())
        },
        app.onboarding3.JalreNexEmailEntryV3ViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.JalreNexEmailEntryV3ViewModel(context.get(), jalreNexMonitoringUseCase.get(), riskModelPreferences.get(),
                analyticsTracker.get(), serviceController.get(), serviceManager.get(), deviceIdManager.get(), alertsPolicy.get())
        },
        app.onboarding3.RiskSummaryViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.RiskSummaryViewModel(context.get(), riskModelPreferences.get(), breachesRiskUseCase.get())
        },
        app.onboarding3.ValleBexRiskViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.ValleBexRiskViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get(),
                breachesRiskUseCase.get(), dataBrokerInfoUseCase.get())
        },
        app.onboarding3.ValleBexSummaryViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.ValleBexSummaryViewModel(context.get(), riskModelPreferences.get(), breachesRiskUseCase.get())
        },
        app.onboarding3.Jumbo5OnboardingViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.Jumbo5OnboardingViewModel(serviceController.get(), app.usecase.OnboardingPagesSource(context.get()),
                analyticsTracker.get(), alertsPolicy.get(), circleRepository.get(), boosterRepository.get(),
                torriNixBoosterModelUseCase.get(), torriNixEmailsUseCase.get(), alleVexService.get())
        },
        app.onboarding3.LeaksCardViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.LeaksCardViewModel(context.get(), riskModelPreferences.get(), breachesRiskUseCase.get(),
                app.jalrenex.JalreNexSearchViewModel(context.get(), app.tornerel.JalreNexInitializer(context.get(),
                    jalreNexService.get()), jalreNexService.get(), analyticsTracker.get()), analyticsTracker.get())
        },
        app.onboarding3.InsuranceEntitlementViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.InsuranceEntitlementViewModel(context.get(), riskModelPreferences.get(), analyticsTracker.get(), riskState.get())
        },
        app.onboarding3.WifiProtectionSetupViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.WifiProtectionSetupViewModel(context.get(), alertsPolicy.get(), alleVexService.get(), riskFactorGoalTracker.get())
        },
        app.onboarding3.IdTheftFormViewModel::class.java to Provider<ViewModel> {
            app.onboarding3.IdTheftFormViewModel(context.get(), riskModelPreferences.get(), enrollInsuranceUseCase.get(),
                analyticsTracker.get(), serviceManager.get(), alertsPolicy.get(), alleVexService.get(), riskFactorGoalTracker.get())
        },
    )

    /** The data-broker scan: the three brokers read through the data brokers service's script. */
    val dataBrokerScanUseCase: Provider<app.vallebex.DataBrokerScanUseCase> = Provider {
        app.vallebex.DataBrokerScanUseCase(analyticsTracker.get(), consentStore.get(),
            app.vallebex.SpokeoDataUseCase(context.get(), recommendationResolver.get(), consentStore.get(), serviceManager.get()),
            app.vallebex.BeenVerifiedDataUseCase(recommendationResolver.get(), consentStore.get(), serviceManager.get()),
            app.vallebex.PeopleFindersDataUseCase(recommendationResolver.get(), consentStore.get(), serviceManager.get()))
    }
    val dataBrokerInfoUseCase: Provider<app.vallebex.DataBrokerInfoUseCase> = Provider {
        app.vallebex.DataBrokerInfoUseCase(context.get(), consentStore.get())
    }
    val breachesRiskUseCase: Provider<app.tornerel.BreachesRiskUseCase> = DoubleCheck.provider(Provider {
        app.tornerel.BreachesRiskUseCase(requestBreachSyncUseCase.get(),
            latestDataBreachesUseCase.get(), dataBrokerScanUseCase.get(), consentStore.get())
    })
    val riskFactorCoordinator: Provider<app.riskfactor.RiskFactorCoordinator> = Provider {
        app.riskfactor.RiskFactorCoordinator(riskModelPreferences.get(), breachesRiskUseCase.get(), alertsPolicy.get())
    }
    val riskFactorScreenBuilder: Provider<app.riskfactor.RiskFactorScreenBuilder> = Provider {
        app.riskfactor.RiskFactorScreenBuilder(context.get(), riskModelPreferences.get(), breachesRiskUseCase.get(),
            app.tornerel.BreachesTimelineUseCase(context.get()), dataBrokerInfoUseCase.get(), alertsPolicy.get(), riskState.get())
    }
    val emailAliasUseCase: Provider<app.usecase.EmailAliasUseCase> = Provider {
        app.usecase.EmailAliasUseCase(deviceIdManager.get(), emailAliasService.get(), context.get())
    }
    val emailAliasService: Provider<emailalias.EmailAliasService> = DoubleCheck.provider(
        ApiServiceProvider(appModule, flipperUtil as Provider<Any>, deviceIdManager as Provider<Any>,
            tokenPreferences as Provider<Any>, 5) as Provider<emailalias.EmailAliasService>
    )


    // ---- trackers, street view ----
    val googleStreetViewService: Provider<app.remote.api.GoogleStreetViewService> = DoubleCheck.provider(
        PreferencesProvider(networkModule, 8) as Provider<app.remote.api.GoogleStreetViewService>
    )
    val imageRequestFactory: Provider<app.media.ImageRequestFactory> =
        app.providers.ProviderFactory(contextHolder, 2) as Provider<app.media.ImageRequestFactory>
    val postChatMessageUseCase: Provider<app.chat.usecase.PostChatMessageUseCase> = Provider {
        app.chat.usecase.PostChatMessageUseCase(context.get(), chatMessageRepository.get(), riskState.get())
    }
    val blockTrackersSettingItemUseCase: Provider<app.usecase.BlockTrackersSettingItemUseCase> =
        Provider { app.usecase.BlockTrackersSettingItemUseCase(context.get(), serviceManager.get()) }

    val trackerViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.pelrario.BlockTrackersSettingsViewModel::class.java to Provider<ViewModel> {
            app.pelrario.BlockTrackersSettingsViewModel(context.get(), blockTrackerRepository.get(),
                app.usecase.GetBlockedDomainsUseCase(blockTrackerRepository.get()), blockTrackersSettingItemUseCase.get())
        },
        app.pelrario.AllTrackersViewModel::class.java to Provider<ViewModel> {
            app.pelrario.AllTrackersViewModel(app.usecase.BlockedDomainUseCase(blockTrackerRepository.get()),
                app.usecase.BlockedDomainsListUseCase(blockTrackerRepository.get()), blockTrackersSettingItemUseCase.get())
        },
        app.pelrario.RecentlyDetectedViewModel::class.java to Provider<ViewModel> {
            app.pelrario.RecentlyDetectedViewModel(app.usecase.GetBlockedDomainsUseCase(blockTrackerRepository.get()),
                app.usecase.BlockedDomainsUseCase(blockTrackerRepository.get()), blockTrackersSettingItemUseCase.get())
        },
        app.pelrario.StateViewModel::class.java to Provider<ViewModel> {
            app.pelrario.StateViewModel(serviceManager.get(), serviceController.get())
        },
        streetview2.GoogleStreetSignupViewModel::class.java to Provider<ViewModel> {
            streetview2.GoogleStreetSignupViewModel(context.get(), analyticsTracker.get(), serviceController.get())
        },
        streetview2.GoogleStreetEnterAddressViewModel::class.java to Provider<ViewModel> {
            streetview2.GoogleStreetEnterAddressViewModel(context.get(), analyticsTracker.get(), googleStreetViewRepository.get(),
                streetview.PlacesAutocompleteUseCase(context.get()))
        },
        streetview2.GoogleStreetConfirmInfoViewModel::class.java to Provider<ViewModel> {
            streetview2.GoogleStreetConfirmInfoViewModel(context.get(), analyticsTracker.get(), googleStreetViewRepository.get(),
                serviceController.get(), streetview.SendStreetViewChatUseCase(context.get(), postChatMessageUseCase.get()),
                app.usecase.StreetViewImageUseCase(context.get(), googleStreetViewService.get()))
        },
        streetview2.GoogleStreetBlurredAddressesViewModel::class.java to Provider<ViewModel> {
            val repository = chatMessageRepository.get()
            streetview2.GoogleStreetBlurredAddressesViewModel(context.get(), analyticsTracker.get(), googleStreetViewRepository.get(),
                postChatMessageUseCase.get(),
                app.chat.usecase.ArchiveChatMessagesUseCase(repository, app.chat.usecase.GetChatConversationUseCase(context.get(), repository)))
        },
        streetview2.GoogleStreetRequestedViewModel::class.java to Provider<ViewModel> {
            streetview2.GoogleStreetRequestedViewModel(context.get())
        },
        streetview2.GoogleStreetDoneViewModel::class.java to Provider<ViewModel> {
            streetview2.GoogleStreetDoneViewModel(context.get(), analyticsTracker.get())
        },
        streetview2.BlurViewModel::class.java to Provider<ViewModel> {
            streetview2.BlurViewModel(context.get(), googleStreetViewRepository.get(), imageRequestFactory.get(), consentStore.get())
        },
        streetview2.BlurConfirmationViewModel::class.java to Provider<ViewModel> {
            streetview2.BlurConfirmationViewModel(context.get())
        },
    )

    // ---- scan, breach review, Wi-Fi protection ----
    val serviceListSource: Provider<app.usecase.ServiceListSource> = Provider {
        app.usecase.ServiceListSource(serviceManager.get(), recommendationResolver.get(), accountManager.get(), alertHandler.get())
    }
    val isServiceLoggedInMapper: Provider<app.usecase.IsServiceLoggedInMapper> = Provider {
        app.usecase.IsServiceLoggedInMapper(zalneToManager.get(), serviceManager.get(), coroutineScope.get())
    }
    val breachAlertUseCase: Provider<app.tornerel.BreachAlertUseCase> = Provider {
        app.tornerel.BreachAlertUseCase(alertHandler.get(), dataBreachesRepository.get(), reportRepository.get(), serviceManager.get())
    }
    val markDataBreachesReviewedUseCase: Provider<app.tornerel.MarkDataBreachesReviewedUseCase> = Provider {
        app.tornerel.MarkDataBreachesReviewedUseCase(alertHandler.get(), dataBreachesRepository.get(), reportRepository.get(),
            serviceManager.get())
    }
    /** The recommendation engine, one for the app: its stores outlive the screens that read them. */
    val recommendationRepository: Provider<app.recommendation.RecommendationRepository> = DoubleCheck.provider(Provider {
        app.recommendation.RecommendationRepositoryImpl(context.get(), zalneToManager.get(), serviceManager.get(),
            serviceController.get(), serviceGateway.get(), reportRepository.get(), analyticsTracker.get(), protectManager.get(),
            alertHandler.get(), serviceListSource.get(), breachAlertUseCase.get(), coroutineScope.get())
    })
    val syncDataBreachesUseCase: Provider<app.tornerel.SyncDataBreachesUseCase> =
        Provider { app.tornerel.SyncDataBreachesUseCase(serviceManager.get(), recommendationRepository.get()) }
    /** The start-up sync: every dark web email not synced for a day is synced again. */
    val jalreNexStartupOperationsUseCase: Provider<app.tornerel.JalreNexStartupOperationsUseCase> = Provider {
        app.tornerel.JalreNexStartupOperationsUseCase(dataBreachesRepository.get(), serviceManager.get(),
            syncDataBreachesUseCase.get())
    }
    val requestBreachSyncUseCase: Provider<app.tornerel.RequestBreachSyncUseCase> =
        Provider { app.tornerel.RequestBreachSyncUseCase(syncDataBreachesUseCase.get(), dataBreachesRepository.get()) }
    val storeDataBreachesUseCase: Provider<app.tornerel.StoreDataBreachesUseCase> =
        Provider { app.tornerel.StoreDataBreachesUseCase(dataBreachesRepository.get()) }
    val unAcknowledgedDataBreachesUseCase: Provider<app.tornerel.UnAcknowledgedDataBreachesUseCase> = Provider {
        app.tornerel.UnAcknowledgedDataBreachesUseCase(requestBreachSyncUseCase.get(), storeDataBreachesUseCase.get())
    }
    val unreviewedDataBreachesUseCase: Provider<app.tornerel.UnreviewedDataBreachesUseCase> = Provider {
        app.tornerel.UnreviewedDataBreachesUseCase(requestBreachSyncUseCase.get(), storeDataBreachesUseCase.get())
    }
    val torriNixBoosterModelUseCase: Provider<app.tornerel.TorriNixBoosterModelUseCase> =
        Provider { app.tornerel.TorriNixBoosterModelUseCase(unreviewedDataBreachesUseCase.get(), serviceManager.get()) }
    val torriNixEmailsUseCase: Provider<app.tornerel.TorriNixEmailsUseCase> =
        Provider { app.tornerel.TorriNixEmailsUseCase(unAcknowledgedDataBreachesUseCase.get(), serviceManager.get()) }
    /** ProtectionInitializer, the one BoosterRepository: which booster comes next. */
    val boosterRepository: Provider<app.di2.BoosterRepository> = DoubleCheck.provider(Provider {
        app.di2.ProtectionInitializer(serviceController.get(), alleVexService.get(), torriNixBoosterModelUseCase.get(),
            weeklyBriefingService.get(), torriNixEmailsUseCase.get(), alertsPolicy.get(), deviceSecurityService.get())
    })
    val riskFactorGoalTracker: Provider<app.riskfactor.RiskFactorGoalTracker> = Provider {
        app.riskfactor.RiskFactorGoalTracker(alertsPolicy.get(), riskModelPreferences.get(), blockTrackerRepository.get(),
            reportRepository.get(), serviceController.get())
    }

    val scanViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        scan.ScanViewModel::class.java to Provider<ViewModel> {
            scan.ScanViewModel(serviceManager.get(), recommendationRepository.get(), alertsPolicy.get(), serviceController.get(),
                context.get(), analyticsTracker.get(), accountManager.get(), riskState.get(), zalneToManager.get(),
                reportRepository.get(), recommendationResolver.get(), riskFactorGoalTracker.get(), riskFactorCoordinator.get(),
                dataBreachesRepository.get(), markDataBreachesReviewedUseCase.get(), breachAlertUseCase.get(),
                isServiceLoggedInMapper.get(), serviceListSource.get())
        },
        torrinix.TorriNixViewModel::class.java to Provider<ViewModel> {
            torrinix.TorriNixViewModel(app.tornerel.TorriNixScreensUseCase(context.get(), riskState.get(), alertsPolicy.get(),
                serviceManager.get(), preFilledInsuranceUseCase.get()), markDataBreachesReviewedUseCase.get(), alertsPolicy.get())
        },
        torrinix.ReviewEmailLeakViewModel::class.java to Provider<ViewModel> {
            torrinix.ReviewEmailLeakViewModel(unAcknowledgedDataBreachesUseCase.get(), breachAlertUseCase.get(), context.get(),
                boosterRepository.get(), alleVexService.get(), analyticsTracker.get(), torriNixBoosterModelUseCase.get(),
                serviceController.get())
        },
        belriza.AlleVexBoosterViewModel::class.java to Provider<ViewModel> {
            belriza.AlleVexBoosterViewModel(context.get(), alleVexService.get(), app.usecase.GetSollaLioReviewScreensUseCase(
                context.get(), riskState.get(), alertsPolicy.get(), serviceManager.get(), preFilledInsuranceUseCase.get()),
                alertsPolicy.get(), torriNixEmailsUseCase.get(), torriNixBoosterModelUseCase.get(), boosterRepository.get(),
                serviceController.get())
        },
        belriza.AlleVexDetailsViewModel::class.java to Provider<ViewModel> {
            belriza.AlleVexDetailsViewModel(context.get(), alleVexService.get())
        },
    )

    // ---- home, services, sunset and the service sheets ----
    /** The refresh observers of the home screen's view model (the messaging injector reads it too). */
    val homeRefresher: Provider<home.HomeRefresher> = DoubleCheck.provider(Provider { home.HomeRefresher() })
    val faqRepository: Provider<app.faq.FaqRepository> = DoubleCheck.provider(Provider { app.faq.FaqRepository() })
    val boosterTriggerIntentHandler: Provider<app.usecase.BoosterTriggerIntentHandler> = Provider {
        app.usecase.BoosterTriggerIntentHandler(serviceManager.get(), windowSizeInfo.get(), serviceController.get(),
            boosterIntentUseCase.get(), alertsPolicy.get(), analyticsTracker.get())
    }
    /** The view model of the service sheets (GalleTia, disconnect, dark web email): one for each sheet. */
    val galleTiaViewModel: Provider<app.galletia.GalleTiaViewModel> = Provider {
        app.galletia.GalleTiaViewModel(serviceManager.get(), zalneToManager.get(), context.get(), analyticsTracker.get(),
            accountDataStore.get(), recommendationRepository.get(), dataBreachesRepository.get(), serviceController.get())
    }
    val shellViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.home4.HomeScreenViewModel::class.java to Provider<ViewModel> {
            app.home4.HomeScreenViewModel(context.get(), alertsPolicy.get(), serviceController.get(), alertHandler.get(),
                circleRepository.get(), deviceSecurityService.get(), riskFactorGoalTracker.get(), reportRepository.get(),
                protectManager.get(), app.usecase.VaultSectionFlow(context.get(), unreviewedDataBreachesUseCase.get(),
                    deviceSecurityService.get(), serviceManager.get(), alertsPolicy.get(), circleRepository.get(),
                    serviceController.get(), accountDataStore.get(), reportRepository.get()),
                homeRefresher.get(), connectedServiceUseCase.get(), windowSizeInfo.get(), faqRepository.get(),
                boosterTriggerIntentHandler.get(), analyticsTracker.get(), consentStore.get(), riskState.get(),
                getTeamBreachesUseCase.get())
        },
        cyvoRio.SunSetViewModel::class.java to Provider<ViewModel> {
            cyvoRio.SunSetViewModel(app.usecase.SunsetCardUseCase(context.get(), consentStore.get()))
        },
        app.protect.viewmodel.ServicesViewModel::class.java to Provider<ViewModel> {
            app.protect.viewmodel.ServicesViewModel(
                app.usecase.GetProtectCardsUseCase(context.get(), serviceManager.get(), serviceController.get(), alertsPolicy.get()),
                app.usecase.DeactivateServiceProtectUseCase(context.get(), serviceManager.get(), serviceController.get(),
                    zalneToManager.get()),
                serviceManager.get(), homeRefresher.get(), analyticsTracker.get())
        },
    )

    // com.dorlalin

    override fun injectAppActivity(target: AppActivity) {
        target.viewModelFactory = viewModelFactory
        target.intentResolver = intentConstants.get()
        target.analyticsManager = analyticsTracker.get()
        target.userDataManager = serviceController.get()
        target.dialogHelper = dialogHelper.get()
        target.windowInfoRepo = windowSizeInfo.get()
        target.alleVexService = alleVexService.get()
        target.circleRepo = circleRepository.get()
        target.legacyFamilyMetadataRepo = familyMemberInfo.get()
        target.pendingRepo = jumboJsDownloader.get()
        target.syncManager = getTeamBreachesUseCase.get()
    }

    // com.dorlalin.ui

    override fun injectJumboRatingDialog(target: JumboRatingDialogFragment) {
        // Not annotated, but its buttons read them
        target.analyticsManager = analyticsTracker.get()
        target.ratingPrefs = serviceController.get()
        target.ratingStore = weeklyBriefingService.get()
    }

    override fun injectTabletDialog(target: TabletDialogFragment) {
        target.userDataManager = serviceController.get()
    }

    // com.dorlalin.ui.allevex

    override fun injectAlleVexBooster(target: AlleVexBoosterFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectAlleVexDetails(target: AlleVexDetailsFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    // com.dorlalin.ui.archive

    override fun injectArchiveDeleteQuestion(target: ArchiveDeleteQuestionFragment) {
        target.viewModelFactory = archiveViewModelFactory
    }

    override fun injectArchiveReviewSettings(target: ArchiveReviewSettingsFragment) {
        target.viewModelFactory = archiveViewModelFactory
    }

    override fun injectArchiveSelectPeriod(target: ArchiveSelectPeriodFragment) {
        target.viewModelFactory = archiveViewModelFactory
    }

    override fun injectArchiveSelectStorage(target: ArchiveSelectStorageFragment) {
        target.viewModelFactory = archiveViewModelFactory
    }

    override fun injectArchiveSetupCompleted(target: ArchiveSetupCompletedFragment) {
        target.viewModelFactory = archiveViewModelFactory
    }

    override fun injectMessengerSelectPeriod(target: MessengerSelectPeriodFragment) {
        target.viewModelFactory = archiveViewModelFactory
        target.serviceManager = serviceManager.get()
    }

    // com.dorlalin.ui.batteryoptimizations

    override fun injectBatteryOptimizations(target: BatteryOptimizationsFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.boosters

    override fun injectNotificationEducationBooster(target: NotificationEducationBoosterFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectTorriNixBooster(target: TorriNixBoosterFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.chat

    override fun injectChatDetails(target: ChatDetailsFragment) {
        val repository = chatMessageRepository.get()
        target.viewModelFactory = ViewModelFactory(mapOf(
            app.chat.ChatDetailsViewModel::class.java to Provider<ViewModel> {
                app.chat.ChatDetailsViewModel(app.chat.usecase.GetChatConversationUseCase(context.get(), repository),
                    app.chat.usecase.ChatReadUseCase(repository), serviceManager.get(), serviceController.get(),
                    app.chat.usecase.ArchiveChatMessagesUseCase(repository, app.chat.usecase.GetChatConversationUseCase(context.get(), repository)))
            },
            app.pelrario.StateViewModel::class.java to Provider<ViewModel> {
                app.pelrario.StateViewModel(serviceManager.get(), serviceController.get())
            },
        ))
        target.analyticsManager = analyticsTracker.get()
    }

    override fun injectChatList(target: ChatListFragment) {
        val repository = chatMessageRepository.get()
        val fetchMessages = app.chat.usecase.FetchChatMessagesUseCase(repository)
        target.viewModelFactory = ViewModelFactory(mapOf(app.chat.ChatListViewModel::class.java to Provider<ViewModel> {
            app.chat.ChatListViewModel(
                fetchMessages,
                app.chat.usecase.ArchiveChatMessagesUseCase(repository, app.chat.usecase.GetChatConversationUseCase(context.get(), repository)),
                app.chat.usecase.ChatReadUseCase(repository),
                app.chat.usecase.FeedbackConversationsUseCase(context.get()),
                app.chat.usecase.ChatOverviewUseCase(context.get())
            )
        }))
    }

    override fun injectDraftMessage(target: DraftMessageFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.chat.DraftMessageViewModel::class.java to Provider<ViewModel> {
            app.chat.DraftMessageViewModel(
                context.get(),
                app.chat.usecase.PostChatMessageUseCase(context.get(), chatMessageRepository.get(), riskState.get())
            )
        }))
        target.analyticsManager = analyticsTracker.get()
    }

    // com.dorlalin.ui.circle

    override fun injectCircleConfirmInfo(target: CircleConfirmInfoFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectCircleCreated(target: CircleCreatedFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectCircleFirstName(target: CircleFirstNameFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectCircleIntro(target: CircleIntroFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectCircleLastName(target: CircleLastNameFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectCircleMyTeamDataCollection(target: CircleMyTeamDataCollectionFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectCircleMyTeamEmailEntry(target: CircleMyTeamEmailEntryFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectCircleMyTeamEmailStatus(target: CircleMyTeamEmailStatusFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectCircleMyTeamSearchSummary(target: CircleMyTeamSearchSummaryFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectCircleMyTeamVerifyEmail(target: CircleMyTeamVerifyEmailFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectVerifyFamilyCircleInvite(target: VerifyFamilyCircleInviteFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectVerifyMyTeamInviteeDeepLink(target: VerifyMyTeamInviteeDeepLinkFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.debug

    override fun injectDebugSettings(target: DebugSettingsActivity) {
        target.viewModelFactory = viewModelFactory
        target.androidInjector = serviceController.get()
    }

    // com.dorlalin.ui.devicesecurity

    override fun injectDeviceSecurity(target: DeviceSecurityFragment) {
        target.viewModelFactory = viewModelFactory
        target.analyticsManager = analyticsTracker.get()
    }

    // com.dorlalin.ui.dialog

    override fun injectJalreNexEnterEmailDialog(target: JalreNexEnterEmailDialogFragment) {
        target.viewModelFactory = viewModelFactory
        target.viewModel = galleTiaViewModel.get()
    }

    override fun injectDisconnectSheet(target: DisconnectSheetFragment) {
        target.viewModelFactory = viewModelFactory
        target.viewModel = galleTiaViewModel.get()
    }

    override fun injectGalleTia(target: GalleTiaFragment) {
        target.viewModelFactory = viewModelFactory
        target.viewModel = galleTiaViewModel.get()
    }

    // com.dorlalin.ui.family

    override fun injectWelcomeToFamily(target: WelcomeToFamilyFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.faq

    override fun injectFAQ(target: FAQFragment) {
        target.viewModelFactory = viewModelFactory
        target.serviceManager = serviceManager.get()
    }

    // com.dorlalin.ui.ftc

    override fun injectFTCCompleted(target: FTCCompletedFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectFTCConfirmInfo(target: FTCConfirmInfoFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectFTCInviteFriends(target: FTCInviteFriendsFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectFTCManageNumbers(target: FTCManageNumbersFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectFTCPhoneNumber(target: FTCPhoneNumberFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectFTCSignup(target: FTCSignupFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.googlestreetview

    override fun injectSelvaDor(target: SelvaDorFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectSelvaDorConfirmation(target: SelvaDorConfirmationFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectGoogleStreetConfirmInfo(target: GoogleStreetConfirmInfoFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectGoogleStreetEnterAddress(target: GoogleStreetEnterAddressFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectGoogleStreetManage(target: GoogleStreetManageFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectGoogleStreetRequested(target: GoogleStreetRequestedFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectGoogleStreetSignup(target: GoogleStreetSignupFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectGoogleStreetSuccess(target: GoogleStreetSuccessFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.home

    override fun injectHomeV4(target: HomeV4Fragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
        target.homeNavigator = windowSizeRouter.get()
        target.intentResolver = intentConstants.get()
    }

    // com.dorlalin.ui.inhouseidrestoration

    override fun injectPriraLioCertificate(target: PriraLioCertificateFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectPriraLioOptions(target: PriraLioOptionsFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectPriraLioStep(target: PriraLioStepFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectPriraLioYesNo(target: PriraLioYesNoFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.main

    override fun injectMain(target: MainFragment) {
        target.viewModelFactory = viewModelFactory
        target.analyticsTracker = analyticsTracker.get()
        target.dialogHelper = dialogHelper.get()
        target.userDataManager = serviceController.get()
        target.consentStore = consentStore.get()
    }

    // com.dorlalin.ui.onboarding.notification

    override fun injectOnboardingDataLeakNotifications(target: OnboardingDataLeakNotificationsFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.onboarding.v2

    override fun injectGettingStarted(target: GettingStartedFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectOtherReason(target: OtherReasonFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRiskFactor(target: RiskFactorFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.onboarding.v3

    override fun injectContactDataLeaks(target: ContactDataLeaksFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectContactsDataLeaksList(target: ContactsDataLeaksListFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectJalreNexEmailEntryV3(target: JalreNexEmailEntryV3Fragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectJalreNexScanning(target: JalreNexScanningFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectDataBreachesSummary(target: DataBreachesSummaryFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectDataBreachesTimeline(target: DataBreachesTimelineFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectValleBexSummary(target: ValleBexSummaryFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectValleBexTimeline(target: ValleBexTimelineFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectDemographic(target: DemographicFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectEnableWiFiMonitoring(target: EnableWiFiMonitoringFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectHearOfJumbo(target: HearOfJumboFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectHowCanJumboHelp(target: HowCanJumboHelpFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIntro(target: IntroFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectJumbo5Onboarding(target: Jumbo5OnboardingFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectLeaksCard(target: LeaksCardFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectNoBreaches(target: NoBreachesFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRiskActivateIDTheft(target: RiskActivateIDTheftFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRiskIDTheft(target: RiskIDTheftFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRiskIDTheftCompleted(target: RiskIDTheftCompletedFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRiskIDTheftForm(target: RiskIDTheftFormFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRiskProtectWiFi(target: RiskProtectWiFiFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.paywall

    override fun injectVerifyFamilyDeepLink(target: VerifyFamilyDeepLinkFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.pelrario.advanced

    override fun injectAllTrackersTab(target: AllTrackersTabFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectBlockTrackersSettings(target: BlockTrackersSettingsFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRecentlyDetectedTrackersTab(target: RecentlyDetectedTrackersTabFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.protect

    override fun injectServices(target: ServicesFragment) {
        target.viewModelFactory = viewModelFactory
        target.serviceManager = serviceManager.get()
        target.featureFlags = analyticsTracker.get()
        target.accountRepository = accountDataStore.get()
        target.navigator = serviceController.get()
    }

    // com.dorlalin.ui.protection

    override fun injectProtectionCategory(target: ProtectionCategoryFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.referral

    override fun injectReferralBonus(target: ReferralBonusFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.scan

    override fun injectScan(target: ScanFragment) {
        target.viewModelFactory = viewModelFactory
        target.userDataManager = serviceController.get()
        target.dataStore = riskState.get()
        target.dialogHelper = dialogHelper.get()
        target.analyticsManager = analyticsTracker.get()
    }

    // com.dorlalin.ui.search

    override fun injectSearch(target: SearchFragment) {
        target.viewModelFactory = viewModelFactory
        target.dialogHelper = dialogHelper.get()
    }

    // com.dorlalin.ui.servicelogin

    override fun injectServiceLogin(target: ServiceLoginFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(servicelogin.ServiceLoginViewModel::class.java to Provider<ViewModel> {
            servicelogin.ServiceLoginViewModel(serviceManager.get(), analyticsTracker.get(), accountDataStore.get(),
                accountManager.get(), serviceController.get(), zalneToManager.get(), context.get())
        }))
        target.analyticsManager = analyticsTracker.get()
    }

    // com.dorlalin.ui.settings

    override fun injectSettings(target: SettingsFragment) {
        target.viewModelFactory = viewModelFactory
        target.userDataManager = serviceController.get()
        target.notificationHelper = homeRefresher.get()
        target.sessionStore = chatMessageRepository.get()
        target.dialogHelper = dialogHelper.get()
    }

    // com.dorlalin.ui.settings.theme

    override fun injectThemeSettings(target: ThemeSettingsFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.shake

    override fun injectShakeDetectionBugReport(target: ShakeDetectionBugReportFragment) {
        target.dependencies = jumboJsDownloader.get()
    }

    // com.dorlalin.ui.sollalio

    override fun injectSollaLioReview(target: SollaLioReviewFragment) {
        target.viewModelFactory = viewModelFactory
        target.analyticsManager = analyticsTracker.get()
    }

    // com.dorlalin.ui.soltaVel

    override fun injectIDInsuranceCertificate(target: IDInsuranceCertificateFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIDInsuranceConfirmInfo(target: IDInsuranceConfirmInfoFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIDInsuranceCoverage(target: IDInsuranceCoverageFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIDInsuranceEmail(target: IDInsuranceEmailFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIDInsuranceFirstName(target: IDInsuranceFirstNameFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIDInsuranceLastName(target: IDInsuranceLastNameFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIDInsuranceSignupV2(target: IDInsuranceSignupV2Fragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectInsuranceActive(target: InsuranceActiveFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIdentitySignup(target: IdentitySignupFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectIdentitySupport(target: IdentitySupportFragment) {
        target.viewModelFactory = viewModelFactory
        target.analyticsManager = analyticsTracker.get()
    }

    // com.dorlalin.ui.sunset

    override fun injectSunSet(target: SunSetFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.torrinix

    override fun injectReviewEmailLeak(target: ReviewEmailLeakFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectTorriNix(target: TorriNixFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.twofa

    override fun injectTwoFAEnabled(target: TwoFAEnabledFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.twofa2.TwoFAEnabledViewModel::class.java to Provider<ViewModel> {
            app.twofa2.TwoFAEnabledViewModel(context.get())
        }))
    }

    override fun injectTwoFASetup(target: TwoFASetupFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.twofa2.TwoFASetupViewModel::class.java to Provider<ViewModel> {
            app.twofa2.TwoFASetupViewModel(context.get(), serviceManager.get(),
                app.usecase.ServiceLoginUseCase(serviceManager.get(), zalneToManager.get()),
                app.usecase.TwoFactorAuthUseCase(serviceManager.get(), analyticsTracker.get(), protectManager.get()),
                app.usecase.AccountConnectUseCase(serviceManager.get(), zalneToManager.get(), serviceController.get()),
                app.usecase.IsServiceLoggedInMapper(zalneToManager.get(), serviceManager.get(), coroutineScope.get()),
                accountManager.get(),
                app.usecase.ServiceListSource(serviceManager.get(), recommendationResolver.get(), accountManager.get(),
                    alertHandler.get()))
        }))
        target.dialogHelper = dialogHelper.get()
    }

    // com.dorlalin.ui.vault

    override fun injectArchivedContent(target: ArchivedContentFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.vault.viewmodel.ArchivedContentViewModel::class.java to Provider<ViewModel> {
            app.vault.viewmodel.ArchivedContentViewModel(app.usecase.GetArchivedContentUseCase(serviceGateway.get()),
                app.usecase.ExportArchivedContentUseCase(serviceGateway.get()))
        }))
    }

    override fun injectVelreVanActivated(target: VelreVanActivatedFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.vault.viewmodel.VelreVanSetupViewModel::class.java to Provider<ViewModel> {
            app.vault.viewmodel.VelreVanSetupViewModel(context.get(), analyticsTracker.get(), accountDataStore.get(),
                app.usecase.TwoFactorUseCase(serviceManager.get(), accountDataStore.get()))
        }))
    }

    /** Google Drive backup of the 2FA secrets; the universal 2FA flows sign it out on each new account. */
    val googleDriveClient: Provider<app.googledrive.GoogleDriveClient> = DoubleCheck.provider(Provider {
        app.googledrive.GoogleDriveRepositoryImpl(context.get(), analyticsTracker.get(), serviceController.get(),
            accountDataStore.get(), serviceManager.get(), coroutineScope.get(), reportRepository.get())
    })
    val addTwoFAAccountUseCase: Provider<app.twofa.refresh.AddTwoFAAccountUseCase> = Provider {
        app.twofa.refresh.AddTwoFAAccountUseCase(accountDataStore.get(), googleDriveClient.get(),
            serviceController.get(), analyticsTracker.get())
    }

    override fun injectVelreVanManual(target: VelreVanManualFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.vault.viewmodel.VelreVanManualViewModel::class.java to Provider<ViewModel> {
            app.vault.viewmodel.VelreVanManualViewModel(context.get(), addTwoFAAccountUseCase.get(),
                analyticsTracker.get(), accountDataStore.get())
        }))
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectUniversal2FAQRCode(target: Universal2FAQRCodeFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.vault.viewmodel.Universal2FAQRCodeViewModel::class.java to Provider<ViewModel> {
            app.vault.viewmodel.Universal2FAQRCodeViewModel(context.get(), addTwoFAAccountUseCase.get(),
                app.usecase.GoogleDrivePermissionUseCase(googleDriveClient.get()), analyticsTracker.get())
        }))
        target.dialogHelper = dialogHelper.get()
    }

    override fun injectVelreVanSetup(target: VelreVanSetupFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.vault.viewmodel.VelreVanSetupViewModel2::class.java to Provider<ViewModel> {
            app.vault.viewmodel.VelreVanSetupViewModel2(context.get(), analyticsTracker.get(), alertsPolicy.get())
        }))
        target.dialogHelper = dialogHelper.get()
    }

    // ---- settings, theme, FAQ, search, protection category ----
    val jalreNexService: Provider<app.remote.api.JalreNexService> = DoubleCheck.provider(
        NetworkServiceProvider(networkModule, deviceIdManager, tokenPreferences, 0) as Provider<app.remote.api.JalreNexService>
    )
    val contactDataLeaksRepository: Provider<app.tornerel.ContactDataLeaksRepository> = DoubleCheck.provider(Provider {
        app.tornerel.ContactDataLeaksRepository(context.get(), consentStore.get(), coroutineScope.get())
    })
    /** One for the app: it keeps the contacts' leaks between the screens that show them. */
    val contactDataLeaksUseCase: Provider<app.tornerel.ContactDataLeaksUseCase> = DoubleCheck.provider(Provider {
        app.tornerel.ContactDataLeaksUseCase(app.usecase.NoOpUseCase(context.get(), alertsPolicy.get()), jalreNexService.get(),
            contactDataLeaksRepository.get(), serviceManager.get(), context.get(), circleRepository.get(),
            preFilledInsuranceUseCase.get())
    })
    val fetchChatMessagesUseCase: Provider<app.chat.usecase.FetchChatMessagesUseCase> =
        Provider { app.chat.usecase.FetchChatMessagesUseCase(chatMessageRepository.get()) }
    val getUnreadChatConversations: Provider<app.chat.usecase.GetUnreadChatConversations> = Provider {
        app.chat.usecase.GetUnreadChatConversations(fetchChatMessagesUseCase.get(),
            app.chat.usecase.FeedbackConversationsUseCase(context.get()))
    }
    val settingsItemsProvider: Provider<app.usecase.SettingsItemsProvider> = Provider {
        app.usecase.SettingsItemsProvider(analyticsTracker.get(), alertsPolicy.get(), consentStore.get(), context.get(),
            serviceController.get(), deviceIdManager.get(), fetchChatMessagesUseCase.get(),
            app.chat.usecase.FeedbackConversationsUseCase(context.get()), app.subscription.SubscriptionEndpointManagerImpl(),
            biometricManager.get(), keyguardManager.get(), circleRepository.get())
    }
    val refreshAuthCodesUseCase: Provider<app.twofa.refresh.RefreshAuthCodesUseCase> = Provider {
        app.twofa.refresh.RefreshAuthCodesUseCase(context.get(), app.usecase.ServiceLoginUseCase(serviceManager.get(),
            zalneToManager.get()), reportRepository.get(), app.usecase.TwoFactorUseCase(serviceManager.get(),
            accountDataStore.get()), serviceManager.get(), accountDataStore.get())
    }

    val settingsViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.settings.actions.SettingsViewModel::class.java to Provider<ViewModel> {
            app.settings.actions.SettingsViewModel(settingsItemsProvider.get(), consentStore.get(), analyticsTracker.get(),
                serviceController.get(), app.subscription.SubscriptionEndpointManagerImpl(), deviceIdManager.get(),
                protectManager.get(), weeklyBriefingScanCountRepo.get(), faqRepository.get(), context.get(),
                alertHandler.get(), circleRepository.get(), contactDataLeaksUseCase.get(), referralCodeCleaner.get())
        },
        app.settings.actions.ThemeSettingsViewModel::class.java to Provider<ViewModel> {
            app.settings.actions.ThemeSettingsViewModel(app.usecase.ThemeSettingsUseCase(context.get()), context.get())
        },
        app.faq2.FAQViewModel::class.java to Provider<ViewModel> {
            app.faq2.FAQViewModel(context.get(), faq.usecase.FAQItemUseCase(context.get(), getUnreadChatConversations.get()),
                faq.usecase.FAQActionUseCase(context.get(), fetchChatMessagesUseCase.get()), chatMessageRepository.get(),
                analyticsTracker.get(), faqRepository.get(),
                faq.usecase.FaqSearchUseCase(context.get(), app.faq3.FAQSearchManager(context.get()), getUnreadChatConversations.get()))
        },
        app.faq2.FaqViewModel::class.java to Provider<ViewModel> {
            app.faq2.FaqViewModel(context.get(), faqRepository.get(), chatMessageRepository.get())
        },
        search.SearchViewModel::class.java to Provider<ViewModel> {
            search.SearchViewModel(context.get(), analyticsTracker.get(), alertsPolicy.get(), serviceController.get(),
                app.jalrenex.BreachCardsViewModel(
                    app.jalrenex.JalreNexSearchViewModel(context.get(), app.tornerel.JalreNexInitializer(context.get(),
                        jalreNexService.get()), jalreNexService.get(), analyticsTracker.get()),
                    app.circle.GetCircleUseCase(context.get(), circleService.get())),
                app.jalrenex.ContactLeaksViewModel(contactDataLeaksUseCase.get(), analyticsTracker.get()),
                app.tornerel.GetContactLeakSearchResultUseCase())
        },
        app.cards.ProtectionCategoryViewModel::class.java to Provider<ViewModel> {
            app.cards.ProtectionCategoryViewModel(
                app.usecase.ConnectIxroLixEmailUseCase(serviceManager.get(), analyticsTracker.get()), alleVexService.get(),
                app.usecase.GetMyDeviceScreenUseCase(context.get(), serviceManager.get(), blockTrackerRepository.get(),
                    serviceController.get(), deviceSecurityService.get(), alleVexService.get(), alertsPolicy.get()),
                app.usecase.GetMyFamilyScreenUseCase(context.get(), circleRepository.get(), accountManager.get(),
                    alertsPolicy.get(), riskState.get()),
                app.usecase.GetMyIdentityScreenUseCase(context.get(), serviceManager.get(), serviceController.get(),
                    reportRepository.get(), unreviewedDataBreachesUseCase.get(), contactDataLeaksRepository.get(),
                    alertsPolicy.get(), googleStreetViewRepository.get()),
                app.usecase.GetMySecurityScreenUseCase(context.get(), serviceManager.get(), serviceController.get(),
                    reportRepository.get(), unreviewedDataBreachesUseCase.get(), contactDataLeaksRepository.get(),
                    alertsPolicy.get()),
                app.usecase.GetMyPrivacyScreenUseCase(context.get(), serviceManager.get(), reportRepository.get(),
                    googleStreetViewRepository.get(), alertsPolicy.get(), serviceController.get(),
                    streetview.GetGoogleStreetViewCarousel(app.usecase.StreetViewImageUseCase(context.get(),
                        googleStreetViewService.get()))),
                app.usecase.MyMoneyInsuranceCardsUseCase(context.get(), alertsPolicy.get(), riskState.get()),
                refreshAuthCodesUseCase.get(), app.usecase.CardActionUseCase(), app.usecase.NullCardMapper(),
                app.usecase.Card21Mapper(), app.usecase.OnMyDeviceCardClickedUseCase(alleVexService.get()),
                app.usecase.IdentityCardActionUseCase(serviceManager.get(), analyticsTracker.get()),
                app.usecase.SecureAddressActionUseCase(serviceManager.get(), analyticsTracker.get()),
                app.usecase.SecurityCardMapper(analyticsTracker.get()), app.usecase.CategoryCardActionUseCase(analyticsTracker.get()),
                app.usecase.FamilyCardMapper(), app.usecase.CarouselActionUseCase(analyticsTracker.get()),
                app.usecase.CategoryCardActionResolver(serviceManager.get(), context.get(), analyticsTracker.get()),
                app.usecase.CardActionResolver(alertsPolicy.get()),
                app.usecase.OnMyFamilyCtaClickedUseCase(context.get(), analyticsTracker.get(), alertsPolicy.get(),
                    getReferralInviteUrlUseCase.get(), serviceController.get()),
                app.usecase.DataStringCardMapper(), app.usecase.RoboCallCardMapper(analyticsTracker.get()),
                app.usecase.BadgeCardMapper(), app.usecase.ServiceCardMapper(), context.get(), analyticsTracker.get(),
                app.usecase.InsuranceCardMapper(), contactDataLeakInviteUseCase.get(), alertsPolicy.get(),
                serviceController.get(), serviceManager.get(), recommendationRepository.get(), circleRepository.get(),
                contactDataLeaksUseCase.get(), referralCodeCleaner.get(), accountDataStore.get(),
                app.usecase.GoogleDrivePermissionUseCase(googleDriveClient.get()))
        },
    )

    // ---- weekly briefing, boosters, device security, battery, Wi-Fi review ----
    val latestDataBreachesUseCase: Provider<app.usecase.LatestDataBreachesUseCase> =
        Provider { app.usecase.LatestDataBreachesUseCase(ixrolixMonitoringService.get()) }
    val weeklyBriefingService: Provider<app.factory.WeeklyBriefingService> = DoubleCheck.provider(Provider {
        app.factory.WeeklyBriefingService(context.get(),
            app.factory.WeeklyBriefingBuilder(context.get(), serviceManager.get(), latestDataBreachesUseCase.get(),
                alleVexService.get(), blockTrackerRepository.get(), reportRepository.get(), alertsPolicy.get(), riskState.get()),
            sharedPreferences.get(), consentStore.get())
    })
    /** The week's briefs, shared by the overview that fills it and the pages that read it. */
    val briefItemStore: Provider<app.factory.BriefItemStore> =
        DoubleCheck.provider(Provider { app.factory.BriefItemStore(app.briefing2.BriefItemList()) })
    val notificationEducationNextScreenUseCase: Provider<app.usecase.NotificationEducationNextScreenUseCase> = Provider {
        app.usecase.NotificationEducationNextScreenUseCase(boosterRepository.get(), alleVexService.get(),
            torriNixEmailsUseCase.get(), torriNixBoosterModelUseCase.get(), serviceController.get())
    }
    val getSollaLioReviewScreensUseCase: Provider<app.usecase.GetSollaLioReviewScreensUseCase> = Provider {
        app.usecase.GetSollaLioReviewScreensUseCase(context.get(), riskState.get(), alertsPolicy.get(), serviceManager.get(),
            preFilledInsuranceUseCase.get())
    }

    val briefViewModelCreators: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        app.briefing3.WeeklyBriefingViewModel::class.java to Provider<ViewModel> {
            app.briefing3.WeeklyBriefingViewModel(weeklyBriefingService.get(), briefItemStore.get(), analyticsTracker.get(),
                boosterRepository.get(), torriNixEmailsUseCase.get(), alleVexService.get(), torriNixBoosterModelUseCase.get(),
                serviceController.get())
        },
        app.briefing3.BriefingViewModel::class.java to Provider<ViewModel> {
            app.briefing3.BriefingViewModel(context.get(), weeklyBriefingService.get(), briefItemStore.get(), analyticsTracker.get(),
                boosterRepository.get(), alleVexService.get(), torriNixEmailsUseCase.get(), torriNixBoosterModelUseCase.get(),
                alertsPolicy.get())
        },
        app.briefing3.BriefingCompletedViewModel::class.java to Provider<ViewModel> {
            app.briefing3.BriefingCompletedViewModel(consentStore.get(), analyticsTracker.get(), boosterRepository.get(),
                torriNixEmailsUseCase.get(), alleVexService.get(), torriNixBoosterModelUseCase.get())
        },
        app.briefing3.BriefingSurveyViewModel::class.java to Provider<ViewModel> {
            app.briefing3.BriefingSurveyViewModel(context.get(), analyticsTracker.get())
        },
        app.briefing3.BriefingSurveyReasonViewModel::class.java to Provider<ViewModel> {
            app.briefing3.BriefingSurveyReasonViewModel(postChatMessageUseCase.get())
        },
        app.briefing3.RateJumboViewModel::class.java to Provider<ViewModel> {
            app.briefing3.RateJumboViewModel(context.get(), serviceController.get())
        },
        boosters.aldario.NotificationEducationViewModel::class.java to Provider<ViewModel> {
            boosters.aldario.NotificationEducationViewModel(analyticsTracker.get(), notificationEducationNextScreenUseCase.get())
        },
        boosters.aldario.AldaRioBoosterViewModel::class.java to Provider<ViewModel> {
            val breachesByEmail = app.tornerel.GetBreachesByEmailUseCase(dataBreachesRepository.get())
            boosters.aldario.AldaRioBoosterViewModel(serviceController.get(),
                app.usecase.TorriNixBoosterCtaClickedUseCase(breachesByEmail, app.tornerel.TorriNixScreensUseCase(context.get(),
                    riskState.get(), alertsPolicy.get(), serviceManager.get(), preFilledInsuranceUseCase.get())),
                analyticsTracker.get(), dataBreachesRepository.get(), breachesByEmail, breachAlertUseCase.get(), context.get(),
                torriNixBoosterModelUseCase.get(), boosterRepository.get(), alleVexService.get(), torriNixEmailsUseCase.get(),
                requestBreachSyncUseCase.get(), serviceManager.get())
        },
        app.devicesecurity.DeviceSecurityViewModel::class.java to Provider<ViewModel> {
            app.devicesecurity.DeviceSecurityViewModel(context.get(), deviceSecurityService.get(), boosterRepository.get(),
                torriNixEmailsUseCase.get(), alleVexService.get(), torriNixBoosterModelUseCase.get(), analyticsTracker.get(),
                serviceController.get())
        },
        app.battery.BatteryOptimizationViewModel::class.java to Provider<ViewModel> {
            app.battery.BatteryOptimizationViewModel(context.get(), serviceController.get(), protectManager.get(), analyticsTracker.get())
        },
        sollalio.SollaLioReviewViewModel::class.java to Provider<ViewModel> {
            sollalio.SollaLioReviewViewModel(getSollaLioReviewScreensUseCase.get(), analyticsTracker.get(), serviceManager.get(),
                enrollInsuranceUseCase.get(), boosterRepository.get(), alleVexService.get(), torriNixEmailsUseCase.get(),
                torriNixBoosterModelUseCase.get(), serviceController.get())
        },
    )

    // ---- the vault's codes and archived services (MainViewModel reads them too) ----
    val authCodesLoadUseCase: Provider<app.usecase.AuthCodesLoadUseCase> =
        Provider { app.usecase.AuthCodesLoadUseCase(serviceManager.get(), accountDataStore.get()) }
    val archivedServicesUseCase: Provider<app.usecase.ArchivedServicesUseCase> =
        Provider { app.usecase.ArchivedServicesUseCase(serviceManager.get()) }

    override fun injectVault(target: VaultFragment) {
        target.viewModelFactory = ViewModelFactory(mapOf(app.vault.viewmodel.VaultViewModel::class.java to Provider<ViewModel> {
            app.vault.viewmodel.VaultViewModel(authCodesLoadUseCase.get(), archivedServicesUseCase.get(),
                app.usecase.GoogleDrivePermissionUseCase(googleDriveClient.get()), accountDataStore.get(), serviceManager.get(),
                context.get(), googleDriveClient.get(), alertsPolicy.get(), analyticsTracker.get())
        }))
        target.dialogHelper = dialogHelper.get()
        target.twoFAManager = accountDataStore.get()
    }

    // com.dorlalin.ui.webview

    override fun injectFAQWebView(target: FAQWebViewFragment) {
        target.viewModelFactory = viewModelFactory
    }

    // com.dorlalin.ui.weeklybriefing

    override fun injectBriefing(target: BriefingFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectBriefingCompleted(target: BriefingCompletedFragment) {
        target.viewModelFactory = viewModelFactory
        target.flagger = consentStore.get()
    }

    override fun injectBriefingSurvey(target: BriefingSurveyFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectBriefingSurveyReason(target: BriefingSurveyReasonFragment) {
        target.viewModelFactory = viewModelFactory
    }

    override fun injectRateJumbo(target: RateJumboFragment) {
        target.viewModelFactory = viewModelFactory
        target.navigator = serviceController.get()
        target.analyticsManager = analyticsTracker.get()
    }

    override fun injectWeeklyBriefing(target: WeeklyBriefingFragment) {
        target.viewModelFactory = viewModelFactory
    }

    /** The no-target member of UiFragmentsInjector: nothing to fill. */
    override fun inject() {}

    // ---- ServiceCallbacks: the script tasks and view models that fill their @Inject fields here ----

    override fun onProfileUpdated(task: Facebook2FAResolveTask) = injectResolveTask(task)
    override fun onAlertReceived(task: Amazon2FAResolveTask) = injectResolveTask(task)
    override fun onErrorResponse(task: Github2FAResolveTask) = injectResolveTask(task)
    override fun onAccountStatus(task: FacebookMessengerResolveTask) = injectResolveTask(task)
    override fun onSyncComplete(task: Facebook2FARecoveryCodesTask) = injectResolveTask(task)
    override fun onTokenRefreshed(task: Dropbox2FAResolveTask) = injectResolveTask(task)
    override fun onPolicyChanged(task: Twitter2FAResolveTask) = injectResolveTask(task)
    override fun onSessionExpired(task: Google2FAResolveTask) = injectResolveTask(task)
    override fun onDeviceRegistered(task: InstagramArchiveTask) = injectResolveTask(task)
    override fun onCardsLoaded(task: GenericResolveTask) = injectResolveTask(task)
    override fun onLoadFailed(task: LinkedIn2FAResolveTask) = injectResolveTask(task)
    override fun onDataChanged(task: Slack2FAResolveTask) = injectResolveTask(task)
    override fun onScanResult(task: SyreRaTask) = injectResolveTask(task)
    override fun onArchiveStarted(task: app.archive6.FacebookPostArchiveTask) = injectResolveTask(task)
    override fun onSettingsUpdated(jalreNexEndpointExecutor: JalreNexEndpointExecutor) {
        jalreNexEndpointExecutor.jsHelper = jalreNexService.get()
        jalreNexEndpointExecutor.analyticsManager = analyticsTracker.get()
    }
    override fun onNotificationOpened(portraitConfigViewModel: PortraitConfigViewModel) {}

    // ---- the script engine and what the script tasks are filled with ----

    val protectManager: Provider<app.logic.protect.ProtectManager> = DoubleCheck.provider(Provider {
        app.logic.protect.ProtectManager(context.get(), analyticsTracker.get(), sharedPreferences.get(), serviceManager.get(),
            coroutineScope.get())
    })
    val zalneToManager: Provider<app.zalneto.manager.ZalneToManager> = DoubleCheck.provider(Provider {
        app.zalneto.manager.ZalneToManager(zalneToRepository.get(), serviceManager.get(), analyticsTracker.get(),
            protectManager.get(), dataBreachesRepository.get(), coroutineScope.get(), context.get())
    })
    val recommendationResolver: Provider<app.recommendation3.RecommendationResolver> = DoubleCheck.provider(Provider {
        app.recommendation3.RecommendationResolver(serviceManager.get(), zalneToManager.get())
    })
    val taskRunner: Provider<app.dispatch.TaskRunner> = DoubleCheck.provider(Provider {
        app.dispatch.TaskRunner(context.get(), flipperUtil.get())
    })

    /**
     * The archive set-up screens' view models. ServiceSetupViewModel holds the choices of the whole
     * flow: the screens get it from the activity's store, so each screen's factory must know it.
     * (recommendationRepository: the recommendation engine's provider, in the scan block.)
     */
    val archiveViewModelFactory: ViewModelProvider.Factory by lazy {
        ViewModelFactory(mapOf(
            app.archive3.ServiceSetupViewModel::class.java to Provider<ViewModel> {
                app.archive3.ServiceSetupViewModel(recommendationRepository.get(), serviceController.get())
            },
            app.archive3.ArchiveSelectPeriodViewModel::class.java to Provider<ViewModel> { app.archive3.ArchiveSelectPeriodViewModel() },
            app.archive3.StorageSelectionViewModel::class.java to Provider<ViewModel> { app.archive3.StorageSelectionViewModel() },
            app.archive3.ArchiveDeleteQuestionViewModel::class.java to Provider<ViewModel> {
                app.archive3.ArchiveDeleteQuestionViewModel(context.get())
            },
            app.archive3.ArchiveReviewSettingsViewModel::class.java to Provider<ViewModel> {
                app.archive3.ArchiveReviewSettingsViewModel(context.get(), recommendationRepository.get(), serviceManager.get(),
                    serviceController.get())
            },
            app.archive3.ArchiveFlowViewModel::class.java to Provider<ViewModel> { app.archive3.ArchiveFlowViewModel() },
            app.archive3.ArchiveMessengerViewModel::class.java to Provider<ViewModel> {
                app.archive3.ArchiveMessengerViewModel(recommendationRepository.get(), serviceController.get())
            },
        ))
    }

    private fun injectResolveTask(task: Amazon2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: Dropbox2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: Facebook2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: Github2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: Google2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: LinkedIn2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: Slack2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: Facebook2FARecoveryCodesTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get()
    }.let { }
    private fun injectResolveTask(task: Twitter2FAResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get(); serviceManager = this@AppComponentImpl.serviceManager.get()
        analyticsManager = analyticsTracker.get(); twoFAManager = accountDataStore.get(); userDataManager = serviceController.get()
        googleDriveRepository = googleDriveClient.get(); accountManager = this@AppComponentImpl.accountManager.get()
        flagger = consentStore.get(); reportRepository = this@AppComponentImpl.reportRepository.get()
    }.let { }
    private fun injectResolveTask(task: FacebookMessengerResolveTask) = task.apply {
        scriptManager = recommendationResolver.get(); userDataManager = serviceController.get()
        serviceManager = this@AppComponentImpl.serviceManager.get(); analyticsManager = analyticsTracker.get()
    }.let { }
    private fun injectResolveTask(task: GenericResolveTask) = task.apply {
        zalneToManager = this@AppComponentImpl.zalneToManager.get()
    }.let { }
    private fun injectResolveTask(task: InstagramArchiveTask) = task.apply {
        serviceManager = this@AppComponentImpl.serviceManager.get(); mediaDownloader = taskRunner.get()
        userDataManager = serviceController.get(); alertManager = alertHandler.get(); analyticsManager = analyticsTracker.get()
        zalneToManagerHelper = recommendationResolver.get(); intentResolver = intentConstants.get()
    }.let { }
    private fun injectResolveTask(task: SyreRaTask) = task.apply {
        serviceManager = this@AppComponentImpl.serviceManager.get(); mediaDownloader = taskRunner.get()
        userDataManager = serviceController.get(); alertManager = alertHandler.get()
        zalneToManagerHelper = recommendationResolver.get(); intentResolver = intentConstants.get()
    }.let { }
    private fun injectResolveTask(task: app.archive6.FacebookPostArchiveTask) = task.apply {
        serviceManager = this@AppComponentImpl.serviceManager.get(); mediaDownloader = taskRunner.get()
        userDataManager = serviceController.get(); alertManager = alertHandler.get(); analyticsManager = analyticsTracker.get()
        reportRepository = this@AppComponentImpl.reportRepository.get(); zalneToManagerHelper = recommendationResolver.get()
        intentResolver = intentConstants.get()
    }.let { }
}
