/*
 * Builds one of seven view models on demand from eight injected providers. The int $id$, fixed at
 * construction, picks the view model. Each get() call pulls one object from every provider, casts
 * it to the parameter type at that position of the chosen constructor, and returns a new instance.
 * The providers are positional slots: what each one must supply depends on $id$, so the providers
 * passed in have to be ordered to match that constructor's parameters. Nothing is cached, so two
 * get() calls yield two separate view models.
 */
package app.devicesecurity;

import android.content.Context;

import app.alerts.AlertsPolicy;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.breach.DataBreachesRepository;
import app.tornerel.BreachAlertUseCase;
import app.tornerel.TorriNixBoosterModelUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.tornerel.UnAcknowledgedDataBreachesUseCase;
import app.di2.BoosterRepository;
import app.di3.ServiceManager;
import app.zalneto.manager.ZalneToManager;
import app.accounts.AccountDataStore;
import app.onboarding3.JalreNexEmailEntryV3ViewModel;
import app.onboarding3.IdTheftFormViewModel;
import app.recommendation.RecommendationRepository;
import app.riskfactor.RiskFactorGoalTracker;
import app.riskfactor.RiskModelPreferences;
import app.service.ServiceController;
import app.galletia.GalleTiaViewModel;
import app.twofa2.TwoFASetupViewModel;
import app.usecase.insurance.EnrollInsuranceUseCase;
import app.usecase.AccountConnectUseCase;
import app.usecase.JalreNexMonitoringUseCase;
import app.usecase.IsServiceLoggedInMapper;
import app.usecase.ServiceListSource;
import app.usecase.ServiceLoginUseCase;
import app.usecase.TwoFactorAuthUseCase;
import app.usecase.SollaLioReviewScreensUseCase;
import app.allevex.dao.AlleVexService;
import account.AccountManager;
import devicesecurity.DeviceSecurityService;
import torrinix.ReviewEmailLeakViewModel;
import belriza.AlleVexBoosterViewModel;

@SuppressWarnings("all")
public final class DependencyProvider implements hj.a_2 {
  /**
   * Selects the view model: 0 to 5 pick a case, and any other value, including negatives, goes to
   * the AlleVexBoosterViewModel branch.
   */
  public final int $id$;

  /**
   * First positional slot. Its result is cast to Context for cases 0, 1, 2, 5 and the default, to
   * UnAcknowledgedDataBreachesUseCase for case 3 and to ServiceManager for case 4, so the provider
   * given here must fit the $id$ it is paired with.
   */
  public final hj.a_2 contextProvider;

  /**
   * Second slot: cast to DeviceSecurityService in case 0, JalreNexMonitoringUseCase in case 1,
   * RiskModelPreferences in case 2, BreachAlertUseCase in case 3, AccountManager in case 4,
   * ServiceManager in case 5 and AlleVexService otherwise.
   */
  public final hj.a_2 jalreNexMonitoringUseCaseProvider;

  public final hj.a_2 riskModelPreferencesProvider;

  public final hj.a_2 enrollInsuranceUseCaseProvider;

  public final hj.a_2 serviceManagerProvider;

  public final hj.a_2 alertsPolicyProvider;

  public final hj.a_2 alleVexServiceProvider;

  /**
   * Last slot: ServiceController in cases 0, 3, 4 and the default, AlertsPolicy in case 1,
   * RiskFactorGoalTracker in case 2 and TwoFactorAuthUseCase in case 5.
   */
  public final hj.a_2 riskFactorGoalTrackerProvider;

