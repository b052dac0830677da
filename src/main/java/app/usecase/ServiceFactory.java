/*
 * Provider that builds one of six object types from the same nine injected providers, chosen by
 * the index fixed at construction. Each get call reads all nine providers and passes their values,
 * cast to the chosen constructor's parameter types, in provider order. A new object is constructed
 * on every call. What each provider must supply therefore depends on the index this factory was
 * created with.
 */
package app.usecase;

import android.content.Context;

import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.briefing3.BriefingViewModel;
import app.circle.GetTeamBreachesUseCase;
import app.circle.viewmodel.MyTeamEmailEntryViewModel;
import app.tornerel.TorriNixBoosterModelUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.tornerel.UnreviewedDataBreachesUseCase;
import devicesecurity.DeviceSecurityService;
import app.di2.BoosterRepository;
import app.di3.ServiceManager;
import app.factory.BriefItemStore;
import app.factory.WeeklyBriefingService;
import app.googledrive.GoogleDriveClient;
import app.onboarding3.OnboardingViewModel;
import app.report.ReportRepository;
import app.riskfactor.RiskModelPreferences;
import app.service.ServiceController;
import app.usecase.insurance.EnrollInsuranceUseCase;
import app.vault.viewmodel.VaultViewModel;
import app.allevex.dao.AlleVexService;
import circle.repo.CircleRepository;
import inject.Provider;
import sollalio.SollaLioReviewViewModel;

public final class ServiceFactory implements Provider {
    /**
     * Despite its name, this provider's value is cast to whatever the chosen constructor's first
     * parameter is. That is a Context for indices 0, 1 and the default, a ServiceController for 2,
     * a SollaLioReviewScreensUseCase for 3 and an AuthCodesLoadUseCase for 4.
     */
    public final Provider contextProvider;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;
    /**
     * Indices 0 to 4 pick specific types. Any other value, negative ones included, falls to the
     * default branch.
     */
    public final int index;

