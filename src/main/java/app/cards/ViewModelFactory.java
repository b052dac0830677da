package app.cards;

import android.content.Context;

import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ProviderFactory;
import circle.repo.CircleRepository;
import app.tornerel.ContactDataLeaksUseCase;
import app.di3.ServiceManager;
import javax.inject.Provider;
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

/**
 * Each get() call builds a new ProtectionCategoryViewModel. Nothing is cached here, so every call
 * also calls get() on all thirty-nine provider fields.
 */
public final class ViewModelFactory implements Provider
{
    public final Provider<ConnectIxroLixEmailUseCase> connectIxroLixEmailUseCaseProvider;
    public final Provider<AlleVexService> alleVexServiceProvider;
    public final Provider<GetMyDeviceScreenUseCase> getMyDeviceScreenUseCaseProvider;
    public final Provider<GetMyFamilyScreenUseCase> getMyFamilyScreenUseCaseProvider;
    public final Provider<GetMyIdentityScreenUseCase> getMyIdentityScreenUseCaseProvider;
    public final Provider<GetMySecurityScreenUseCase> getMySecurityScreenUseCaseProvider;
    public final Provider<GetMyPrivacyScreenUseCase> getMyPrivacyScreenUseCaseProvider;
    public final Provider<MyMoneyInsuranceCardsUseCase> insuranceCardsUseCaseProvider;
    public final Provider<RefreshAuthCodesUseCase> refreshAuthCodesUseCaseProvider;
    public final Provider<CardActionUseCase> cardActionUseCaseProvider;
    public final Provider<NullCardMapper> nullCardMapperProvider;
    public final Provider<Card21Mapper> card21MapperProvider;
    public final Provider<OnMyDeviceCardClickedUseCase> onMyDeviceCardClickedProvider;
    public final Provider<CategoryCardActionUseCase2> categoryCardActionUseCase2Provider;
    public final Provider<SecureAddressActionUseCase> secureAddressActionUseCaseProvider;
    public final Provider<SecurityCardMapper> securityCardMapperProvider;
    public final Provider<CategoryCardActionUseCase> categoryCardActionUseCaseProvider;
    public final Provider<FamilyCardMapper> familyCardMapperProvider;
    public final Provider<CarouselActionUseCase> carouselActionUseCaseProvider;
    public final Provider<CategoryCardActionResolver> categoryCardActionResolverProvider;
    public final Provider<CardActionResolver> cardActionResolverProvider;
    public final Provider<OnMyFamilyCtaClickedUseCase> onMyFamilyCtaClickedProvider;
    public final Provider<DataStringCardMapper> dataStringCardMapperProvider;
    public final Provider<RoboCallCardMapper> roboCallCardMapperProvider;
    public final Provider<BadgeCardMapper> badgeCardMapperProvider;
    public final Provider<ServiceCardMapper> serviceCardMapperProvider;
    public final Provider<Context> applicationContextProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<InsuranceCardMapper> insuranceCardMapperProvider;
    public final Provider<ContactDataLeakInviteUseCase> contactDataLeakInviteUseCaseProvider;
    public final Provider<AlertsPolicy> alertsPolicyProvider;
    public final Provider<ServiceController> serviceControllerProvider;
    public final Provider<ServiceManager> serviceManagerProvider;
    public final Provider<RecommendationRepository> recommendationRepositoryProvider;
    public final Provider<CircleRepository> circleRepositoryProvider;
    public final Provider<ContactDataLeaksUseCase> contactDataLeaksUseCaseProvider;
    public final Provider<ReferralCodeCleaner> referralCodeCleanerProvider;
    public final Provider<AccountDataStore> accountDataStoreProvider;
    public final Provider<GoogleDrivePermissionUseCase> googleDrivePermissionUseCaseProvider;

