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

/**
 * Each get builds a new RiskFactorViewModel, resolving every dependency from its provider at that
 * moment.
 */
public final class RiskFactorViewModelProvider implements javax.inject.Provider {
    /**
     * Field names do not describe what they hold; go by the generic type. For example, context
     * provides EnrollInsuranceUseCase and preferences provides JalreNexMonitoringUseCase.
     */
    public final javax.inject.Provider<AnalyticsTracker> analytics;
    public final javax.inject.Provider<BreachesRiskUseCase> contactsRepository;
    public final javax.inject.Provider<EnrollInsuranceUseCase> context;
    public final javax.inject.Provider<ServiceManager> deviceInfo;
    public final javax.inject.Provider<Context> headerRepository;
    public final javax.inject.Provider<RiskFactorScreenBuilder> insuranceCache;
    public final javax.inject.Provider<DeviceIdManager> insuranceRepository;
    public final javax.inject.Provider<JalreNexMonitoringUseCase> preferences;
    public final javax.inject.Provider<FinishLaterUseCase> repository;
    public final javax.inject.Provider<PreFilledInsuranceUseCase> riskRepository;
    public final javax.inject.Provider<RiskModelPreferences> scheduler;
    public final javax.inject.Provider<AlleVexService> subscriptionRepository;
    public final javax.inject.Provider<RiskActionUseCase> surveyTracker;
    public final javax.inject.Provider<RiskFactorCoordinator> timelineTracker;
    public final javax.inject.Provider<RiskFactorGoalTracker> vaultRepository;
    public final javax.inject.Provider<EmailAliasUseCase> vaultStateRepository;

    @Override
    public final Object get() {
        // Arguments follow the constructor's parameter order, not the field order. Reordering
        // them, or swapping two providers of compatible types, changes which dependency reaches
        // which view model parameter.
        return new RiskFactorViewModel(this.repository.get(), this.analytics.get(), this.insuranceRepository.get(), this.preferences.get(), this.surveyTracker.get(), this.timelineTracker.get(), this.headerRepository.get(), this.deviceInfo.get(), this.insuranceCache.get(), this.vaultRepository.get(), this.scheduler.get(), this.riskRepository.get(), this.subscriptionRepository.get(), this.contactsRepository.get(), this.vaultStateRepository.get(), this.context.get());
    }

    /**
     * Parameter order here matches the order in which get passes values to the view model; keep
     * the two in step.
     */
    public RiskFactorViewModelProvider(javax.inject.Provider<FinishLaterUseCase> repository, javax.inject.Provider<AnalyticsTracker> analytics,
            javax.inject.Provider<DeviceIdManager> insuranceRepository, javax.inject.Provider<JalreNexMonitoringUseCase> preferences,
            javax.inject.Provider<RiskActionUseCase> surveyTracker, javax.inject.Provider<RiskFactorCoordinator> timelineTracker,
            javax.inject.Provider<Context> headerRepository, javax.inject.Provider<ServiceManager> deviceInfo,
            javax.inject.Provider<RiskFactorScreenBuilder> insuranceCache, javax.inject.Provider<RiskFactorGoalTracker> vaultRepository,
            javax.inject.Provider<RiskModelPreferences> scheduler, javax.inject.Provider<PreFilledInsuranceUseCase> riskRepository,
            javax.inject.Provider<AlleVexService> subscriptionRepository, javax.inject.Provider<BreachesRiskUseCase> contactsRepository,
            javax.inject.Provider<EmailAliasUseCase> vaultStateRepository, javax.inject.Provider<EnrollInsuranceUseCase> context) {
        // Providers are stored unresolved; nothing is fetched until get runs.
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
        this.context = context;
    }
}
