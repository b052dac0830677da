/*
 * Builds a new ProtectionCategoryViewModel on each get() call from thirty-nine dependencies. The
 * constructor stores thirty-one sources it is given and fills the other eight from static holder
 * INSTANCE fields, so callers cannot swap those eight. get() then asks every field for a value
 * once, in declaration order, and passes the results positionally to the view model constructor.
 * Whether two view models share a dependency depends on what each source's get returns, not on
 * this class. Adding a dependency means adding a field, either a constructor parameter or a holder
 * assignment, and an argument at the matching position in the new call.
 */
package app.cards;

import android.content.Context;

import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ProviderFactory;
import circle.repo.CircleRepository;
import app.tornerel.ContactDataLeaksUseCase;
import app.di3.ServiceManager;
import hj.a_2;
import app.recommendation.RecommendationRepository;
import app.referral2.ReferralCodeCleaner;
import app.service.ServiceController;
import app.twofa.refresh.RefreshAuthCodesUseCase;
import app.usecase.BadgeCardMapper;
import app.usecase.BadgeCardMapperFactory;
import app.usecase.CardActionResolver;
import app.usecase.CardActionUseCase;
import app.usecase.CarouselActionUseCase;
import app.usecase.Card21Mapper;
import app.usecase.Card21MapperFactory;
import app.usecase.CategoryCardActionResolver;
import app.usecase.CategoryCardActionUseCase;
import app.usecase.CategoryCardActionUseCase2;
import app.usecase.ConnectIxroLixEmailUseCase;
import app.usecase.ContactDataLeakInviteUseCase;
import app.usecase.DataStringCardMapper;
import app.usecase.DataStringCardMapperFactory;
import app.usecase.FamilyCardMapper;
import app.usecase.FamilyCardMapperFactory;
import app.usecase.GetMyDeviceScreenUseCase;
import app.usecase.GetMyFamilyScreenUseCase;
import app.usecase.GetMyIdentityScreenUseCase;
import app.usecase.GetMyPrivacyScreenUseCase;
import app.usecase.GetMySecurityScreenUseCase;
import app.usecase.GoogleDrivePermissionUseCase;
import app.usecase.InsuranceCardMapper;
import app.usecase.InsuranceCardMapperFactory;
import app.usecase.MyMoneyInsuranceCardsUseCase;
import app.usecase.NullCardMapper;
import app.usecase.NullCardMapperFactory;
import app.usecase.OnMyDeviceCardClickedUseCase;
import app.usecase.OnMyFamilyCtaClickedUseCase;
import app.usecase.ProtectCardMapperFactory;
import app.usecase.RoboCallCardMapper;
import app.usecase.SecureAddressActionUseCase;
import app.usecase.SecurityCardMapper;
import app.usecase.ServiceCardMapper;
import app.usecase.ServiceCardMapperFactory;
import app.allevex.dao.AlleVexService;

