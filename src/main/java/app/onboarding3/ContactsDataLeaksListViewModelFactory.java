package app.onboarding3;

import android.content.Context;

import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.tornerel.ContactDataLeaksRepository;
import app.tornerel.ContactDataLeaksUseCase;
import app.tornerel.JalreNexUseCaseProvider;
import app.tornerel.GetContactLeakSearchResultUseCase;
import app.di4.RepositoryFactory;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.usecase.ContactDataLeakInviteUseCase;
import app.usecase.ModuleProvider;
import circle.repo.CircleRepository;

/**
 * Builds a new ContactsDataLeaksListViewModel on every get(). Nothing is cached here, and every
 * field's get() is called again each time.
 */
public final class ContactsDataLeaksListViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
    public final javax.inject.Provider<CircleRepository> analyticsLoggerProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<GetContactLeakSearchResultUseCase> dispatcherProvider;
    public final javax.inject.Provider<RiskState> eventLoggerProvider;
    public final javax.inject.Provider<ContactDataLeaksRepository> leakRepositoryProvider;
    public final javax.inject.Provider<AlertsPolicy> navigatorProvider;
    public final javax.inject.Provider<ContactDataLeakInviteUseCase> trackerRepositoryProvider;
    public final javax.inject.Provider<ContactDataLeaksUseCase> settingsProvider;
    public final javax.inject.Provider<ServiceController> workerProvider;

    public ContactsDataLeaksListViewModelFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<AnalyticsTracker> provider2, javax.inject.Provider<ContactDataLeaksUseCase> provider3, ModuleProvider provider4, javax.inject.Provider<ContactDataLeaksRepository> provider5, javax.inject.Provider<AlertsPolicy> provider6, RepositoryFactory provider7, javax.inject.Provider<CircleRepository> provider8, javax.inject.Provider<ServiceController> provider9) {
        // This use case source is the JalreNexUseCaseProvider singleton rather than a
        // constructor argument, so callers cannot replace it.
        JalreNexUseCaseProvider useCaseProvider = JalreNexUseCaseProvider.InstanceHolder.INSTANCE;
        this.contextProvider = provider;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
        // provider4 and provider7 arrive as ModuleProvider and RepositoryFactory but are stored as
        // sources of ContactDataLeakInviteUseCase and RiskState.
        this.trackerRepositoryProvider = provider4;
        this.leakRepositoryProvider = provider5;
        this.dispatcherProvider = useCaseProvider;
        this.navigatorProvider = provider6;
        this.eventLoggerProvider = provider7;
        this.analyticsLoggerProvider = provider8;
        this.workerProvider = provider9;
    }

    @Override
    public final Object get() {
        // Arguments must follow the view model's constructor order: Context, AnalyticsTracker,
        // ContactDataLeaksUseCase, ContactDataLeakInviteUseCase, ContactDataLeaksRepository,
        // GetContactLeakSearchResultUseCase, AlertsPolicy, RiskState, CircleRepository,
        // ServiceController.
        return new ContactsDataLeaksListViewModel(this.contextProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.trackerRepositoryProvider.get(), this.leakRepositoryProvider.get(), this.dispatcherProvider.get(), this.navigatorProvider.get(), this.eventLoggerProvider.get(), this.analyticsLoggerProvider.get(), this.workerProvider.get());
    }
}
