/*
 * Builds one of two components from twelve injected providers, chosen by the switchId fixed at
 * construction. A switchId of 0 yields an AlertManagerImpl, and every other value yields a
 * RecommendationRepositoryImpl. In both branches each constructor gets one dependency from every
 * provider, read in field order, so callers must pair the providers they pass with the id they
 * choose.
 */
package app.alerts2;

import android.content.Context;
import android.content.SharedPreferences;

import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.archive.ServiceGateway;
import app.tornerel.BreachAlertUseCase;
import app.di3.ServiceManager;
import app.factory.WeeklyBriefingService;
import intents.IntentConstants;
import app.zalneto.manager.ZalneToManager;
import app.logic.protect.ProtectManager;
import app.recommendation.RecommendationRepositoryImpl;
import app.report.ReportRepository;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.usecase.DefaultNotificationUseCase;
import app.usecase.LatestDataBreachesUseCase;
import app.usecase.ServiceListSource;

import kotlinx.coroutines.CoroutineScope;

/**
 * Every get() builds a new instance, since both branches use new and nothing is cached here, so
 * any sharing of the result has to come from outside.
 */
public final class ComponentFactory implements javax.inject.Provider {
    public final javax.inject.Provider sharedPrefsProvider;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider recommendationProvider;
    public final javax.inject.Provider trackerProvider;
    public final javax.inject.Provider databaseProvider;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider analyticsProvider;
    public final javax.inject.Provider featureProvider;
    public final javax.inject.Provider dispatcherProvider;
    public final javax.inject.Provider cacheProvider;
    public final javax.inject.Provider repositoryProvider;
    public final javax.inject.Provider bundleProvider;
    /**
     * Set once at construction and only compared with 0, so values such as 1, 7 or -1 all build a
     * RecommendationRepositoryImpl.
     */
    public final int switchId;

    @Override
    public final Object get() {
        int caseId = this.switchId;
        javax.inject.Provider bundleProvider = this.bundleProvider;
        javax.inject.Provider repositoryProvider = this.repositoryProvider;
        javax.inject.Provider cacheProvider = this.cacheProvider;
        javax.inject.Provider dispatcherProvider = this.dispatcherProvider;
        javax.inject.Provider featureProvider = this.featureProvider;
        javax.inject.Provider analyticsProvider = this.analyticsProvider;
        javax.inject.Provider networkProvider = this.networkProvider;
        javax.inject.Provider databaseProvider = this.databaseProvider;
        javax.inject.Provider trackerProvider = this.trackerProvider;
        javax.inject.Provider recommendationProvider = this.recommendationProvider;
        javax.inject.Provider contextProvider = this.contextProvider;
        javax.inject.Provider sharedPrefsProvider = this.sharedPrefsProvider;
        // The same providers feed a different component depending on switchId.
        switch (caseId) {
            case 0:
                // The twelve get() calls all run before construction, so a provider that throws
                // stops the build with nothing created.
                SharedPreferences sharedPreferences = (SharedPreferences) sharedPrefsProvider.get();
                Context context = (Context) contextProvider.get();
                ServiceManager serviceManager = (ServiceManager) recommendationProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) trackerProvider.get();
                IntentConstants intentConstants = (IntentConstants) databaseProvider.get();
                AlertsPolicy alertsPolicy = (AlertsPolicy) networkProvider.get();
                ServiceController serviceController = (ServiceController) analyticsProvider.get();
                WeeklyBriefingService weeklyBriefingService = (WeeklyBriefingService) featureProvider.get();
                // Here dispatcherProvider yields the CoroutineScope, while in the default branch
                // it yields an AlertHandler and bundleProvider yields the scope.
                CoroutineScope coroutineScope = (CoroutineScope) dispatcherProvider.get();
                RiskState riskState = (RiskState) cacheProvider.get();
                DefaultNotificationUseCase defaultNotificationUseCase = (DefaultNotificationUseCase) repositoryProvider.get();
                LatestDataBreachesUseCase latestDataBreachesUseCase = (LatestDataBreachesUseCase) bundleProvider.get();
                // Each call returns a separate AlertManagerImpl holding whatever its providers
                // returned at that moment.
                return new AlertManagerImpl(sharedPreferences, context, serviceManager, analyticsTracker, intentConstants, alertsPolicy, serviceController, weeklyBriefingService, coroutineScope, riskState, defaultNotificationUseCase, latestDataBreachesUseCase);
            default:
                // Here sharedPrefsProvider supplies a Context and contextProvider a
                // ZalneToManager. Each field's meaning depends on switchId.
                Context context2 = (Context) sharedPrefsProvider.get();
                ZalneToManager zalneToManager = (ZalneToManager) contextProvider.get();
                ServiceManager serviceManager2 = (ServiceManager) recommendationProvider.get();
                ServiceController serviceController2 = (ServiceController) trackerProvider.get();
                ServiceGateway serviceGateway = (ServiceGateway) databaseProvider.get();
                ReportRepository reportRepository = (ReportRepository) networkProvider.get();
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) analyticsProvider.get();
                ProtectManager protectManager = (ProtectManager) featureProvider.get();
                // The repository's AlertHandler comes from dispatcherProvider, so the alert
                // component it uses is whatever that provider supplies.
                AlertHandler alertHandler = (AlertHandler) dispatcherProvider.get();
                ServiceListSource serviceListSource = (ServiceListSource) cacheProvider.get();
                BreachAlertUseCase breachAlertUseCase = (BreachAlertUseCase) repositoryProvider.get();
                CoroutineScope coroutineScope2 = (CoroutineScope) bundleProvider.get();
                // Like case 0, this returns a fresh RecommendationRepositoryImpl on every call.
                return new RecommendationRepositoryImpl(context2, zalneToManager, serviceManager2, serviceController2, serviceGateway, reportRepository, analyticsTracker2, protectManager, alertHandler, serviceListSource, breachAlertUseCase, coroutineScope2);
        }
    }

    /**
     * Parameters map to fields by position: provider goes to sharedPrefsProvider, provider2 to
     * contextProvider, and so on up to provider12 and bundleProvider; nothing is checked for null
     * here, so a null provider only fails once get() reaches it.
     */
    public ComponentFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, int switchId) {
        this.switchId = switchId;
        this.sharedPrefsProvider = provider;
        this.contextProvider = provider2;
        this.recommendationProvider = provider3;
        this.trackerProvider = provider4;
        this.databaseProvider = provider5;
        this.networkProvider = provider6;
        this.analyticsProvider = provider7;
        this.featureProvider = provider8;
        this.dispatcherProvider = provider9;
        this.cacheProvider = provider10;
        this.repositoryProvider = provider11;
        this.bundleProvider = provider12;
    }
}