public final class ViewModelFactory implements a_2
{
    /**
     * Fields are declared in the same order as the arguments of the ProtectionCategoryViewModel
     * constructor call in get(), so a missing or shifted slot is easy to spot.
     */
    public final a_2<ConnectIxroLixEmailUseCase> connectIxroLixEmailUseCaseProvider;
    public final a_2<AlleVexService> alleVexServiceProvider;
    public final a_2<GetMyDeviceScreenUseCase> getMyDeviceScreenUseCaseProvider;
    public final a_2<GetMyFamilyScreenUseCase> getMyFamilyScreenUseCaseProvider;
    public final a_2<GetMyIdentityScreenUseCase> getMyIdentityScreenUseCaseProvider;
    public final a_2<GetMySecurityScreenUseCase> getMySecurityScreenUseCaseProvider;
    public final a_2<GetMyPrivacyScreenUseCase> getMyPrivacyScreenUseCaseProvider;
    public final a_2<MyMoneyInsuranceCardsUseCase> insuranceCardsUseCaseProvider;
    public final a_2<RefreshAuthCodesUseCase> refreshAuthCodesUseCaseProvider;
    /**
     * First of eight fields filled from a static holder INSTANCE rather than a parameter. The
     * others hold the null card, card21, family, data string, badge, service and insurance
     * mappers.
     */
    public final a_2<CardActionUseCase> cardActionUseCaseProvider;
    public final a_2<NullCardMapper> nullCardMapperProvider;
    public final a_2<Card21Mapper> card21MapperProvider;
    public final a_2<OnMyDeviceCardClickedUseCase> onMyDeviceCardClickedProvider;
    public final a_2<CategoryCardActionUseCase2> categoryCardActionUseCase2Provider;
    public final a_2<SecureAddressActionUseCase> secureAddressActionUseCaseProvider;
    public final a_2<SecurityCardMapper> securityCardMapperProvider;
    public final a_2<CategoryCardActionUseCase> categoryCardActionUseCaseProvider;
    public final a_2<FamilyCardMapper> familyCardMapperProvider;
    public final a_2<CarouselActionUseCase> carouselActionUseCaseProvider;
    public final a_2<CategoryCardActionResolver> categoryCardActionResolverProvider;
    public final a_2<CardActionResolver> cardActionResolverProvider;
    public final a_2<OnMyFamilyCtaClickedUseCase> onMyFamilyCtaClickedProvider;
    public final a_2<DataStringCardMapper> dataStringCardMapperProvider;
    public final a_2<RoboCallCardMapper> roboCallCardMapperProvider;
    public final a_2<BadgeCardMapper> badgeCardMapperProvider;
    public final a_2<ServiceCardMapper> serviceCardMapperProvider;
    /**
     * Supplies the Context handed to the view model. Which Context that is depends on the source
     * passed in, not on this class.
     */
    public final a_2<Context> applicationContextProvider;
    public final a_2<AnalyticsTracker> analyticsTrackerProvider;
    public final a_2<InsuranceCardMapper> insuranceCardMapperProvider;
    public final a_2<ContactDataLeakInviteUseCase> contactDataLeakInviteUseCaseProvider;
    public final a_2<AlertsPolicy> alertsPolicyProvider;
    public final a_2<ServiceController> serviceControllerProvider;
    public final a_2<ServiceManager> serviceManagerProvider;
    public final a_2<RecommendationRepository> recommendationRepositoryProvider;
    public final a_2<CircleRepository> circleRepositoryProvider;
    public final a_2<ContactDataLeaksUseCase> contactDataLeaksUseCaseProvider;
    /**
     * Assigned from a ProviderFactory parameter rather than an a_2 one, so ProviderFactory must be
     * assignable to a_2 for this to compile.
     */
    public final a_2<ReferralCodeCleaner> referralCodeCleanerProvider;
    public final a_2<AccountDataStore> accountDataStoreProvider;
    /**
     * Last field. get() reads it inline inside the constructor call instead of into a local, but
     * Java evaluates arguments left to right, so it is still fetched after all the others.
     */
    public final a_2<GoogleDrivePermissionUseCase> googleDrivePermissionUseCaseProvider;

