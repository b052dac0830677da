/*
 * Keeps thirteen twofa.Provider references, set once in the constructor, and on each get() reads
 * every one of them and passes the results straight into a TorriNixBoosterViewModel constructor.
 * The constructor parameters, the fields and the get() arguments all follow the same order, and
 * the view model's arguments are positional, so a change to that constructor means matching
 * changes in all three places. Several parameters arrive as concrete factory or MultiProvider
 * types but are kept only as Provider, so get() relies on nothing beyond Provider.get().
 */
package boosters.aldario;

import android.content.Context;

import app.analytics.MultiProvider;
import app.analytics2.AnalyticsTracker;
import app.breach.DataBreachesRepository;
import app.tornerel.BreachAlertUseCase;
import app.tornerel.GetBreachesByEmailUseCase;
import app.tornerel.RequestBreachSyncUseCase;
import app.tornerel.TorriNixBoosterModelUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.di2.BoosterRepository;
import app.di3.ServiceManager;
import app.factories.TorriNixEmailsUseCaseFactory;
import app.injection.GetBreachesByEmailUseCaseFactory;
import app.service.ServiceController;
import app.usecase.TorriNixBoosterCtaClickedUseCase;
import app.allevex.dao.AlleVexService;
import twofa.Provider;

/**
 * Builds a new TorriNixBoosterViewModel on every get(), calling each of the thirteen providers
 * once. Nothing is cached here.
 */
public final class DependencyFactory implements Provider {
  /**
   * The field types give the element type each provider must yield; the constructor stores raw
   * Providers into them without a check, so a wrong type shows up as a ClassCastException when
   * get() passes that value on.
   */
  public final Provider<ServiceController> serviceControllerProvider;
  public final Provider<TorriNixBoosterCtaClickedUseCase> ctaClickedUseCaseProvider;
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;
  public final Provider<DataBreachesRepository> dataBreachesRepositoryProvider;
  public final Provider<BreachAlertUseCase> breachAlertUseCaseProvider;
  public final Provider<GetBreachesByEmailUseCase> getBreachesByEmailUseCaseProvider;
  public final Provider<Context> contextProvider;
  public final Provider<TorriNixBoosterModelUseCase> boosterModelUseCaseProvider;
  public final Provider<BoosterRepository> boosterRepositoryProvider;
  public final Provider<AlleVexService> alleVexServiceProvider;
  public final Provider<TorriNixEmailsUseCase> torriNixEmailsUseCaseProvider;
  public final Provider<RequestBreachSyncUseCase> requestBreachSyncUseCaseProvider;
  public final Provider<ServiceManager> serviceManagerProvider;

  @Override
  public final Object get() {
    // Providers are read left to right in argument order, so one that throws stops the build and
    // the later providers are never read.
    return new TorriNixBoosterViewModel(serviceControllerProvider.get(), ctaClickedUseCaseProvider.get(), analyticsTrackerProvider.get(), dataBreachesRepositoryProvider.get(), breachAlertUseCaseProvider.get(), getBreachesByEmailUseCaseProvider.get(), contextProvider.get(), boosterModelUseCaseProvider.get(), boosterRepositoryProvider.get(), alleVexServiceProvider.get(), torriNixEmailsUseCaseProvider.get(), requestBreachSyncUseCaseProvider.get(), serviceManagerProvider.get());
  }

  /**
   * GetBreachesByEmailUseCaseFactory, TorriNixEmailsUseCaseFactory and MultiProvider must be
   * assignable to twofa.Provider, or the field assignments below would not compile.
   */
  public DependencyFactory(Provider serviceControllerProvider, Provider ctaClickedUseCaseProvider, Provider analyticsTrackerProvider,
      Provider dataBreachesRepositoryProvider, Provider breachAlertUseCaseProvider,
      GetBreachesByEmailUseCaseFactory getBreachesByEmailUseCaseProvider, Provider contextProvider,
      MultiProvider boosterModelUseCaseProvider, Provider boosterRepositoryProvider, Provider alleVexServiceProvider,
      TorriNixEmailsUseCaseFactory torriNixEmailsUseCaseProvider, MultiProvider requestBreachSyncUseCaseProvider,
      Provider serviceManagerProvider) {
    this.serviceControllerProvider = serviceControllerProvider;
    this.ctaClickedUseCaseProvider = ctaClickedUseCaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dataBreachesRepositoryProvider = dataBreachesRepositoryProvider;
    this.breachAlertUseCaseProvider = breachAlertUseCaseProvider;
    this.getBreachesByEmailUseCaseProvider = getBreachesByEmailUseCaseProvider;
    this.contextProvider = contextProvider;
    this.boosterModelUseCaseProvider = boosterModelUseCaseProvider;
    this.boosterRepositoryProvider = boosterRepositoryProvider;
    this.alleVexServiceProvider = alleVexServiceProvider;
    this.torriNixEmailsUseCaseProvider = torriNixEmailsUseCaseProvider;
    this.requestBreachSyncUseCaseProvider = requestBreachSyncUseCaseProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }
}
