/*
 * Builds HomeScreenViewModel instances from nineteen injected providers, one per constructor
 * argument. The constructor only stores the providers; nothing is resolved until get, which asks
 * every provider for its value and passes the results straight to the HomeScreenViewModel
 * constructor. Because a new view model is made on each get call and each provider is queried
 * again each time, whether two view models share a dependency is decided by that dependency's
 * provider, not by this factory.
 */
package app.home4;

import android.content.Context;
import app.alerts.AlertsPolicy;
import app.alerts2.AlertHandler;
import app.analytics.AnalyticsProvider;
import app.analytics2.AnalyticsTracker;
import app.circle.GetTeamBreachesUseCase;
import app.faq.FaqRepository;
import app.injection.ConsentStore;
import app.providers.ConnectedServiceUseCaseFactory;
import app.providers2.RiskStateFactory;
import app.report.ReportRepository;
import app.riskfactor.RiskFactorGoalTracker;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.usecase.BoosterTriggerIntentHandler;
import app.usecase.VaultSectionFlow;
import app.usecase.insurance.ConnectedServiceUseCase;
import app.windowsize.WindowSizeInfo;
import circle.repo.CircleRepository;
import devicesecurity.DeviceSecurityService;
import home.HomeRefresher;
import inject.Provider;

public final class HomeScreenViewModel_Factory implements Provider {
    public final Provider<AlertHandler> alertHandlerProvider;
    public final Provider<CircleRepository> circleRepositoryProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<BoosterTriggerIntentHandler> boosterTriggerIntentHandlerProvider;
    public final Provider<DeviceSecurityService> deviceSecurityServiceProvider;
    public final Provider<AnalyticsProvider> analyticsProvider;
    public final Provider<ServiceController> serviceControllerProvider;
    public final Provider<ReportRepository> reportRepositoryProvider;
    public final Provider<ConnectedServiceUseCase> connectedServiceUseCaseProvider;
    public final Provider<FaqRepository> faqRepositoryProvider;
    public final Provider<GetTeamBreachesUseCase> getTeamBreachesUseCaseProvider;
    public final Provider<RiskFactorGoalTracker> riskFactorGoalTrackerProvider;
    /**
     * Supplies a ConsentStore, passed as the seventeenth view model argument, between the
     * analytics tracker and the risk state.
     */
    public final Provider<ConsentStore> billingProvider;
    public final Provider<VaultSectionFlow> vaultSectionFlowProvider;
    public final Provider<HomeRefresher> homeRefresherProvider;
    public final Provider<WindowSizeInfo> windowSizeInfoProvider;
    public final Provider<RiskState> riskStateProvider;
    public final Provider<AlertsPolicy> alertsPolicyProvider;

    /**
     * Parameters arrive in the view model's argument order, not the field order above. Two of them
     * are concrete factory types, ConnectedServiceUseCaseFactory and RiskStateFactory; since they
     * are stored in Provider fields they must implement Provider, and get calls their get like the
     * rest. Adding a view model dependency means adding a field, a parameter here, an assignment,
     * and a get call in the matching position below.
     */
    public HomeScreenViewModel_Factory(Provider contextProvider, Provider alertsPolicyProvider, Provider serviceControllerProvider, Provider alertHandlerProvider, Provider circleRepositoryProvider, Provider deviceSecurityServiceProvider, Provider riskFactorGoalTrackerProvider, Provider reportRepositoryProvider, Provider analyticsProvider, Provider vaultSectionFlowProvider, Provider homeRefresherProvider, ConnectedServiceUseCaseFactory connectedServiceUseCaseProvider, Provider windowSizeInfoProvider, Provider faqRepositoryProvider, Provider boosterTriggerIntentHandlerProvider, Provider analyticsTrackerProvider, Provider billingProvider, RiskStateFactory riskStateProvider, Provider getTeamBreachesUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.alertsPolicyProvider = alertsPolicyProvider;
        this.serviceControllerProvider = serviceControllerProvider;
        this.alertHandlerProvider = alertHandlerProvider;
        this.circleRepositoryProvider = circleRepositoryProvider;
        this.deviceSecurityServiceProvider = deviceSecurityServiceProvider;
        this.riskFactorGoalTrackerProvider = riskFactorGoalTrackerProvider;
        this.reportRepositoryProvider = reportRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.vaultSectionFlowProvider = vaultSectionFlowProvider;
        this.homeRefresherProvider = homeRefresherProvider;
        this.connectedServiceUseCaseProvider = connectedServiceUseCaseProvider;
        this.windowSizeInfoProvider = windowSizeInfoProvider;
        this.faqRepositoryProvider = faqRepositoryProvider;
        this.boosterTriggerIntentHandlerProvider = boosterTriggerIntentHandlerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.billingProvider = billingProvider;
        this.riskStateProvider = riskStateProvider;
        this.getTeamBreachesUseCaseProvider = getTeamBreachesUseCaseProvider;
    }

    @Override
    public final Object get() {
        // The order of these get calls must match HomeScreenViewModel's parameter order exactly:
        // swapping two neighbours of the same type would still compile and pass the wrong value.
        // Each provider's get runs once per call, left to right, so a provider that throws stops
        // construction before the view model exists.
        return new HomeScreenViewModel(contextProvider.get(), alertsPolicyProvider.get(), serviceControllerProvider.get(), alertHandlerProvider.get(), circleRepositoryProvider.get(), deviceSecurityServiceProvider.get(), riskFactorGoalTrackerProvider.get(), reportRepositoryProvider.get(), analyticsProvider.get(), vaultSectionFlowProvider.get(), homeRefresherProvider.get(), connectedServiceUseCaseProvider.get(), windowSizeInfoProvider.get(), faqRepositoryProvider.get(), boosterTriggerIntentHandlerProvider.get(), analyticsTrackerProvider.get(), billingProvider.get(), riskStateProvider.get(), getTeamBreachesUseCaseProvider.get());
    }
}
