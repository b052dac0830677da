/*
 * Builds one of twelve object types on each get call, picked by the kind fixed at construction.
 * Kinds 0 to 10 each map to one case, and any other value falls to default, which builds a
 * SearchViewModel. The seven stored providers act as positional slots rather than the roles their
 * names suggest, and the type a slot must supply depends on kind. In every case each slot is asked
 * once, in field order, cast to the type that case needs and passed to the constructor in that
 * same position. Every get returns a newly constructed object.
 */
package app.chat.repository;

import android.content.Context;
import android.content.SharedPreferences;

import account.AccountManager;

import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.breach.DataBreachesRepository;
import app.chat.service.ChatService;
import app.circle.GetTeamBreachesUseCase;
import app.circle.viewmodel.CircleCreatedViewModel;
import app.jalrenex.BreachCardsViewModel;
import app.jalrenex.ContactLeaksViewModel;
import app.tornerel.BreachesRiskUseCase;
import app.tornerel.ContactDataLeaksRepository;
import app.tornerel.ContactDataLeaksUseCase;
import app.tornerel.GetContactLeakSearchResultUseCase;
import devicesecurity.DeviceSecurityService;
import app.di3.ServiceManager;
import app.faq.FaqRepository;
import app.faq2.FAQViewModel;
import app.googledrive.GoogleDriveRepositoryImpl;
import app.injection.ConsentStore;
import app.zalneto.manager.ZalneToManager;
import app.zalneto.repository.ZalneToRepository;
import app.logic.protect.ProtectManager;
import app.onboarding3.BreachesRiskViewModel;
import app.remote.api.JalreNexService;
import app.report.ReportRepository;
import app.riskfactor.RiskModelPreferences;
import app.riskstate.IdInsurancePrefs;
import app.riskstate.RiskState;
import app.service.ServiceController;
import servicelogin.ServiceLoginViewModel;
import app.pelrario.db.PelraRioRepository;
import app.usecase.ContactDataLeakInviteUseCase;
import app.usecase.GetMyDeviceScreenUseCase;
import app.usecase.GetMyPrivacyScreenUseCase;
import app.usecase.NoOpUseCase;
import app.usecase.PreFilledInsuranceUseCase;
import app.usecase.insurance.ConnectedServiceUseCase;
import app.usecase.insurance.EnrollInsuranceUseCase;
import app.usecase.insurance.GetExistingPolicyUseCase;
import app.allevex.dao.AlleVexService;
import circle.repo.CircleRepository;
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository;
import faq.usecase.FAQActionUseCase;
import faq.usecase.FAQItemUseCase;
import faq.usecase.FaqSearchUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import search.SearchViewModel;
import streetview.GetGoogleStreetViewCarousel;

/**
 * A caller must wire the seven providers in the order the chosen kind expects. Nothing is checked
 * until get runs, and there a provider of the wrong type fails its cast with ClassCastException.
 */
public final class ServiceProvider implements Provider {

    /**
     * Selects the switch case in get and never changes, so one ServiceProvider always builds the
     * same type.
     */
    public final int kind;
    /**
     * First slot: a Context for kinds 0, 1, 3, 4, 7, 8, 10 and default, but a ServiceManager for
     * 9, a GetExistingPolicyUseCase for 6, a NoOpUseCase for 5 and a ZalneToRepository for 2.
     */
    public final Provider contextProvider;
    /**
     * Second slot, which supplies no credentials type: an AnalyticsTracker for default and kinds 1
     * and 9, a ChatService for 0, a ServiceManager for 2, 3 and 4, an AlertsPolicy for 6 and 7,
     * and other types for the rest.
     */
    public final Provider credentialsProvider;
    /**
     * Third slot: for example a DeviceIdManager in kind 0, a ServiceController in kind 1, an
     * AnalyticsTracker in kind 2 and an AlertsPolicy in default.
     */
    public final Provider preferencesProvider;
    /**
     * Fourth slot: only kind 0 takes an actual SharedPreferences from it, while kind 8 takes a
     * ChatMessageRepository and kind 4 a GoogleStreetViewRepository.
     */
    public final Provider sharedPreferencesProvider;
    /**
     * Fifth slot: none of the cases takes a dispatcher from it, and for kind 5 it is where the
     * Context comes from.
     */
    public final Provider dispatcherProvider;
    /**
     * Sixth slot: a CoroutineScope only for kinds 0, 1 and 2; other kinds take types such as
     * ZalneToManager (kind 9) or IdInsurancePrefs (kind 6).
     */
    public final Provider coroutineScopeProvider;
    /**
     * Seventh slot: the Context for kinds 2 and 9, a RiskState for kinds 0 and 7, and an
     * AnalyticsTracker for kind 10.
     */
    public final Provider networkProvider;

