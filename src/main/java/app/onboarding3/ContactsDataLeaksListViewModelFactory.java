/*
 * Builds a ContactDataLeaksListViewModel from ten dependencies: nine come through the constructor
 * and one, the leak-search use case, comes from a singleton. The constructor only stores each
 * source in a field, and nothing is resolved until get(). get() calls get() on every field and
 * passes the results to the view model in a fixed order. Each get() call creates a new view model.
 */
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

public final class ContactsDataLeaksListViewModelFactory implements hj.a_2 {
    /**
     * The type parameter, not the field name, tells which argument each field feeds, because get()
     * uses the fields by position: contextProvider fills the first argument and workerProvider the
     * tenth.
     */
    public final hj.a_2<AnalyticsTracker> analyticsProvider;
    public final hj.a_2<CircleRepository> analyticsLoggerProvider;
    public final hj.a_2<Context> contextProvider;
    public final hj.a_2<GetContactLeakSearchResultUseCase> dispatcherProvider;
    public final hj.a_2<RiskState> eventLoggerProvider;
    public final hj.a_2<ContactDataLeaksRepository> leakRepositoryProvider;
    public final hj.a_2<AlertsPolicy> navigatorProvider;
    public final hj.a_2<ContactDataLeakInviteUseCase> trackerRepositoryProvider;
    public final hj.a_2<ContactDataLeaksUseCase> settingsProvider;
    public final hj.a_2<ServiceController> workerProvider;

    /**
     * ModuleProvider and RepositoryFactory are stored as the sources for the invite use case and
     * for RiskState respectively. The other seven parameters go into the fields whose type
     * parameter matches them.
     */
    public ContactsDataLeaksListViewModelFactory(hj.a_2<Context> provider, hj.a_2<AnalyticsTracker> provider2, hj.a_2<ContactDataLeaksUseCase> provider3, ModuleProvider provider4, hj.a_2<ContactDataLeaksRepository> provider5, hj.a_2<AlertsPolicy> provider6, RepositoryFactory provider7, hj.a_2<CircleRepository> provider8, hj.a_2<ServiceController> provider9) {
        // This use case source is the JalreNexUseCaseProvider singleton rather than a
        // constructor argument, so callers cannot replace it.
        JalreNexUseCaseProvider useCaseProvider = JalreNexUseCaseProvider.InstanceHolder.INSTANCE;
        this.contextProvider = provider;
        this.analyticsProvider = provider2;
        this.settingsProvider = provider3;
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
        // Argument order must match the view model's constructor: context, analytics tracker,
        // data-leak use case, invite use case, repository, search use case, alerts policy, risk
        // state, circle repository, service controller.
        return new ContactDataLeaksListViewModel(this.contextProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.trackerRepositoryProvider.get(), this.leakRepositoryProvider.get(), this.dispatcherProvider.get(), this.navigatorProvider.get(), this.eventLoggerProvider.get(), this.analyticsLoggerProvider.get(), this.workerProvider.get());
    }
}