    /**
     * Parameters are positional and mostly raw Provider, and eight fields have no parameter, so this
     * order differs from the field order. A swapped argument still compiles. The mismatch shows up
     * as a ClassCastException only when get() assigns a provider's result to its typed local.
     */
    public ViewModelFactory(Provider connectIxroLixEmailUseCaseProvider, Provider alleVexServiceProvider, Provider getMyDeviceScreenUseCaseProvider, Provider getMyFamilyScreenUseCaseProvider, Provider getMyIdentityScreenUseCaseProvider, Provider getMySecurityScreenUseCaseProvider, Provider getMyPrivacyScreenUseCaseProvider, Provider insuranceCardsUseCaseProvider, Provider refreshAuthCodesUseCaseProvider, Provider onMyDeviceCardClickedProvider, Provider categoryCardActionUseCase2Provider, Provider secureAddressActionUseCaseProvider, Provider securityCardMapperProvider, Provider categoryCardActionUseCaseProvider, Provider carouselActionUseCaseProvider, Provider categoryCardActionResolverProvider, Provider cardActionResolverProvider, Provider onMyFamilyCtaClickedProvider, Provider roboCallCardMapperProvider, Provider applicationContextProvider, Provider analyticsTrackerProvider, Provider contactDataLeakInviteUseCaseProvider, Provider alertsPolicyProvider, Provider serviceControllerProvider, Provider serviceManagerProvider, Provider recommendationRepositoryProvider, Provider circleRepositoryProvider, Provider contactDataLeaksUseCaseProvider, ProviderFactory referralCodeCleanerProvider, Provider accountDataStoreProvider, Provider googleDrivePermissionUseCaseProvider)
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
        // These eight fields take shared holder instances instead of constructor arguments, so
        // callers cannot substitute them. get() still asks each one for a value on every call.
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
        // This is the only parameter typed ProviderFactory rather than Provider. The assignment
        // compiles only because ProviderFactory is assignable to this field's type.
        this.referralCodeCleanerProvider = referralCodeCleanerProvider;
        this.accountDataStoreProvider = accountDataStoreProvider;
        this.googleDrivePermissionUseCaseProvider = googleDrivePermissionUseCaseProvider;
    }
    
    /**
     * The declared type is Object, so callers must cast. The shown code always returns a
     * ProtectionCategoryViewModel.
     */
    @Override
    public final Object get()
    {
        // Providers are resolved one at a time in field order before the view model is built. If
        // one throws, the earlier ones have already run and no view model is returned.
        final ConnectIxroLixEmailUseCase connectIxroLixEmailUseCase = this.connectIxroLixEmailUseCaseProvider.get();
        final AlleVexService alleVexService = this.alleVexServiceProvider.get();
        final GetMyDeviceScreenUseCase getMyDeviceScreenUseCase = this.getMyDeviceScreenUseCaseProvider.get();
        final GetMyFamilyScreenUseCase getMyFamilyScreenUseCase = this.getMyFamilyScreenUseCaseProvider.get();
        final GetMyIdentityScreenUseCase getMyIdentityScreenUseCase = this.getMyIdentityScreenUseCaseProvider.get();
        final GetMySecurityScreenUseCase getMySecurityScreenUseCase = this.getMySecurityScreenUseCaseProvider.get();
        final GetMyPrivacyScreenUseCase getMyPrivacyScreenUseCase = this.getMyPrivacyScreenUseCaseProvider.get();
        final MyMoneyInsuranceCardsUseCase myMoneyInsuranceCardsUseCase = this.insuranceCardsUseCaseProvider.get();
        final RefreshAuthCodesUseCase refreshAuthCodesUseCase = this.refreshAuthCodesUseCaseProvider.get();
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
        // Argument order must match the ProtectionCategoryViewModel constructor exactly. The last
        // provider is resolved inline, but Java evaluates arguments left to right, so it still
        // runs after all the others.
        return new ProtectionCategoryViewModel(connectIxroLixEmailUseCase, alleVexService, getMyDeviceScreenUseCase, getMyFamilyScreenUseCase, getMyIdentityScreenUseCase, getMySecurityScreenUseCase, getMyPrivacyScreenUseCase, myMoneyInsuranceCardsUseCase, refreshAuthCodesUseCase, cardActionUseCase, nullCardMapper, card21Mapper, onMyDeviceCardClickedUseCase, categoryCardActionUseCase2, secureAddressActionUseCase, securityCardMapper, categoryCardActionUseCase, familyCardMapper, carouselActionUseCase, categoryCardActionResolver, cardActionResolver, onMyFamilyCtaClickedUseCase, dataStringCardMapper, roboCallCardMapper, badgeCardMapper, serviceCardMapper, context, analyticsTracker, insuranceCardMapper, contactDataLeakInviteUseCase, alertsPolicy, serviceController, serviceManager, recommendationRepository, circleRepository, contactDataLeaksUseCase, referralCodeCleaner, accountDataStore, this.googleDrivePermissionUseCaseProvider.get());
    }
}
