/*
 * Builds a RiskFactorViewModel from sixteen injected sources held in fields, each typed by what it
 * yields. Each get() call reads one value from every source and passes them all to a new view
 * model, so each call returns a distinct instance. The constructor only stores its arguments, and
 * nothing is read until get() runs.
 */
package app.onboarding2;

import android.content.Context;

import app.usecase.RiskActionUseCase;
import app.analytics2.AnalyticsTracker;
import app.riskfactor.RiskFactorCoordinator;
import app.di3.ServiceManager;
import app.usecase.PreFilledInsuranceUseCase;
import app.riskfactor.RiskFactorGoalTracker;
import app.riskfactor.RiskFactorScreenBuilder;
import app.riskfactor.RiskModelPreferences;
import app.tornerel.BreachesRiskUseCase;
import app.usecase.JalreNexMonitoringUseCase;
import app.analytics.DeviceIdManager;
import app.usecase.EmailAliasUseCase;
import app.usecase.FinishLaterUseCase;
import app.usecase.insurance.EnrollInsuranceUseCase;
import app.allevex.dao.AlleVexService;

public final class RiskFactorViewModelProvider implements hj.a_2 {
    /**
     * Field names do not describe what they hold; go by the generic type. For example, context
     * provides EnrollInsuranceUseCase and preferences provides JalreNexMonitoringUseCase.
     */
    public final hj.a_2<AnalyticsTracker> analytics;
    public final hj.a_2<BreachesRiskUseCase> contactsRepository;
    public final hj.a_2<EnrollInsuranceUseCase> context;
    public final hj.a_2<ServiceManager> deviceInfo;
    public final hj.a_2<Context> headerRepository;
    public final hj.a_2<RiskFactorScreenBuilder> insuranceCache;
    public final hj.a_2<DeviceIdManager> insuranceRepository;
    public final hj.a_2<JalreNexMonitoringUseCase> preferences;
    public final hj.a_2<FinishLaterUseCase> repository;
    public final hj.a_2<PreFilledInsuranceUseCase> riskRepository;
    public final hj.a_2<RiskModelPreferences> scheduler;
    public final hj.a_2<AlleVexService> subscriptionRepository;
    public final hj.a_2<RiskActionUseCase> surveyTracker;
    public final hj.a_2<RiskFactorCoordinator> timelineTracker;
    public final hj.a_2<RiskFactorGoalTracker> vaultRepository;
    public final hj.a_2<EmailAliasUseCase> vaultStateRepository;

    @Override
    public final Object get() {
        // Values go in this order: FinishLaterUseCase, AnalyticsTracker, DeviceIdManager,
        // JalreNexMonitoringUseCase, RiskActionUseCase, RiskFactorCoordinator, Context,
        // ServiceManager, RiskFactorScreenBuilder, RiskFactorGoalTracker, RiskModelPreferences,
        // PreFilledInsuranceUseCase, AlleVexService, BreachesRiskUseCase, EmailAliasUseCase,
        // EnrollInsuranceUseCase.
        return new RiskFactorViewModel(this.repository.get(), this.analytics.get(), this.insuranceRepository.get(), this.preferences.get(), this.surveyTracker.get(), this.timelineTracker.get(), this.headerRepository.get(), this.deviceInfo.get(), this.insuranceCache.get(), this.vaultRepository.get(), this.scheduler.get(), this.riskRepository.get(), this.subscriptionRepository.get(), this.contactsRepository.get(), this.vaultStateRepository.get(), this.context.get());
    }

    /**
     * Parameters come in the same order in which get() passes values on, not in the alphabetical
     * field order; when adding a dependency, keep both lists aligned.
     */
    public RiskFactorViewModelProvider(hj.a_2<FinishLaterUseCase> repository, hj.a_2<AnalyticsTracker> analytics,
            hj.a_2<DeviceIdManager> insuranceRepository, hj.a_2<JalreNexMonitoringUseCase> preferences,
            hj.a_2<RiskActionUseCase> surveyTracker, hj.a_2<RiskFactorCoordinator> timelineTracker,
            hj.a_2<Context> headerRepository, hj.a_2<ServiceManager> deviceInfo,
            hj.a_2<RiskFactorScreenBuilder> insuranceCache, hj.a_2<RiskFactorGoalTracker> vaultRepository,
            hj.a_2<RiskModelPreferences> scheduler, hj.a_2<PreFilledInsuranceUseCase> riskRepository,
            hj.a_2<AlleVexService> subscriptionRepository, hj.a_2<BreachesRiskUseCase> contactsRepository,
            hj.a_2<EmailAliasUseCase> vaultStateRepository, hj.a_2<EnrollInsuranceUseCase> context) {
        // Each argument goes to the field of the same name, so the mapping from type to field is
        // fixed here.
        this.repository = repository;
        this.analytics = analytics;
        this.insuranceRepository = insuranceRepository;
        this.preferences = preferences;
        this.surveyTracker = surveyTracker;
        this.timelineTracker = timelineTracker;
        this.headerRepository = headerRepository;
        this.deviceInfo = deviceInfo;
        this.insuranceCache = insuranceCache;
        this.vaultRepository = vaultRepository;
        this.scheduler = scheduler;
        this.riskRepository = riskRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.contactsRepository = contactsRepository;
        this.vaultStateRepository = vaultStateRepository;
        // No argument is checked for null; a null one fails only when get() calls it.
        this.context = context;
    }
}