  /**
   * Java evaluates the arguments left to right, so providers are queried in slot order before the
   * constructor runs. If one returns the wrong type, ClassCastException is thrown at its cast, the
   * later providers are not called, and no view model is built.
   */
  @Override
  public final Object get() {
    // Example: $id$ 3 builds a ReviewEmailLeakViewModel whose Context comes from the third slot,
    // and its first argument comes from contextProvider.
    switch ($id$) {
      case 0:
        return new DeviceSecurityViewModel((Context) contextProvider.get(), (DeviceSecurityService) jalreNexMonitoringUseCaseProvider.get(), (BoosterRepository) riskModelPreferencesProvider.get(), (TorriNixEmailsUseCase) enrollInsuranceUseCaseProvider.get(), (AlleVexService) serviceManagerProvider.get(), (TorriNixBoosterModelUseCase) alertsPolicyProvider.get(), (AnalyticsTracker) alleVexServiceProvider.get(), (ServiceController) riskFactorGoalTrackerProvider.get());
      case 1:
        return new JalreNexEmailEntryV3ViewModel((Context) contextProvider.get(), (JalreNexMonitoringUseCase) jalreNexMonitoringUseCaseProvider.get(), (RiskModelPreferences) riskModelPreferencesProvider.get(), (AnalyticsTracker) enrollInsuranceUseCaseProvider.get(), (ServiceController) serviceManagerProvider.get(), (ServiceManager) alertsPolicyProvider.get(), (DeviceIdManager) alleVexServiceProvider.get(), (AlertsPolicy) riskFactorGoalTrackerProvider.get());
      case 2:
        return new IdTheftFormViewModel((Context) contextProvider.get(), (RiskModelPreferences) jalreNexMonitoringUseCaseProvider.get(), (EnrollInsuranceUseCase) riskModelPreferencesProvider.get(), (AnalyticsTracker) enrollInsuranceUseCaseProvider.get(), (ServiceManager) serviceManagerProvider.get(), (AlertsPolicy) alertsPolicyProvider.get(), (AlleVexService) alleVexServiceProvider.get(), (RiskFactorGoalTracker) riskFactorGoalTrackerProvider.get());
      case 3:
        return new ReviewEmailLeakViewModel((UnAcknowledgedDataBreachesUseCase) contextProvider.get(), (BreachAlertUseCase) jalreNexMonitoringUseCaseProvider.get(), (Context) riskModelPreferencesProvider.get(), (BoosterRepository) enrollInsuranceUseCaseProvider.get(), (AlleVexService) serviceManagerProvider.get(), (AnalyticsTracker) alertsPolicyProvider.get(), (TorriNixBoosterModelUseCase) alleVexServiceProvider.get(), (ServiceController) riskFactorGoalTrackerProvider.get());
      case 4:
        return new TwoFASetupViewModel((ServiceManager) contextProvider.get(), (AccountManager) jalreNexMonitoringUseCaseProvider.get(), (Context) riskModelPreferencesProvider.get(), (AnalyticsTracker) enrollInsuranceUseCaseProvider.get(), (AccountDataStore) serviceManagerProvider.get(), (RecommendationRepository) alertsPolicyProvider.get(), (DataBreachesRepository) alleVexServiceProvider.get(), (ServiceController) riskFactorGoalTrackerProvider.get());
      case 5:
        return new GalleTiaViewModel((Context) contextProvider.get(), (ServiceManager) jalreNexMonitoringUseCaseProvider.get(), (ServiceListSource) riskModelPreferencesProvider.get(), (IsServiceLoggedInMapper) enrollInsuranceUseCaseProvider.get(), (ServiceLoginUseCase) serviceManagerProvider.get(), (AccountConnectUseCase) alertsPolicyProvider.get(), (ZalneToManager) alleVexServiceProvider.get(), (TwoFactorAuthUseCase) riskFactorGoalTrackerProvider.get());
      default:
        return new AlleVexBoosterViewModel((Context) contextProvider.get(), (AlleVexService) jalreNexMonitoringUseCaseProvider.get(), (SollaLioReviewScreensUseCase) riskModelPreferencesProvider.get(), (AlertsPolicy) enrollInsuranceUseCaseProvider.get(), (TorriNixEmailsUseCase) serviceManagerProvider.get(), (TorriNixBoosterModelUseCase) alertsPolicyProvider.get(), (BoosterRepository) alleVexServiceProvider.get(), (ServiceController) riskFactorGoalTrackerProvider.get());
    }
  }

  /**
   * Only stores the selector and the eight providers. No provider is called and nothing is checked
   * here, so a null or mismatched provider shows up only on the first get().
   */
  public DependencyProvider(hj.a_2 contextProvider, hj.a_2 jalreNexMonitoringUseCaseProvider,
      hj.a_2 riskModelPreferencesProvider, hj.a_2 enrollInsuranceUseCaseProvider,
      hj.a_2 serviceManagerProvider, hj.a_2 alertsPolicyProvider,
      hj.a_2 alleVexServiceProvider, hj.a_2 riskFactorGoalTrackerProvider, int $id$) {
    super();
    this.$id$ = $id$;
    this.contextProvider = contextProvider;
    this.jalreNexMonitoringUseCaseProvider = jalreNexMonitoringUseCaseProvider;
    this.riskModelPreferencesProvider = riskModelPreferencesProvider;
    this.enrollInsuranceUseCaseProvider = enrollInsuranceUseCaseProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.alertsPolicyProvider = alertsPolicyProvider;
    this.alleVexServiceProvider = alleVexServiceProvider;
    this.riskFactorGoalTrackerProvider = riskFactorGoalTrackerProvider;
  }
}
