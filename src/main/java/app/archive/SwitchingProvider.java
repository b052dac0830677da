/*
 * Builds one of thirteen objects on demand from four dependency providers, choosing which by an
 * integer index fixed at construction. Each get() call reads the index, asks the four providers
 * for their values in order and passes them, cast to the types that object's constructor expects,
 * into a new instance. The same four slots feed different types per index, so the providers a
 * caller wires in must match the index it picks.
 */
package app.archive;

import android.content.Context;
import android.content.SharedPreferences;

import app.alerts.AlertsPolicy;
import app.alerts2.AlertHandler;
import app.analytics2.AnalyticsTracker;
import app.accounts.AccountDataStore;
import breach.DataBreachesRepository;
import app.circle.AcceptCircleInviteUseCase;
import app.circle.CircleBreachUseCase;
import app.circle.GetTeamBreachesUseCase;
import app.tornerel.BreachesRiskUseCase;
import app.tornerel.GetJalreNexHistoryUseCase;
import app.tornerel.RequestBreachSyncUseCase;
import app.vallebex.DataBrokerScanUseCase;
import app.di3.ServiceManager;
import app.injection.ConsentStore;
import app.media.ImageRequestFactory;
import app.onboarding3.DemographicAgeViewModel;
import onboarding.HearAboutAppViewModel;
import app.onboarding3.InsuranceEntitlementViewModel;
import app.recommendation3.RecommendationResolver;
import app.report.ReportRepositoryImpl;
import app.riskfactor.RiskModelPreferences;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.twofa.refresh.AddTwoFAAccountUseCase;
import app.usecase.BuildNotificationUseCase;
import app.usecase.GetProtectCardsUseCase;
import app.usecase.ServiceListSource;
import vault.Universal2FAManualViewModel;

import account.AccountManager;

import circle.repo.CircleRepository;

import provider.Provider;

import kotlinx.coroutines.d0_2;

import streetview.PlacesAutocompleteUseCase;

import streetview2.BlurViewModel;
import streetview2.GoogleStreetEnterAddressViewModel;

public final class SwitchingProvider implements Provider {
    /**
     * Selects the case in get(); 0 to 11 pick specific types, and any other value, negative or
     * above 11, builds Universal2FAManualViewModel.
     */
    public final int providerIndex;
    /**
     * Slot meanings depend on the index: firstProvider supplies a ServiceManager for 0 and 2,
     * SharedPreferences for 1, and a Context for 3, 4, 7 to 11 and the default case.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    @Override
    public final Object get() {
        switch(this.providerIndex) {
            case 0:
                return new ArchiveTaskRepositoryImpl((ServiceManager)this.firstProvider.get(), (ServiceController)this.secondProvider.get(), (d0_2)this.thirdProvider.get(), (AlertsPolicy)this.fourthProvider.get());
            case 1:
                return new ReportRepositoryImpl((SharedPreferences)this.firstProvider.get(), (Context)this.secondProvider.get(), (DataBreachesRepository)this.thirdProvider.get(), (d0_2)this.fourthProvider.get());
            case 2:
                return new ServiceListSource((ServiceManager)this.firstProvider.get(), (RecommendationResolver)this.secondProvider.get(), (AccountManager)this.thirdProvider.get(), (AlertHandler)this.fourthProvider.get());
            case 3:
                return new BuildNotificationUseCase((Context)this.firstProvider.get(), (AlertsPolicy)this.secondProvider.get(), (CircleRepository)this.thirdProvider.get(), (RiskState)this.fourthProvider.get());
            case 4:
                return new GetProtectCardsUseCase((Context)this.firstProvider.get(), (ServiceManager)this.secondProvider.get(), (ServiceController)this.thirdProvider.get(), (AlertsPolicy)this.fourthProvider.get());
            // Example: index 5 asks the four providers for a CircleRepository,
            // AcceptCircleInviteUseCase, GetTeamBreachesUseCase and AnalyticsTracker, in that
            // order, and returns a new CircleBreachUseCase.
            case 5:
                return new CircleBreachUseCase((CircleRepository)this.firstProvider.get(), (AcceptCircleInviteUseCase)this.secondProvider.get(), (GetTeamBreachesUseCase)this.thirdProvider.get(), (AnalyticsTracker)this.fourthProvider.get());
            case 6:
                return new BreachesRiskUseCase((RequestBreachSyncUseCase)this.firstProvider.get(), (GetJalreNexHistoryUseCase)this.secondProvider.get(), (DataBrokerScanUseCase)this.thirdProvider.get(), (ConsentStore)this.fourthProvider.get());
            case 7:
                return new BlurViewModel((Context)this.firstProvider.get(), (com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository)this.secondProvider.get(), (ImageRequestFactory)this.thirdProvider.get(), (ConsentStore)this.fourthProvider.get());
            case 8:
                return new GoogleStreetEnterAddressViewModel((Context)this.firstProvider.get(), (AnalyticsTracker)this.secondProvider.get(), (com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository)this.thirdProvider.get(), (PlacesAutocompleteUseCase)this.fourthProvider.get());
            case 9:
                return new DemographicAgeViewModel((Context)this.firstProvider.get(), (RiskModelPreferences)this.secondProvider.get(), (AnalyticsTracker)this.thirdProvider.get(), (ConsentStore)this.fourthProvider.get());
            case 10:
                return new HearAboutAppViewModel((Context)this.firstProvider.get(), (RiskModelPreferences)this.secondProvider.get(), (AnalyticsTracker)this.thirdProvider.get(), (ConsentStore)this.fourthProvider.get());
            case 11:
                return new InsuranceEntitlementViewModel((Context)this.firstProvider.get(), (RiskModelPreferences)this.secondProvider.get(), (AnalyticsTracker)this.thirdProvider.get(), (RiskState)this.fourthProvider.get());
            // Reached for every index outside 0 to 11, so an out-of-range index does not fail but
            // yields this view model.
            default:
                return new Universal2FAManualViewModel((Context)this.firstProvider.get(), (AddTwoFAAccountUseCase)this.secondProvider.get(), (AnalyticsTracker)this.thirdProvider.get(), (AccountDataStore)this.fourthProvider.get());
        }
    }

    /**
     * Takes the index last, after the four providers; it is only stored, and nothing is built
     * until get() runs.
     */
    public SwitchingProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }
}