    /**
     * Parameters are raw a_2 and positional, and the eight holder-backed dependencies have no
     * parameter, so this order differs from the field order. Because raw values assign to the
     * typed fields without a check, passing two sources in swapped positions still compiles. The
     * mismatch only shows up as a ClassCastException when get() casts each result to its declared
     * local type.
     */
    public ViewModelFactory(a_2 connectIxroLixEmailUseCaseProvider, a_2 alleVexServiceProvider, a_2 getMyDeviceScreenUseCaseProvider, a_2 getMyFamilyScreenUseCaseProvider, a_2 getMyIdentityScreenUseCaseProvider, a_2 getMySecurityScreenUseCaseProvider, a_2 getMyPrivacyScreenUseCaseProvider, a_2 insuranceCardsUseCaseProvider, a_2 refreshAuthCodesUseCaseProvider, a_2 onMyDeviceCardClickedProvider, a_2 categoryCardActionUseCase2Provider, a_2 secureAddressActionUseCaseProvider, a_2 securityCardMapperProvider, a_2 categoryCardActionUseCaseProvider, a_2 carouselActionUseCaseProvider, a_2 categoryCardActionResolverProvider, a_2 cardActionResolverProvider, a_2 onMyFamilyCtaClickedProvider, a_2 roboCallCardMapperProvider, a_2 applicationContextProvider, a_2 analyticsTrackerProvider, a_2 contactDataLeakInviteUseCaseProvider, a_2 alertsPolicyProvider, a_2 serviceControllerProvider, a_2 serviceManagerProvider, a_2 recommendationRepositoryProvider, a_2 circleRepositoryProvider, a_2 contactDataLeaksUseCaseProvider, ProviderFactory referralCodeCleanerProvider, a_2 accountDataStoreProvider, a_2 googleDrivePermissionUseCaseProvider)
    {
        this.connectIxroLixEmailUseCaseProvider = connectIxroLixEmailUseCaseProvider;
        this.alleVexServiceProvider = alleVexServiceProvider;
        this.getMyDeviceScreenUseCaseProvider = getMyDeviceScreenUseCaseProvider;
        this.getMyFamilyScreenUseCaseProvider = getMyFamilyScreenUseCaseProvider;
        this.getMyIdentityScreenUseCaseProvider = getMyIdentityScreenUseCaseProvider;
        this.getMySecurityScreenUseCaseProvider = getMySecurityScreenUseCaseProvider;
        this.getMyPrivacyScreenUseCaseProvider = getMyPrivacyScreenUseCaseProvider;
        this.insuranceCardsUseCaseProvider = insuranceCardsUseCaseProvider;
        this.refreshAuthCodesUseCaseProvider = refreshAuthCodesUseCaseProvider;
        // Holder INSTANCE fields are static, so every ViewModelFactory reads these eight
        // dependencies from the same source objects, whatever the caller supplies.
        this.cardActionUseCaseProvider = ProtectCardMapperFactory.ProtectCardMapperFactoryHolder.INSTANCE;
        this.nullCardMapperProvider = NullCardMapperFactory.NullCardMapperFactoryHolder.INSTANCE;
        this.card21MapperProvider = Card21MapperFactory.Card21MapperFactoryHolder.INSTANCE;
        this.onMyDeviceCardClickedProvider = onMyDeviceCardClickedProvider;
        this.categoryCardActionUseCase2Provider = categoryCardActionUseCase2Provider;
        this.secureAddressActionUseCaseProvider = secureAddressActionUseCaseProvider;
        this.securityCardMapperProvider = securityCardMapperProvider;
        this.categoryCardActionUseCaseProvider = categoryCardActionUseCaseProvider;
        this.familyCardMapperProvider = FamilyCardMapperFactory.FamilyCardMapperFactoryHolder.INSTANCE;
        this.carouselActionUseCaseProvider = carouselActionUseCaseProvider;
        this.categoryCardActionResolverProvider = categoryCardActionResolverProvider;
        this.cardActionResolverProvider = cardActionResolverProvider;
        this.onMyFamilyCtaClickedProvider = onMyFamilyCtaClickedProvider;
        this.dataStringCardMapperProvider = DataStringCardMapperFactory.DataStringCardMapperFactoryHolder.INSTANCE;
        this.roboCallCardMapperProvider = roboCallCardMapperProvider;
        this.badgeCardMapperProvider = BadgeCardMapperFactory.BadgeCardMapperFactoryHolder.INSTANCE;
        this.serviceCardMapperProvider = ServiceCardMapperFactory.ServiceCardMapperFactoryHolder.INSTANCE;
        this.applicationContextProvider = applicationContextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.insuranceCardMapperProvider = InsuranceCardMapperFactory.InsuranceCardMapperFactoryHolder.INSTANCE;
        this.contactDataLeakInviteUseCaseProvider = contactDataLeakInviteUseCaseProvider;
        this.alertsPolicyProvider = alertsPolicyProvider;
        this.serviceControllerProvider = serviceControllerProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.recommendationRepositoryProvider = recommendationRepositoryProvider;
        this.circleRepositoryProvider = circleRepositoryProvider;
        this.contactDataLeaksUseCaseProvider = contactDataLeaksUseCaseProvider;
        // The only parameter with a concrete declared type. Its get() result is cast to
        // ReferralCodeCleaner in get(), like every other value.
        this.referralCodeCleanerProvider = referralCodeCleanerProvider;
        this.accountDataStoreProvider = accountDataStoreProvider;
        this.googleDrivePermissionUseCaseProvider = googleDrivePermissionUseCaseProvider;
    }
    
