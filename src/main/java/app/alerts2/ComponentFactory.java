package app.alerts2;

import android.content.Context;
import android.content.SharedPreferences;

import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.archive.ServiceGateway;
import app.tornerel.BreachAlertUseCase;
import app.di3.ServiceManager;
import app.factory.WeeklyBriefingService;
import app.intents.IntentConstants;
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
 * Builds one of two components from twelve providers. Each get() call makes a new instance and
 * calls get() on every provider.
 */
public final class ComponentFactory implements hj.a_2 {
    public final hj.a_2 sharedPrefsProvider;
    public final hj.a_2 contextProvider;
    public final hj.a_2 recommendationProvider;
    public final hj.a_2 trackerProvider;
    public final hj.a_2 databaseProvider;
    public final hj.a_2 networkProvider;
    public final hj.a_2 analyticsProvider;
    public final hj.a_2 featureProvider;
    public final hj.a_2 dispatcherProvider;
    public final hj.a_2 cacheProvider;
    public final hj.a_2 repositoryProvider;
    public final hj.a_2 bundleProvider;
    /**
     * 0 builds AlertManagerImpl; any other value, including negatives, builds
     * RecommendationRepositoryImpl.
     */
    public final int switchId;

    @Override
    public final Object get() {
        int caseId = this.switchId;
        hj.a_2 bundleProvider = this.bundleProvider;
        hj.a_2 repositoryProvider = this.repositoryProvider;
        hj.a_2 cacheProvider = this.cacheProvider;
        hj.a_2 dispatcherProvider = this.dispatcherProvider;
        hj.a_2 featureProvider = this.featureProvider;
        hj.a_2 analyticsProvider = this.analyticsProvider;
        hj.a_2 networkProvider = this.networkProvider;
        hj.a_2 databaseProvider = this.databaseProvider;
        hj.a_2 trackerProvider = this.trackerProvider;
        hj.a_2 recommendationProvider = this.recommendationProvider;
        hj.a_2 contextProvider = this.contextProvider;
        hj.a_2 sharedPrefsProvider = this.sharedPrefsProvider;
        // The same providers feed a different component depending on switchId.
        switch (caseId) {
            case 0:
                // Providers are read in field order. A provider whose value does not match its
                // cast fails with ClassCastException.
                SharedPreferences sharedPreferences = (SharedPreferences) sharedPrefsProvider.get();
                Context context = (Context) contextProvider.get();
                ServiceManager serviceManager = (ServiceManager) recommendationProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) trackerProvider.get();
                IntentConstants intentConstants = (IntentConstants) databaseProvider.get();
                AlertsPolicy alertsPolicy = (AlertsPolicy) networkProvider.get();
                ServiceController serviceController = (ServiceController) analyticsProvider.get();
                WeeklyBriefingService weeklyBriefingService = (WeeklyBriefingService) featureProvider.get();
                CoroutineScope coroutineScope = (CoroutineScope) dispatcherProvider.get();
                RiskState riskState = (RiskState) cacheProvider.get();
                DefaultNotificationUseCase defaultNotificationUseCase = (DefaultNotificationUseCase) repositoryProvider.get();
                LatestDataBreachesUseCase latestDataBreachesUseCase = (LatestDataBreachesUseCase) bundleProvider.get();
                // Argument order must match the AlertManagerImpl constructor. Several parameters
                // share types, so a swap may still compile.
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
                // The repository receives an AlertHandler taken from dispatcherProvider, so it
                // depends on whatever that provider supplies.
                AlertHandler alertHandler = (AlertHandler) dispatcherProvider.get();
                ServiceListSource serviceListSource = (ServiceListSource) cacheProvider.get();
                BreachAlertUseCase breachAlertUseCase = (BreachAlertUseCase) repositoryProvider.get();
                CoroutineScope coroutineScope2 = (CoroutineScope) bundleProvider.get();
                // Argument order must match the RecommendationRepositoryImpl constructor. A swap
                // of two same-typed providers would go unnoticed.
                return new RecommendationRepositoryImpl(context2, zalneToManager, serviceManager2, serviceController2, serviceGateway, reportRepository, analyticsTracker2, protectManager, alertHandler, serviceListSource, breachAlertUseCase, coroutineScope2);
        }
    }

    /**
     * The providers map to fields strictly by position: provider goes to sharedPrefsProvider, and
     * so on through provider12 to bundleProvider.
     */
    public ComponentFactory(hj.a_2 provider, hj.a_2 provider2, hj.a_2 provider3, hj.a_2 provider4, hj.a_2 provider5, hj.a_2 provider6, hj.a_2 provider7, hj.a_2 provider8, hj.a_2 provider9, hj.a_2 provider10, hj.a_2 provider11, hj.a_2 provider12, int switchId) {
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
