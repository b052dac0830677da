/*
 * Builds a ScanViewModel from eighteen injected providers. The constructor stores each provider in
 * a field. Each call to get asks every provider for a value and passes them, in the constructor's
 * parameter order, to a new ScanViewModel. Most field names do not match the types they hold, so
 * the code pairs values by constructor position, not by name. Three parameters are concrete
 * factory types that are stored as providers.
 */
package scan;

import android.content.Context;

import javax.inject.Provider;

import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.breach.DataBreachesRepository;
import app.breachalertmodule.BreachAlertUseCaseFactory;
import app.tornerel.BreachAlertUseCase;
import app.tornerel.MarkDataBreachesReviewedUseCase;
import app.di3.ServiceManager;
import app.zalneto.manager.ZalneToManager;
import app.recommendation.RecommendationRepository;
import app.recommendation3.RecommendationResolver;
import app.report.ReportRepository;
import app.riskfactor.RiskFactorCoordinator;
import app.riskfactor.RiskFactorGoalTracker;
import app.riskstate.RiskState;
import app.riskstatemodule.RiskStateFactory;
import app.service.ServiceController;
import app.usecase.IsServiceLoggedInMapper;
import app.usecase.ServiceListSource;
import account.AccountManager;
import app.archive.ServiceListSourceFactory;

public final class ScanViewModelFactory implements Provider {
    /**
     * Holds AlertsPolicy despite its name; other fields are mismatched the same way, for example
     * remoteConfig holds ReportRepository and eventLogger holds ServiceListSource.
     */
    public final Provider<AlertsPolicy> breachRepository;
    public final Provider<RecommendationRepository> checkupRepository;
    public final Provider<Context> appContext;
    public final Provider<AnalyticsTracker> analyticsTracker;
    public final Provider<AccountManager> subscriptionManager;
    public final Provider<RiskState> preferenceStore;
    public final Provider<ZalneToManager> riskFactorProvider;
    public final Provider<DataBreachesRepository> scanResultStore;
    public final Provider<RiskFactorCoordinator> recommendationRepository;
    public final Provider<RiskFactorGoalTracker> recommendationProvider;
    public final Provider<ReportRepository> remoteConfig;
    public final Provider<MarkDataBreachesReviewedUseCase> restorationRepository;
    public final Provider<RecommendationResolver> passwordRepository;
    public final Provider<BreachAlertUseCase> insuranceRepository;
    public final Provider<IsServiceLoggedInMapper> workScheduler;
    public final Provider<ServiceController> settingsStore;
    public final Provider<ServiceListSource> eventLogger;
    public final Provider<ServiceManager> privacyRepository;

    /**
     * Parameter order is the order get passes values to ScanViewModel. Reordering parameters, or
     * swapping which field a parameter is stored in, changes which dependency lands in which
     * ScanViewModel slot.
     */
    public ScanViewModelFactory(Provider serviceManager, Provider recommendationRepository, Provider alertsPolicy, Provider serviceController, Provider context, Provider analyticsTracker, Provider accountManager, RiskStateFactory riskState, Provider zalneToManager, Provider reportRepository, Provider recommendationResolver, Provider riskFactorGoalTracker, Provider riskFactorCoordinator, Provider dataBreachesRepository, Provider markDataBreachesReviewedUseCase, BreachAlertUseCaseFactory breachAlertUseCase, Provider isServiceLoggedInMapper, ServiceListSourceFactory serviceListSource) {
        this.privacyRepository = serviceManager;
        this.checkupRepository = recommendationRepository;
        this.breachRepository = alertsPolicy;
        this.settingsStore = serviceController;
        this.appContext = context;
        this.analyticsTracker = analyticsTracker;
        this.subscriptionManager = accountManager;
        // A RiskStateFactory stored as a Provider of RiskState; insuranceRepository and
        // eventLogger likewise take BreachAlertUseCaseFactory and ServiceListSourceFactory.
        this.preferenceStore = riskState;
        this.riskFactorProvider = zalneToManager;
        this.remoteConfig = reportRepository;
        this.passwordRepository = recommendationResolver;
        this.recommendationProvider = riskFactorGoalTracker;
        this.recommendationRepository = riskFactorCoordinator;
        this.scanResultStore = dataBreachesRepository;
        this.restorationRepository = markDataBreachesReviewedUseCase;
        this.insuranceRepository = breachAlertUseCase;
        this.workScheduler = isServiceLoggedInMapper;
        this.eventLogger = serviceListSource;
    }

    @Override
    public final Object get() {
        // Every call builds a new view model and calls get on all eighteen providers. Whether
        // dependencies are shared between view models depends on what each provider returns.
        return new ScanViewModel(this.privacyRepository.get(), this.checkupRepository.get(), this.breachRepository.get(), this.settingsStore.get(), this.appContext.get(), this.analyticsTracker.get(), this.subscriptionManager.get(), this.preferenceStore.get(), this.riskFactorProvider.get(), this.remoteConfig.get(), this.passwordRepository.get(), this.recommendationProvider.get(), this.recommendationRepository.get(), this.scanResultStore.get(), this.restorationRepository.get(), this.insuranceRepository.get(), this.workScheduler.get(), this.eventLogger.get());
    }
}