    /**
     * kind is the last parameter although it is the first field, and the seven providers must be
     * passed in slot order.
     */
    public ServiceProvider(final Provider contextProvider, final Provider credentialsProvider, final Provider preferencesProvider, final Provider sharedPreferencesProvider, final Provider dispatcherProvider, final Provider coroutineScopeProvider, final Provider networkProvider, final int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.credentialsProvider = credentialsProvider;
        this.preferencesProvider = preferencesProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Each call invokes all seven providers' get, so any cost or side effect of those providers
     * recurs on every call; no result is cached here.
     */
    @Override
    public Object get() {
        final int kind = this.kind;
        final Provider networkProvider = this.networkProvider;
        final Provider coroutineScopeProvider = this.coroutineScopeProvider;
        final Provider dispatcherProvider = this.dispatcherProvider;
        final Provider sharedPreferencesProvider = this.sharedPreferencesProvider;
        final Provider preferencesProvider = this.preferencesProvider;
        final Provider credentialsProvider = this.credentialsProvider;
        final Provider contextProvider = this.contextProvider;
        // For example, a ServiceProvider made with kind 3 returns a GetMyDeviceScreenUseCase, and
        // one made with kind 42 returns a SearchViewModel.
        switch (kind) {
            // Listed first but taken only when no case matches, such as kind 11 or -1. Every
            // branch returns, so none falls through into the next.
            default:
                // SearchViewModel receives two view models, BreachCardsViewModel and
                // ContactLeaksViewModel, from the fifth and sixth slots.
                final Context context = (Context) contextProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) credentialsProvider.get();
                final AlertsPolicy alertsPolicy = (AlertsPolicy) preferencesProvider.get();
                final ServiceController serviceController = (ServiceController) sharedPreferencesProvider.get();
                final BreachCardsViewModel breachCardsViewModel = (BreachCardsViewModel) dispatcherProvider.get();
                final ContactLeaksViewModel contactLeaksViewModel = (ContactLeaksViewModel) coroutineScopeProvider.get();
                final GetContactLeakSearchResultUseCase getContactLeakSearchResultUseCase = (GetContactLeakSearchResultUseCase) networkProvider.get();
                return new SearchViewModel(context, analyticsTracker, alertsPolicy, serviceController, breachCardsViewModel, contactLeaksViewModel, getContactLeakSearchResultUseCase);
            // BreachesRiskViewModel takes its AnalyticsTracker from the seventh slot, not the
            // second as in kinds 1 and 9.
            case 10:
                final Context context2 = (Context) contextProvider.get();
                final RiskModelPreferences riskModelPreferences = (RiskModelPreferences) credentialsProvider.get();
                final BreachesRiskUseCase breachesRiskUseCase = (BreachesRiskUseCase) preferencesProvider.get();
                final AlertsPolicy alertsPolicy2 = (AlertsPolicy) sharedPreferencesProvider.get();
                final CircleRepository circleRepository = (CircleRepository) dispatcherProvider.get();
                final GetTeamBreachesUseCase getTeamBreachesUseCase = (GetTeamBreachesUseCase) coroutineScopeProvider.get();
                final AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) networkProvider.get();
                return new BreachesRiskViewModel(context2, riskModelPreferences, breachesRiskUseCase, alertsPolicy2, circleRepository, getTeamBreachesUseCase, analyticsTracker2);
            // ServiceLoginViewModel does not take a Context first: slot one gives a ServiceManager
            // and slot seven the Context.
            case 9:
                final ServiceManager serviceManager = (ServiceManager) contextProvider.get();
                final AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) credentialsProvider.get();
                final AccountDataStore accountDataStore = (AccountDataStore) preferencesProvider.get();
                final AccountManager accountManager = (AccountManager) sharedPreferencesProvider.get();
                final ServiceController serviceController2 = (ServiceController) dispatcherProvider.get();
                final ZalneToManager zalneToManager = (ZalneToManager) coroutineScopeProvider.get();
                final Context context3 = (Context) networkProvider.get();
                return new ServiceLoginViewModel(serviceManager, analyticsTracker3, accountDataStore, accountManager, serviceController2, zalneToManager, context3);
            // FAQViewModel's fourth slot must supply the ChatMessageRepository type that kind 0
            // constructs.
            case 8:
                final Context context4 = (Context) contextProvider.get();
                final FAQItemUseCase faqItemUseCase = (FAQItemUseCase) credentialsProvider.get();
                final FAQActionUseCase faqActionUseCase = (FAQActionUseCase) preferencesProvider.get();
                final ChatMessageRepository chatMessageRepository = (ChatMessageRepository) sharedPreferencesProvider.get();
                final AnalyticsTracker analyticsTracker4 = (AnalyticsTracker) dispatcherProvider.get();
                final FaqRepository faqRepository = (FaqRepository) coroutineScopeProvider.get();
                final FaqSearchUseCase faqSearchUseCase = (FaqSearchUseCase) networkProvider.get();
                return new FAQViewModel(context4, faqItemUseCase, faqActionUseCase, chatMessageRepository, analyticsTracker4, faqRepository, faqSearchUseCase);
            // CircleCreatedViewModel takes its RiskState from the seventh slot, the same slot kind
            // 0 uses for it.
            case 7:
                final Context context5 = (Context) contextProvider.get();
                final AlertsPolicy alertsPolicy3 = (AlertsPolicy) credentialsProvider.get();
                final CircleRepository circleRepository2 = (CircleRepository) preferencesProvider.get();
                final ContactDataLeakInviteUseCase contactDataLeakInviteUseCase = (ContactDataLeakInviteUseCase) sharedPreferencesProvider.get();
                final AnalyticsTracker analyticsTracker5 = (AnalyticsTracker) dispatcherProvider.get();
                final ServiceController serviceController3 = (ServiceController) coroutineScopeProvider.get();
                final RiskState riskState = (RiskState) networkProvider.get();
                return new CircleCreatedViewModel(context5, alertsPolicy3, circleRepository2, contactDataLeakInviteUseCase, analyticsTracker5, serviceController3, riskState);
            // ConnectedServiceUseCase is the one type here built without a Context; its first slot
            // supplies a GetExistingPolicyUseCase.
            case 6:
                final GetExistingPolicyUseCase getExistingPolicyUseCase = (GetExistingPolicyUseCase) contextProvider.get();
                final AlertsPolicy alertsPolicy4 = (AlertsPolicy) credentialsProvider.get();
                final ServiceManager serviceManager2 = (ServiceManager) preferencesProvider.get();
                final AnalyticsTracker analyticsTracker6 = (AnalyticsTracker) sharedPreferencesProvider.get();
                final EnrollInsuranceUseCase enrollInsuranceUseCase = (EnrollInsuranceUseCase) dispatcherProvider.get();
                final IdInsurancePrefs idInsurancePrefs = (IdInsurancePrefs) coroutineScopeProvider.get();
                final ConsentStore consentStore = (ConsentStore) networkProvider.get();
                return new ConnectedServiceUseCase(getExistingPolicyUseCase, alertsPolicy4, serviceManager2, analyticsTracker6, enrollInsuranceUseCase, idInsurancePrefs, consentStore);
            // ContactDataLeaksUseCase takes its Context from the fifth slot, between
            // ServiceManager and CircleRepository.
            case 5:
                final NoOpUseCase noOpUseCase = (NoOpUseCase) contextProvider.get();
                final JalreNexService jalreNexService = (JalreNexService) credentialsProvider.get();
                final ContactDataLeaksRepository contactDataLeaksRepository = (ContactDataLeaksRepository) preferencesProvider.get();
                final ServiceManager serviceManager3 = (ServiceManager) sharedPreferencesProvider.get();
                final Context context6 = (Context) dispatcherProvider.get();
                final CircleRepository circleRepository3 = (CircleRepository) coroutineScopeProvider.get();
                final PreFilledInsuranceUseCase preFilledInsuranceUseCase = (PreFilledInsuranceUseCase) networkProvider.get();
                return new ContactDataLeaksUseCase(noOpUseCase, jalreNexService, contactDataLeaksRepository, serviceManager3, context6, circleRepository3, preFilledInsuranceUseCase);
            // GetMyPrivacyScreenUseCase pairs a GoogleStreetViewRepository from slot four with a
            // GetGoogleStreetViewCarousel from slot seven.
            case 4:
                final Context context7 = (Context) contextProvider.get();
                final ServiceManager serviceManager4 = (ServiceManager) credentialsProvider.get();
                final ReportRepository reportRepository = (ReportRepository) preferencesProvider.get();
                final GoogleStreetViewRepository googleStreetViewRepository = (GoogleStreetViewRepository) sharedPreferencesProvider.get();
                final AlertsPolicy alertsPolicy5 = (AlertsPolicy) dispatcherProvider.get();
                final ServiceController serviceController4 = (ServiceController) coroutineScopeProvider.get();
                final GetGoogleStreetViewCarousel getGoogleStreetViewCarousel = (GetGoogleStreetViewCarousel) networkProvider.get();
                return new GetMyPrivacyScreenUseCase(context7, serviceManager4, reportRepository, googleStreetViewRepository, alertsPolicy5, serviceController4, getGoogleStreetViewCarousel);
            // GetMyDeviceScreenUseCase takes its AlertsPolicy from slot seven, where default reads
            // it from slot three.
            case 3:
                final Context context8 = (Context) contextProvider.get();
                final ServiceManager serviceManager5 = (ServiceManager) credentialsProvider.get();
                final PelraRioRepository pelraRioRepository = (PelraRioRepository) preferencesProvider.get();
                final ServiceController serviceController5 = (ServiceController) sharedPreferencesProvider.get();
                final DeviceSecurityService deviceSecurityService = (DeviceSecurityService) dispatcherProvider.get();
                final AlleVexService alleVexService = (AlleVexService) coroutineScopeProvider.get();
                final AlertsPolicy alertsPolicy6 = (AlertsPolicy) networkProvider.get();
                return new GetMyDeviceScreenUseCase(context8, serviceManager5, pelraRioRepository, serviceController5, deviceSecurityService, alleVexService, alertsPolicy6);
            // Kind 2 builds ZalneToManager, a type that kind 9 takes as a dependency. Its
            // sixth slot supplies a CoroutineScope and its last the Context.
            case 2:
                final ZalneToRepository zalneToRepository = (ZalneToRepository) contextProvider.get();
                final ServiceManager serviceManager6 = (ServiceManager) credentialsProvider.get();
                final AnalyticsTracker analyticsTracker7 = (AnalyticsTracker) preferencesProvider.get();
                final ProtectManager protectManager = (ProtectManager) sharedPreferencesProvider.get();
                final DataBreachesRepository dataBreachesRepository = (DataBreachesRepository) dispatcherProvider.get();
                final CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeProvider.get();
                final Context context9 = (Context) networkProvider.get();
                return new ZalneToManager(zalneToRepository, serviceManager6, analyticsTracker7, protectManager, dataBreachesRepository, coroutineScope, context9);
            // GoogleDriveRepositoryImpl: as in kinds 0 and 2, slot six must supply a
            // CoroutineScope, and slot seven supplies a ReportRepository, the type kind 4 reads
            // from slot three.
            case 1:
                final Context context10 = (Context) contextProvider.get();
                final AnalyticsTracker analyticsTracker8 = (AnalyticsTracker) credentialsProvider.get();
                final ServiceController serviceController6 = (ServiceController) preferencesProvider.get();
                final AccountDataStore accountDataStore2 = (AccountDataStore) sharedPreferencesProvider.get();
                final ServiceManager serviceManager7 = (ServiceManager) dispatcherProvider.get();
                final CoroutineScope coroutineScope2 = (CoroutineScope) coroutineScopeProvider.get();
                final ReportRepository reportRepository2 = (ReportRepository) networkProvider.get();
                return new GoogleDriveRepositoryImpl(context10, analyticsTracker8, serviceController6, accountDataStore2, serviceManager7, coroutineScope2, reportRepository2);
            // ChatMessageRepository takes a ChatService, a DeviceIdManager and SharedPreferences
            // from slots two to four; an instance from this kind can fill kind 8's fourth slot.
            case 0:
                final Context context11 = (Context) contextProvider.get();
                final ChatService chatService = (ChatService) credentialsProvider.get();
                final DeviceIdManager deviceIdManager = (DeviceIdManager) preferencesProvider.get();
                final SharedPreferences sharedPreferences = (SharedPreferences) sharedPreferencesProvider.get();
                final ServiceController serviceController7 = (ServiceController) dispatcherProvider.get();
                final CoroutineScope coroutineScope3 = (CoroutineScope) coroutineScopeProvider.get();
                final RiskState riskState2 = (RiskState) networkProvider.get();
                // No reference to the new repository is kept here, so each get builds a separate
                // one.
                return new ChatMessageRepository(context11, chatService, deviceIdManager, sharedPreferences, serviceController7, coroutineScope3, riskState2);
        }
    }
}
