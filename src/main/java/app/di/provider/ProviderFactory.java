/*
 * Builds one of twenty-six app objects on demand, chosen by an integer id fixed at construction
 * and fed by three dependency providers. get() switches on that id, calls each provider's get()
 * once in first, second, third order, and casts each result to the type that id expects. It then
 * passes the three, in the same order, to a new instance's constructor. One class thus serves many
 * bindings, and what each provider slot must hold depends entirely on the id. Nothing checks that
 * the id and providers match until a cast fails inside get().
 */
package app.di.provider;

import android.content.Context;
import android.content.SharedPreferences;

import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.breach.DataBreachesRepository;
import app.chat.repository.ChatMessageRepository;
import app.chat.usecase.GetUnreadChatConversations;
import app.circle.AcceptCircleInviteUseCase;
import app.circle.CircleBreachUseCase;
import app.circle.CreateCircleUseCase;
import app.circle.viewmodel.CircleConfirmInfoViewModel;
import app.circle.viewmodel.CircleLastNameViewModel;
import app.circle.viewmodel.MyTeamEmailStatusViewModel;
import app.circle.viewmodel.MyTeamVerifyEmailViewModel;
import app.tornerel.BreachesRiskUseCase;
import app.tornerel.JalreNexStartupOperationsUseCase;
import app.tornerel.SyncDataBreachesUseCase;
import app.vallebex.BeenVerifiedDataUseCase;
import app.vallebex.PeopleFindersDataUseCase;
import app.di3.ServiceManager;
import app.faq.FaqRepository;
import app.faq2.FaqViewModel;
import app.faq3.FAQSearchManager;
import app.identity2.IDInsuranceFirstNameViewModel;
import app.identity2.IDInsuranceCertificateViewModel;
import app.injection.ConsentStore;
import app.zalneto.manager.ZalneToManager;
import app.onboarding3.ValleBexSummaryViewModel;
import app.onboarding3.RiskSummaryViewModel;
import app.recommendation3.RecommendationResolver;
import app.referral2.ReferralCodeCleaner;
import app.remote.api.InsuranceEntitlementService;
import app.remote.api.WithJumboService;
import app.riskfactor.RiskFactorCoordinator;
import app.riskfactor.RiskModelPreferences;
import app.riskstate.IdInsurancePrefs;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.pelrario.AllTrackersViewModel;
import app.pelrario.RecentlyDetectedViewModel;
import app.usecase.AnalyticsPrefsMigrator;
import app.usecase.BlockedDomainUseCase;
import app.usecase.BlockedDomainsListUseCase;
import app.usecase.BlockedDomainsUseCase;
import app.usecase.BlockTrackersSettingItemUseCase;
import app.usecase.DefaultNotificationUseCase;
import app.usecase.GetBlockedDomainsUseCase;
import app.usecase.GetReferralInviteCodeUseCase;
import app.usecase.IsServiceLoggedInMapper;
import app.usecase.MyMoneyInsuranceCardsUseCase;
import app.usecase.PreFilledInsuranceUseCase;
import app.usecase.insurance.PrefillEmailUseCase;
import app.usecase.insurance.UpdateIdInsuranceLevelUseCase;
import app.vault.viewmodel.VelreVanSetupViewModel2;
import account.AccountManager;
import circle.repo.CircleRepository;
import faq.usecase.FaqSearchUseCase;
import ftc.viewmodel.FtcSignupViewModel;
import ftc.viewmodel.ManageNumbersViewModel;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import com.dorlalin.logic.repository.push.FirebaseTokenRepository;
import com.dorlalin.logic.repository.ftc.SignupPhoneStore;

/**
 * Implements the raw javax.inject Provider type, so get() returns Object and callers must cast the
 * result to the class the chosen id builds.
 */
public final class ProviderFactory implements Provider {

    /**
     * Supplies the first constructor argument. For ids 0, 2, 3, 5, 10, 12, 13, 16 through 22 and
     * the default branch it must yield a Context; for the other ids it must yield a different type
     * per branch.
     */
    public final Provider firstProvider;
    /**
     * Supplies the second argument, whose required type changes with switchId just as the first
     * one's does.
     */
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * Set once in the constructor and final, so an instance builds the same class on every get()
     * call; ids 0 to 24 each name one branch.
     */
    public final int switchId;