    public ServiceFactory(Provider contextProvider, Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, int index) {
        this.index = index;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    @Override
    public final Object get() {
        // The locals run opposite to the fields: provider9 is contextProvider and provider is
        // eighthProvider. In every case the n-th constructor argument therefore comes from the
        // n-th provider in field order.
        int i = this.index;
        Provider provider = this.eighthProvider;
        Provider provider2 = this.seventhProvider;
        Provider provider3 = this.sixthProvider;
        Provider provider4 = this.fifthProvider;
        Provider provider5 = this.fourthProvider;
        Provider provider6 = this.thirdProvider;
        Provider provider7 = this.secondProvider;
        Provider provider8 = this.firstProvider;
        Provider provider9 = this.contextProvider;
        Object obj;
        // Every branch calls all nine providers in the same order, from contextProvider to
        // eighthProvider. A provider whose value does not fit the parameter type causes a
        // ClassCastException at the cast. For example, index 3 builds a SollaLioReviewViewModel
        // and index 7 builds a BriefingViewModel.
        switch (i) {
            case 0:
                obj = provider9.get();
                Object obj2 = provider8.get();
                Object obj3 = provider7.get();
                Object obj4 = provider6.get();
                Object obj5 = provider5.get();
                Object obj6 = provider4.get();
                Object obj7 = provider3.get();
                Object obj8 = provider2.get();
                Object obj9 = provider.get();
                // Index 0: the first provider supplies the Context, the second an
                // UnreviewedDataBreachesUseCase, and so on, with eighthProvider supplying the
                // ReportRepository.
                return new VaultSectionFlow((Context) obj, (UnreviewedDataBreachesUseCase) obj2, (DeviceSecurityService) obj3, (ServiceManager) obj4, (AlertsPolicy) obj5, (CircleRepository) obj6, (ServiceController) obj7, (AccountDataStore) obj8, (ReportRepository) obj9);
            case 1:
                obj = provider9.get();
                Object obj10 = provider8.get();
                Object obj11 = provider7.get();
                Object obj12 = provider6.get();
                Object obj13 = provider5.get();
                Object obj14 = provider4.get();
                Object obj15 = provider3.get();
                Object obj16 = provider2.get();
                Object obj17 = provider.get();
                // Index 1: firstProvider supplies a JalreNexMonitoringUseCase and eighthProvider
                // the CircleRepository.
                return new MyTeamEmailEntryViewModel((Context) obj, (JalreNexMonitoringUseCase) obj10, (RiskModelPreferences) obj11, (AnalyticsTracker) obj12, (ServiceController) obj13, (ServiceManager) obj14, (DeviceIdManager) obj15, (GetTeamBreachesUseCase) obj16, (CircleRepository) obj17);
            case 2:
                obj = provider9.get();
                Object obj18 = provider8.get();
                Object obj19 = provider7.get();
                Object obj20 = provider6.get();
                Object obj21 = provider5.get();
                Object obj22 = provider4.get();
                Object obj23 = provider3.get();
                Object obj24 = provider2.get();
                Object obj25 = provider.get();
                // Index 2: the first argument is a ServiceController taken from contextProvider,
                // and eighthProvider supplies the AlleVexService.
                return new OnboardingViewModel((ServiceController) obj, (OnboardingPagesSource) obj18, (AnalyticsTracker) obj19, (AlertsPolicy) obj20, (CircleRepository) obj21, (BoosterRepository) obj22, (TorriNixBoosterModelUseCase) obj23, (TorriNixEmailsUseCase) obj24, (AlleVexService) obj25);
            case 3:
                obj = provider9.get();
                Object obj26 = provider8.get();
                Object obj27 = provider7.get();
                Object obj28 = provider6.get();
                Object obj29 = provider5.get();
                Object obj30 = provider4.get();
                Object obj31 = provider3.get();
                Object obj32 = provider2.get();
                Object obj33 = provider.get();
                // Index 3: contextProvider supplies the SollaLioReviewScreensUseCase and
                // eighthProvider the ServiceController.
                return new SollaLioReviewViewModel((SollaLioReviewScreensUseCase) obj, (AnalyticsTracker) obj26, (ServiceManager) obj27, (EnrollInsuranceUseCase) obj28, (BoosterRepository) obj29, (AlleVexService) obj30, (TorriNixEmailsUseCase) obj31, (TorriNixBoosterModelUseCase) obj32, (ServiceController) obj33);
            case 4:
                obj = provider9.get();
                Object obj34 = provider8.get();
                Object obj35 = provider7.get();
                Object obj36 = provider6.get();
                Object obj37 = provider5.get();
                Object obj38 = provider4.get();
                Object obj39 = provider3.get();
                Object obj40 = provider2.get();
                Object obj41 = provider.get();
                // Index 4: the Context is the sixth argument, so it comes from fifthProvider,
                // while contextProvider supplies the AuthCodesLoadUseCase.
                return new VaultViewModel((AuthCodesLoadUseCase) obj, (ArchivedServicesUseCase) obj34, (GoogleDrivePermissionUseCase) obj35, (AccountDataStore) obj36, (ServiceManager) obj37, (Context) obj38, (GoogleDriveClient) obj39, (AlertsPolicy) obj40, (AnalyticsTracker) obj41);
            default:
                obj = provider9.get();
                Object obj42 = provider8.get();
                Object obj43 = provider7.get();
                Object obj44 = provider6.get();
                Object obj45 = provider5.get();
                Object obj46 = provider4.get();
                Object obj47 = provider3.get();
                Object obj48 = provider2.get();
                Object obj49 = provider.get();
                // Any other index: contextProvider supplies the Context and eighthProvider the
                // AlertsPolicy.
                return new BriefingViewModel((Context) obj, (WeeklyBriefingService) obj42, (BriefItemStore) obj43, (AnalyticsTracker) obj44, (BoosterRepository) obj45, (AlleVexService) obj46, (TorriNixEmailsUseCase) obj47, (TorriNixBoosterModelUseCase) obj48, (AlertsPolicy) obj49);
        }
    }
}
