/*
 * Assembles a SettingsViewModel from fourteen injected providers. The constructor stores each
 * provider, and every get() call pulls one value from each in a fixed order and passes them by
 * position to the SettingsViewModel constructor. Each get() returns a new view model; whether its
 * dependencies are shared depends on the providers themselves.
 */
package app.settings.actions;

import android.content.Context;

import app.alerts2.AlertHandler;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ReferralCodeCleanerFactory;
import app.analytics2.SettingsItemsProviderFactory;
import app.tornerel.ContactDataLeaksUseCase;
import app.faq.FaqRepository;
import app.injection.ConsentStore;
import app.logic.protect.ProtectManager;
import app.referral2.ReferralCodeCleaner;
import app.report.WeeklyBriefingScanCountRepo;
import app.service.ServiceController;
import app.usecase.SettingsItemsProvider;

import circle.repo.CircleRepository;

import inject.Provider;

import subscription.SubscriptionEndpointManager;

public final class SettingsViewModelFactory implements Provider {
    /**
     * Each field's type argument, not its name, tells what it supplies; for example,
     * configProvider yields an AnalyticsTracker and loggerProvider a ReferralCodeCleaner.
     */
    public final Provider<SettingsItemsProvider> webClientProvider;
    public final Provider<ConsentStore> analyticsProvider;
    public final Provider<AnalyticsTracker> configProvider;
    public final Provider<ServiceController> preferencesProvider;
    public final Provider<SubscriptionEndpointManager> repositoryProvider;
    public final Provider<DeviceIdManager> eventProvider;
    public final Provider<ProtectManager> cacheProvider;
    public final Provider<WeeklyBriefingScanCountRepo> accountProvider;
    public final Provider<FaqRepository> billingProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AlertHandler> useCaseProvider;
    public final Provider<CircleRepository> resourceProvider;
    public final Provider<ContactDataLeaksUseCase> navigatorProvider;
    public final Provider<ReferralCodeCleaner> loggerProvider;


    /**
     * The values are fetched in field order and passed in the same order, so the argument order
     * here must track SettingsViewModel's parameter list one for one. A provider that throws stops
     * get() before any view model is built.
     */
    public final Object get() {
        SettingsItemsProvider clientProvider = this.webClientProvider.get();
        ConsentStore analyticsProvider = this.analyticsProvider.get();
        AnalyticsTracker configProvider = this.configProvider.get();
        ServiceController preferencesProvider = this.preferencesProvider.get();
        SubscriptionEndpointManager repositoryProvider = this.repositoryProvider.get();
        DeviceIdManager eventProvider = this.eventProvider.get();
        ProtectManager cacheProvider = this.cacheProvider.get();
        WeeklyBriefingScanCountRepo accountProvider = this.accountProvider.get();
        FaqRepository billingProvider = this.billingProvider.get();
        Context contextProvider = this.contextProvider.get();
        AlertHandler useCaseProvider = this.useCaseProvider.get();
        CircleRepository resourceProvider = this.resourceProvider.get();
        ContactDataLeaksUseCase navigatorProvider = this.navigatorProvider.get();
        ReferralCodeCleaner loggerProvider = this.loggerProvider.get();

        return new SettingsViewModel(clientProvider, analyticsProvider, configProvider, preferencesProvider, repositoryProvider, eventProvider, cacheProvider, accountProvider, billingProvider, contextProvider, useCaseProvider, resourceProvider, navigatorProvider, loggerProvider);
    }

    /**
     * Parameters map one to one onto fields: provider to webClientProvider through provider14 to
     * loggerProvider. The first and last are factory types stored as Provider fields, so those
     * factories must themselves be Providers of SettingsItemsProvider and ReferralCodeCleaner for
     * the assignments to compile.
     */
    public SettingsViewModelFactory(SettingsItemsProviderFactory provider, Provider<ConsentStore> provider2, Provider<AnalyticsTracker> provider3, Provider<ServiceController> provider4, Provider<SubscriptionEndpointManager> provider5, Provider<DeviceIdManager> provider6, Provider<ProtectManager> provider7, Provider<WeeklyBriefingScanCountRepo> provider8, Provider<FaqRepository> provider9, Provider<Context> provider10, Provider<AlertHandler> provider11, Provider<CircleRepository> provider12, Provider<ContactDataLeaksUseCase> provider13, ReferralCodeCleanerFactory provider14) {
        this.webClientProvider = provider;
        this.analyticsProvider = provider2;
        this.configProvider = provider3;
        this.preferencesProvider = provider4;
        this.repositoryProvider = provider5;
        this.eventProvider = provider6;
        this.cacheProvider = provider7;
        this.accountProvider = provider8;
        this.billingProvider = provider9;
        this.contextProvider = provider10;
        this.useCaseProvider = provider11;
        this.resourceProvider = provider12;
        this.navigatorProvider = provider13;
        this.loggerProvider = provider14;

    }
}