    /**
     * Stores the arguments without checking them, so a wrong provider order or id only shows up
     * later, as a ClassCastException inside get().
     */
    public ProviderFactory(Provider firstProvider,
                           Provider secondProvider,
                           Provider thirdProvider,
                           int switchId) {
        this.switchId = switchId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Every branch ends in new, so each call returns a fresh instance; nothing here caches the
     * result or reuses one from an earlier call.
     */
    @Override
    public final Object get() {
        // Each branch calls get() on all three of these exactly once, first, then second, then
        // third, so any work or scoping inside those providers runs on every call here.
        final Provider firstProvider = this.firstProvider;
        final Provider secondProvider = this.secondProvider;
        final Provider thirdProvider = this.thirdProvider;
        // A failing cast throws ClassCastException after the earlier providers have already been
        // called and before any constructor runs.
        switch (switchId) {
            // Id 0 expects a Context, SharedPreferences and an OkHttpClient, handed to
            // WebClientVersionStore in that order.
            case 0: {
                final Context context = (Context) firstProvider.get();
                final SharedPreferences sharedPreferences = (SharedPreferences) secondProvider.get();
                final OkHttpClient client = (OkHttpClient) thirdProvider.get();
                return new WebClientVersionStore(context, sharedPreferences, client);
            }
            // Id 1 takes the risk model preferences and the breach risk use case from the first
            // two slots, whereas ids 21 and 22 expect those same types in the second and third
            // slots, behind a Context.
            case 1: {
                final RiskModelPreferences riskModelPreferences = (RiskModelPreferences) firstProvider.get();
                final BreachesRiskUseCase breachesRiskUseCase = (BreachesRiskUseCase) secondProvider.get();
                final AlertsPolicy alertsPolicy = (AlertsPolicy) thirdProvider.get();
                return new RiskFactorCoordinator(riskModelPreferences, breachesRiskUseCase, alertsPolicy);
            }
            // Id 2 expects WithJumboService second, the same slot and type that id 4 uses, with a
            // FirebaseTokenRepository third.
            case 2: {
                final Context context = (Context) firstProvider.get();
                final WithJumboService withJumboService = (WithJumboService) secondProvider.get();
                final FirebaseTokenRepository firebaseTokenRepository = (FirebaseTokenRepository) thirdProvider.get();
                return new AnalyticsPrefsMigrator(context, withJumboService, firebaseTokenRepository);
            }
            // Id 3 expects a RiskState third, as id 19 does, behind a Context and the alerts
            // policy.
            case 3: {
                final Context context = (Context) firstProvider.get();
                final AlertsPolicy alertsPolicy = (AlertsPolicy) secondProvider.get();
                final RiskState risk = (RiskState) thirdProvider.get();
                return new MyMoneyInsuranceCardsUseCase(context, alertsPolicy, risk);
            }
            // Id 4 takes the ReferralCodeCleaner first, while id 5 expects the same type in the
            // second slot, so the two ids need different provider orders.
            case 4: {
                final ReferralCodeCleaner referralCodeCleaner = (ReferralCodeCleaner) firstProvider.get();
                final WithJumboService withJumboService = (WithJumboService) secondProvider.get();
                final CircleRepository circleRepository = (CircleRepository) thirdProvider.get();
                return new GetReferralInviteCodeUseCase(referralCodeCleaner, withJumboService, circleRepository);
            }
            case 5: {
                final Context context = (Context) firstProvider.get();
                final ReferralCodeCleaner referralCodeCleaner = (ReferralCodeCleaner) secondProvider.get();
                final AlertsPolicy alertsPolicy = (AlertsPolicy) thirdProvider.get();
                return new DefaultNotificationUseCase(context, referralCodeCleaner, alertsPolicy);
            }
            // Id 6 is the only branch that expects a CoroutineScope; it comes from the third slot
            // and is passed to IsServiceLoggedInMapper.
            case 6: {
                final ZalneToManager zalneToManager = (ZalneToManager) firstProvider.get();
                final ServiceManager serviceManager = (ServiceManager) secondProvider.get();
                final CoroutineScope coroutineScope = (CoroutineScope) thirdProvider.get();
                return new IsServiceLoggedInMapper(zalneToManager, serviceManager, coroutineScope);
            }
            // Id 7 expects the ServiceManager second, whereas ids 8 and 9 expect it third.
            case 7: {
                final DataBreachesRepository dataBreachesRepository = (DataBreachesRepository) firstProvider.get();
                final ServiceManager serviceManager1 = (ServiceManager) secondProvider.get();
                final SyncDataBreachesUseCase syncDataBreachesUseCase = (SyncDataBreachesUseCase) thirdProvider.get();
                return new JalreNexStartupOperationsUseCase(dataBreachesRepository, serviceManager1, syncDataBreachesUseCase);
            }
            // Ids 8 and 9 expect identical types in identical slots and differ only in the class
            // built, so swapping the two ids passes every cast yet yields the other use case.
            case 8: {
                final RecommendationResolver recommendationResolver = (RecommendationResolver) firstProvider.get();
                final ConsentStore consentStore = (ConsentStore) secondProvider.get();
                final ServiceManager serviceManager2 = (ServiceManager) thirdProvider.get();
                return new BeenVerifiedDataUseCase(recommendationResolver, consentStore, serviceManager2);
            }
            case 9: {
                final RecommendationResolver recommendationResolver = (RecommendationResolver) firstProvider.get();
                final ConsentStore consentStore1 = (ConsentStore) secondProvider.get();
                final ServiceManager serviceManager3 = (ServiceManager) thirdProvider.get();
                return new PeopleFindersDataUseCase(recommendationResolver, consentStore1, serviceManager3);
            }
            // Id 10 expects a Context, a FAQSearchManager and a GetUnreadChatConversations, given
            // to FaqSearchUseCase in that order.
            case 10: {
                final Context context1 = (Context) firstProvider.get();
                final FAQSearchManager faqSearchManager = (FAQSearchManager) secondProvider.get();
                final GetUnreadChatConversations chatConversations = (GetUnreadChatConversations) thirdProvider.get();
                return new FaqSearchUseCase(context1, faqSearchManager, chatConversations);
            }
            // Id 11 expects no Context; its three insurance inputs go to PrefillEmailUseCase in
            // slot order.
            case 11: {
                final InsuranceEntitlementService insuranceEntitlementService = (InsuranceEntitlementService) firstProvider.get();
                final PreFilledInsuranceUseCase preFilledInsuranceUseCase = (PreFilledInsuranceUseCase) secondProvider.get();
                final UpdateIdInsuranceLevelUseCase updateInsuranceStateUseCase = (UpdateIdInsuranceLevelUseCase) thirdProvider.get();
                return new PrefillEmailUseCase(insuranceEntitlementService, preFilledInsuranceUseCase, updateInsuranceStateUseCase);
            }
            // Ids 12 and 13 share a Context and a CircleRepository in the first two slots; only
            // the third differs, CreateCircleUseCase here and AcceptCircleInviteUseCase for id 13.
            case 12: {
                final Context context2 = (Context) firstProvider.get();
                final CircleRepository circleRepository1 = (CircleRepository) secondProvider.get();
                final CreateCircleUseCase createCircleUseCase1 = (CreateCircleUseCase) thirdProvider.get();
                return new CircleConfirmInfoViewModel(context2, circleRepository1, createCircleUseCase1);
            }
            case 13: {
                final Context context2 = (Context) firstProvider.get();
                final CircleRepository circleRepository1 = (CircleRepository) secondProvider.get();
                final AcceptCircleInviteUseCase acceptCircleInviteUseCase = (AcceptCircleInviteUseCase) thirdProvider.get();
                return new CircleLastNameViewModel(context2, circleRepository1, acceptCircleInviteUseCase);
            }
            // Ids 14 and 15 share AlertsPolicy and AnalyticsTracker in the first two slots; id 14
            // then expects a CircleRepository and id 15 a CircleBreachUseCase.
            case 14: {
                final AlertsPolicy alertsPolicy1 = (AlertsPolicy) firstProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                final CircleRepository circleRepository2 = (CircleRepository) thirdProvider.get();
                return new MyTeamEmailStatusViewModel(alertsPolicy1, analyticsTracker, circleRepository2);
            }
            case 15: {
                final AlertsPolicy alertsPolicy1 = (AlertsPolicy) firstProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                final CircleBreachUseCase circleBreachUseCase = (CircleBreachUseCase) thirdProvider.get();
                return new MyTeamVerifyEmailViewModel(alertsPolicy1, analyticsTracker, circleBreachUseCase);
            }
            // Id 16 expects a Context, a FaqRepository and a ChatMessageRepository for
            // FaqViewModel.
            case 16: {
                final Context context2 = (Context) firstProvider.get();
                final FaqRepository faqRepository = (FaqRepository) secondProvider.get();
                final ChatMessageRepository chatMessageRepository = (ChatMessageRepository) thirdProvider.get();
                return new FaqViewModel(context2, faqRepository, chatMessageRepository);
            }
            // Ids 17, 18, 19 and the default branch all expect a Context and then an
            // AnalyticsTracker, so only the third slot's type tells them apart.
            case 17: {
                final Context context3 = (Context) firstProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                final SignupPhoneStore signupPhoneStore = (SignupPhoneStore) thirdProvider.get();
                return new ManageNumbersViewModel(context3, analyticsTracker, signupPhoneStore);
            }
            case 18: {
                final Context context3 = (Context) firstProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                final ServiceController serviceController = (ServiceController) thirdProvider.get();
                return new FtcSignupViewModel(context3, analyticsTracker, serviceController);
            }
            case 19: {
                final Context context3 = (Context) firstProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                final RiskState riskState = (RiskState) thirdProvider.get();
                return new IDInsuranceCertificateViewModel(context3, analyticsTracker, riskState);
            }
            case 20: {
                final Context context3 = (Context) firstProvider.get();
                final IdInsurancePrefs idInsurancePrefs = (IdInsurancePrefs) secondProvider.get();
                // This local holds an AccountManager despite its name and becomes the view model's
                // third constructor argument.
                final AccountManager idInsurancePrefs1 = (AccountManager) thirdProvider.get();
                return new IDInsuranceFirstNameViewModel(context3, idInsurancePrefs, idInsurancePrefs1);
            }
            // Ids 21 and 22 expect identical types in identical slots and differ only in the view
            // model built, so a swapped id would pass every cast.
            case 21: {
                final Context context3 = (Context) firstProvider.get();
                final RiskModelPreferences riskModelPreferences = (RiskModelPreferences) secondProvider.get();
                final BreachesRiskUseCase breachesRiskUseCase = (BreachesRiskUseCase) thirdProvider.get();
                return new RiskSummaryViewModel(context3, riskModelPreferences, breachesRiskUseCase);
            }
            case 22: {
                final Context context3 = (Context) firstProvider.get();
                final RiskModelPreferences riskModelPreferences = (RiskModelPreferences) secondProvider.get();
                final BreachesRiskUseCase breachesRiskUseCase = (BreachesRiskUseCase) thirdProvider.get();
                return new ValleBexSummaryViewModel(context3, riskModelPreferences, breachesRiskUseCase);
            }
            // Ids 23 and 24 both expect BlockTrackersSettingItemUseCase third but take different
            // blocked-domain use cases in the first two slots.
            case 23: {
                final BlockedDomainUseCase blockedDomainUseCase = (BlockedDomainUseCase) firstProvider.get();
                final BlockedDomainsListUseCase blockedDomainsListUseCase = (BlockedDomainsListUseCase) secondProvider.get();
                final BlockTrackersSettingItemUseCase blockTrackersSettingItemUseCase = (BlockTrackersSettingItemUseCase) thirdProvider.get();
                return new AllTrackersViewModel(blockedDomainUseCase, blockedDomainsListUseCase, blockTrackersSettingItemUseCase);
            }
            case 24: {
                final GetBlockedDomainsUseCase getBlockedDomainsUseCase = (GetBlockedDomainsUseCase) firstProvider.get();
                final BlockedDomainsUseCase blockedDomainsUseCase = (BlockedDomainsUseCase) secondProvider.get();
                final BlockTrackersSettingItemUseCase blockTrackersSettingItemUseCase = (BlockTrackersSettingItemUseCase) thirdProvider.get();
                return new RecentlyDetectedViewModel(getBlockedDomainsUseCase, blockedDomainsUseCase, blockTrackersSettingItemUseCase);
            }
            // Reached for 25 and for every other value, negative ones included. A mistyped
            // switchId builds VelreVanSetupViewModel2 instead of throwing, unless the cast of
            // its inputs fails.
            default: {
                final Context context3 = (Context) firstProvider.get();
                final AnalyticsTracker analyticsTracker = (AnalyticsTracker) secondProvider.get();
                final AlertsPolicy alertsPolicy = (AlertsPolicy) thirdProvider.get();
                return new VelreVanSetupViewModel2(context3, analyticsTracker, alertsPolicy);
            }
        }
    }
}