    @Override
    public final Object get()
    {
        // Each source's get() runs exactly once per call, in this order. Any source with side
        // effects or lazy setup is therefore triggered in this sequence, and a failure in one
        // stops the rest and no view model is built.
        final ConnectIxroLixEmailUseCase connectIxroLixEmailUseCase = this.connectIxroLixEmailUseCaseProvider.get();
        final AlleVexService alleVexService = this.alleVexServiceProvider.get();
        final GetMyDeviceScreenUseCase getMyDeviceScreenUseCase = this.getMyDeviceScreenUseCaseProvider.get();
        final GetMyFamilyScreenUseCase getMyFamilyScreenUseCase = this.getMyFamilyScreenUseCaseProvider.get();
        final GetMyIdentityScreenUseCase getMyIdentityScreenUseCase = this.getMyIdentityScreenUseCaseProvider.get();
        final GetMySecurityScreenUseCase getMySecurityScreenUseCase = this.getMySecurityScreenUseCaseProvider.get();
        final GetMyPrivacyScreenUseCase getMyPrivacyScreenUseCase = this.getMyPrivacyScreenUseCaseProvider.get();
        final MyMoneyInsuranceCardsUseCase myMoneyInsuranceCardsUseCase = this.insuranceCardsUseCaseProvider.get();
        final RefreshAuthCodesUseCase refreshAuthCodesUseCase = this.refreshAuthCodesUseCaseProvider.get();
        // The eight holder-backed values are fetched here like any parameter-backed one, so their
        // sources' get() decides whether they are shared or recreated.
        final CardActionUseCase cardActionUseCase = this.cardActionUseCaseProvider.get();
        final NullCardMapper nullCardMapper = this.nullCardMapperProvider.get();
        final Card21Mapper card21Mapper = this.card21MapperProvider.get();
        final OnMyDeviceCardClickedUseCase onMyDeviceCardClickedUseCase = this.onMyDeviceCardClickedProvider.get();
        final CategoryCardActionUseCase2 categoryCardActionUseCase2 = this.categoryCardActionUseCase2Provider.get();
        final SecureAddressActionUseCase secureAddressActionUseCase = this.secureAddressActionUseCaseProvider.get();
        final SecurityCardMapper securityCardMapper = this.securityCardMapperProvider.get();
        final CategoryCardActionUseCase categoryCardActionUseCase = this.categoryCardActionUseCaseProvider.get();
        final FamilyCardMapper familyCardMapper = this.familyCardMapperProvider.get();
        final CarouselActionUseCase carouselActionUseCase = this.carouselActionUseCaseProvider.get();
        final CategoryCardActionResolver categoryCardActionResolver = this.categoryCardActionResolverProvider.get();
        final CardActionResolver cardActionResolver = this.cardActionResolverProvider.get();
        final OnMyFamilyCtaClickedUseCase onMyFamilyCtaClickedUseCase = this.onMyFamilyCtaClickedProvider.get();
        final DataStringCardMapper dataStringCardMapper = this.dataStringCardMapperProvider.get();
        final RoboCallCardMapper roboCallCardMapper = this.roboCallCardMapperProvider.get();
        final BadgeCardMapper badgeCardMapper = this.badgeCardMapperProvider.get();
        final ServiceCardMapper serviceCardMapper = this.serviceCardMapperProvider.get();
        final Context context = this.applicationContextProvider.get();
        final AnalyticsTracker analyticsTracker = this.analyticsTrackerProvider.get();
        final InsuranceCardMapper insuranceCardMapper = this.insuranceCardMapperProvider.get();
        final ContactDataLeakInviteUseCase contactDataLeakInviteUseCase = this.contactDataLeakInviteUseCaseProvider.get();
        final AlertsPolicy alertsPolicy = this.alertsPolicyProvider.get();
        final ServiceController serviceController = this.serviceControllerProvider.get();
        final ServiceManager serviceManager = this.serviceManagerProvider.get();
        final RecommendationRepository recommendationRepository = this.recommendationRepositoryProvider.get();
        final CircleRepository circleRepository = this.circleRepositoryProvider.get();
        final ContactDataLeaksUseCase contactDataLeaksUseCase = this.contactDataLeaksUseCaseProvider.get();
        final ReferralCodeCleaner referralCodeCleaner = this.referralCodeCleanerProvider.get();
        final AccountDataStore accountDataStore = this.accountDataStoreProvider.get();
        // Arguments are positional and many share no common type. Reordering the locals does
        // nothing, but reordering the argument list would hand the view model the wrong dependency
        // or fail to compile.
        return new ProtectionCategoryViewModel(connectIxroLixEmailUseCase, alleVexService, getMyDeviceScreenUseCase, getMyFamilyScreenUseCase, getMyIdentityScreenUseCase, getMySecurityScreenUseCase, getMyPrivacyScreenUseCase, myMoneyInsuranceCardsUseCase, refreshAuthCodesUseCase, cardActionUseCase, nullCardMapper, card21Mapper, onMyDeviceCardClickedUseCase, categoryCardActionUseCase2, secureAddressActionUseCase, securityCardMapper, categoryCardActionUseCase, familyCardMapper, carouselActionUseCase, categoryCardActionResolver, cardActionResolver, onMyFamilyCtaClickedUseCase, dataStringCardMapper, roboCallCardMapper, badgeCardMapper, serviceCardMapper, context, analyticsTracker, insuranceCardMapper, contactDataLeakInviteUseCase, alertsPolicy, serviceController, serviceManager, recommendationRepository, circleRepository, contactDataLeaksUseCase, referralCodeCleaner, accountDataStore, this.googleDrivePermissionUseCaseProvider.get());
    }
}
