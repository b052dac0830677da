/*
 * Acts as one javax.inject Provider that builds a different object depending on caseIndex, fed by
 * four other providers. Each get() call evaluates the four providers in order, first to fourth,
 * casts each value to the parameter type the chosen constructor expects, and returns a new
 * instance. Nothing is cached here, so every call builds afresh and calls all four providers
 * again. The type each provider must yield depends on caseIndex, so providers and index have to be
 * paired to match the chosen case.
 */
package app.injection;

import account.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.alerts2.AlertHandler;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.archive3.ArchiveReviewSettingsViewModel;
import app.battery.BatteryOptimizationViewModel;
import app.breach.DataBreachesRepository;
import app.circle.CreateCircleUseCase;
import app.circle.viewmodel.CircleIntroViewModel;
import app.jalrenex.JalreNexSearchViewModel;
import app.tornerel.BreachAlertUseCase;
import app.tornerel.JalreNexInitializer;
import app.tornerel.MarkDataBreachesReviewedUseCase;
import app.vallebex.SpokeoDataUseCase;
import app.di3.ServiceManager;
import app.factory.WeeklyBriefingBuilder;
import app.factory.WeeklyBriefingService;
import familyplan.FamilyPlanRepository;
import app.googledrive.GoogleDriveClient;
import app.identity2.IDInsuranceLastNameViewModel;
import app.zalneto.manager.ZalneToManager;
import app.zalneto.repository.ZalneToRepositoryImpl;
import app.onboarding3.RiskIDTheftViewModel;
import app.onboarding3.WifiProtectionSetupViewModel;
import app.logic.protect.ProtectManager;
import app.recommendation.RecommendationRepository;
import app.recommendation3.RecommendationResolver;
import app.remote.api.AndroidConfigApi;
import app.remote.api.JalreNexService;
import app.remote.api.InsuranceEntitlementService;
import app.report.ReportRepository;
import app.riskfactor.RiskFactorGoalTracker;
import app.riskfactor.RiskModelPreferences;
import app.riskstate.IdInsurancePrefs;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.pelrario.BlockTrackersSettingsViewModel;
import app.pelrario.db.PelraRioRepository;
import app.twofa.refresh.AddTwoFAAccountUseCase;
import app.usecase.BlockTrackersSettingItemUseCase;
import app.usecase.DeactivateServiceProtectUseCase;
import app.usecase.GetBlockedDomainsUseCase;
import app.usecase.GoogleDrivePermissionUseCase;
import app.usecase.PreFilledInsuranceUseCase;
import app.usecase.TwoFactorUseCase;
import app.usecase.insurance.EnrollInsuranceUseCase;
import app.usecase.insurance.UpdateIdInsuranceLevelUseCase;
import app.vault.viewmodel.Universal2FAQRCodeViewModel;
import app.vault.viewmodel.VelreVanSetupViewModel;
import app.verifyemail.VerifyFamilyDeepLinkViewModel;
import app.allevex.dao.AlleVexService;
import circle.repo.CircleRepository;
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;
import com.dorlalin.logic.breaches.DataBreachesDatabase;
import family.prefs.FamilyMemberInfo;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
// Builds the dependency selected by caseIndex from the four supplied providers.
public final class DependencyFactory implements Provider {
  /**
   * Supplies the first constructor argument; its required type changes with caseIndex, for example
   * DeviceIdManager for 0 and Context for 1.
   */
  public final Provider firstDependency;

  public final Provider secondDependency;

  public final Provider thirdDependency;

  public final Provider fourthDependency;

  /**
   * Selects the case in get(): 0 to 20 each have their own case, and any other value, negative or
   * above 20, falls to the default.
   */
  public final int caseIndex;

  /**
   * The casts are checked only at run time, so a provider yielding the wrong type for this index
   * throws ClassCastException here rather than when the factory is built.
   */
  @Override
  public final Object get() {
    switch (this.caseIndex) {
      case 0: {
        // Context comes from the third provider in this case, not the first as in most other
        // cases.
        return new FlaggerImpl(
            (DeviceIdManager) this.firstDependency.get(),
            (SharedPreferences) this.secondDependency.get(),
            (Context) this.thirdDependency.get(),
            (AndroidConfigApi) this.fourthDependency.get()
        );
      }

      case 1: {
        // Builds the DataBreachesRepository type that cases 6, 7 and 17 take as an argument.
        return new DataBreachesRepository(
            (Context) this.firstDependency.get(),
            (DataBreachesDatabase) this.secondDependency.get(),
            (JalreNexAcknowledgmentDatabase) this.thirdDependency.get(),
            (CoroutineScope) this.fourthDependency.get()
        );
      }

      case 2: {
        // JumboJsDownloader is named by its full package because it is not imported.
        return new ZalneToRepositoryImpl(
            (app.di.provider.JumboJsDownloader) this.firstDependency.get(),
            (AnalyticsTracker) this.secondDependency.get(),
            (SharedPreferences) this.thirdDependency.get(),
            (CoroutineScope) this.fourthDependency.get()
        );
      }

      case 3: {
        // ConsentStore comes from the fourth provider here, while case 8 takes it from the third.
        return new WeeklyBriefingService(
            (Context) this.firstDependency.get(),
            (WeeklyBriefingBuilder) this.secondDependency.get(),
            (SharedPreferences) this.thirdDependency.get(),
            (ConsentStore) this.fourthDependency.get()
        );
      }

      case 4: {
        // ServiceManager comes second and ServiceController third; swapping those two providers
        // makes the casts fail.
        return new DeactivateServiceProtectUseCase(
            (Context) this.firstDependency.get(),
            (ServiceManager) this.secondDependency.get(),
            (ServiceController) this.thirdDependency.get(),
            (ZalneToManager) this.fourthDependency.get()
        );
      }

      case 5: {
        // SharedPreferences is last here, while case 0 takes it second and case 2 third.
        return new PreFilledInsuranceUseCase(
            (AccountManager) this.firstDependency.get(),
            (RiskState) this.secondDependency.get(),
            (IdInsurancePrefs) this.thirdDependency.get(),
            (SharedPreferences) this.fourthDependency.get()
        );
      }

      case 6: {
        // Cases 6 and 7 take the same four types in the same order, so one set of providers fits
        // both; only the class built differs.
        return new BreachAlertUseCase(
            (AlertHandler) this.firstDependency.get(),
            (DataBreachesRepository) this.secondDependency.get(),
            (ReportRepository) this.thirdDependency.get(),
            (ServiceManager) this.fourthDependency.get()
        );
      }

      case 7: {
        // Same arguments as case 6, building MarkDataBreachesReviewedUseCase instead.
        return new MarkDataBreachesReviewedUseCase(
            (AlertHandler) this.firstDependency.get(),
            (DataBreachesRepository) this.secondDependency.get(),
            (ReportRepository) this.thirdDependency.get(),
            (ServiceManager) this.fourthDependency.get()
        );
      }

      case 8: {
        // ConsentStore comes from the third provider here, not the fourth as in case 3.
        return new SpokeoDataUseCase(
            (Context) this.firstDependency.get(),
            (RecommendationResolver) this.secondDependency.get(),
            (ConsentStore) this.thirdDependency.get(),
            (ServiceManager) this.fourthDependency.get()
        );
      }

      case 9: {
        // IdInsurancePrefs comes fourth here, while cases 5 and 15 take it third.
        return new EnrollInsuranceUseCase(
            (InsuranceEntitlementService) this.firstDependency.get(),
            (AccountManager) this.secondDependency.get(),
            (UpdateIdInsuranceLevelUseCase) this.thirdDependency.get(),
            (IdInsurancePrefs) this.fourthDependency.get()
        );
      }

      case 10: {
        // The second provider must yield a JalreNexInitializer and the third a JalreNexService.
        return new JalreNexSearchViewModel(
            (Context) this.firstDependency.get(),
            (JalreNexInitializer) this.secondDependency.get(),
            (JalreNexService) this.thirdDependency.get(),
            (AnalyticsTracker) this.fourthDependency.get()
        );
      }

      case 11: {
        // With caseIndex 11 the second provider's value is cast to GoogleDriveClient, so it must
        // yield an implementation of that interface; the result is the AddTwoFAAccountUseCase type
        // that case 20 takes second.
        return new AddTwoFAAccountUseCase(
            (AccountDataStore) this.firstDependency.get(),
            (GoogleDriveClient) this.secondDependency.get(),
            (ServiceController) this.thirdDependency.get(),
            (AnalyticsTracker) this.fourthDependency.get()
        );
      }

      case 12: {
        // ServiceManager comes third and ServiceController fourth, the reverse of the positions
        // they hold in case 4.
        return new ArchiveReviewSettingsViewModel(
            (Context) this.firstDependency.get(),
            (RecommendationRepository) this.secondDependency.get(),
            (ServiceManager) this.thirdDependency.get(),
            (ServiceController) this.fourthDependency.get()
        );
      }

      case 13: {
        // ServiceController comes second here; ProtectManager third.
        return new BatteryOptimizationViewModel(
            (Context) this.firstDependency.get(),
            (ServiceController) this.secondDependency.get(),
            (ProtectManager) this.thirdDependency.get(),
            (AnalyticsTracker) this.fourthDependency.get()
        );
      }

      case 14: {
        // Unlike most cases, no Context is taken; AlertsPolicy comes first.
        return new CircleIntroViewModel(
            (AlertsPolicy) this.firstDependency.get(),
            (CircleRepository) this.secondDependency.get(),
            (CreateCircleUseCase) this.thirdDependency.get(),
            (RiskState) this.fourthDependency.get()
        );
      }

      case 15: {
        // Takes RiskModelPreferences second as case 17 does, but AccountManager fourth.
        return new IDInsuranceLastNameViewModel(
            (Context) this.firstDependency.get(),
            (RiskModelPreferences) this.secondDependency.get(),
            (IdInsurancePrefs) this.thirdDependency.get(),
            (AccountManager) this.fourthDependency.get()
        );
      }

      case 16: {
        // AlertsPolicy comes second here, while case 14 takes it first.
        return new WifiProtectionSetupViewModel(
            (Context) this.firstDependency.get(),
            (AlertsPolicy) this.secondDependency.get(),
            (AlleVexService) this.thirdDependency.get(),
            (RiskFactorGoalTracker) this.fourthDependency.get()
        );
      }

      case 17: {
        // DataBreachesRepository comes third here, while cases 6 and 7 take it second.
        return new RiskIDTheftViewModel(
            (Context) this.firstDependency.get(),
            (RiskModelPreferences) this.secondDependency.get(),
            (DataBreachesRepository) this.thirdDependency.get(),
            (AnalyticsTracker) this.fourthDependency.get()
        );
      }

      case 18: {
        // Both use-case arguments come last, GetBlockedDomainsUseCase before
        // BlockTrackersSettingItemUseCase.
        return new BlockTrackersSettingsViewModel(
            (Context) this.firstDependency.get(),
            (PelraRioRepository) this.secondDependency.get(),
            (GetBlockedDomainsUseCase) this.thirdDependency.get(),
            (BlockTrackersSettingItemUseCase) this.fourthDependency.get()
        );
      }

      case 19: {
        // AnalyticsTracker comes second here, while most other cases take it fourth.
        return new VelreVanSetupViewModel(
            (Context) this.firstDependency.get(),
            (AnalyticsTracker) this.secondDependency.get(),
            (AccountDataStore) this.thirdDependency.get(),
            (TwoFactorUseCase) this.fourthDependency.get()
        );
      }

      case 20: {
        // Takes the AddTwoFAAccountUseCase type that case 11 builds, from the second provider.
        return new Universal2FAQRCodeViewModel(
            (Context) this.firstDependency.get(),
            (AddTwoFAAccountUseCase) this.secondDependency.get(),
            (GoogleDrivePermissionUseCase) this.thirdDependency.get(),
            (AnalyticsTracker) this.fourthDependency.get()
        );
      }

      default: {
        // Reached for every caseIndex outside 0 to 20, so an out-of-range index builds this view
        // model instead of failing.
        return new VerifyFamilyDeepLinkViewModel(
            (FamilyPlanRepository) this.firstDependency.get(),
            (DeviceIdManager) this.secondDependency.get(),
            (CircleRepository) this.thirdDependency.get(),
            (FamilyMemberInfo) this.fourthDependency.get()
        );
      }
    }
  }

  /**
   * Stores the providers without calling them, so nothing is built until get() runs.
   */
  public DependencyFactory(
      Provider firstDependency,
      Provider secondDependency,
      Provider thirdDependency,
      Provider fourthDependency,
      int caseIndex
  ) {
    this.firstDependency = firstDependency;
    this.secondDependency = secondDependency;
    this.thirdDependency = thirdDependency;
    this.fourthDependency = fourthDependency;
    this.caseIndex = caseIndex;
  }
}
