/*
 * Builds a ServiceModule from fifteen injected providers; ServiceModule is the type
 * BreachRepositoryFactory requests when it builds a ServiceManager. Providers are stored at
 * construction and called only inside get, each once per call. Every get therefore returns a newly
 * constructed ServiceModule with freshly requested dependencies.
 */
package app.di3;

import android.content.Context;

import account.AccountManager;

import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.breach.DataBreachesRepository;
import app.injection.ConsentStore;
import app.report.ReportRepository;
import app.report.WeeklyBriefingScanCountRepo;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.service.data.FileUploader;
import app.pelrario.db.PelraRioRepository;

import kotlinx.coroutines.CoroutineScope;
public final class ServiceFactory implements javax.inject.Provider {
  /**
   * The Context is the first ServiceModule argument, as it is for ServiceManager in
   * BreachRepositoryFactory.
   */
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<ServiceController> loggerProvider;

  public final javax.inject.Provider<ReportRepository> clientProvider;

  public final javax.inject.Provider<AccountManager> preferencesProvider;

  public final javax.inject.Provider<AnalyticsTracker> serviceProvider;

  public final javax.inject.Provider<AccountDataStore> clockProvider;

  public final javax.inject.Provider<PelraRioRepository> storageProvider;

  public final javax.inject.Provider<DeviceIdManager> cacheProvider;

  public final javax.inject.Provider<AlertsPolicy> apiProvider;

  public final javax.inject.Provider<ConsentStore> parserProvider;

  public final javax.inject.Provider<FileUploader> mapperProvider;

  public final javax.inject.Provider<DataBreachesRepository> schedulerProvider;

  public final javax.inject.Provider<WeeklyBriefingScanCountRepo> configProvider;

  public final javax.inject.Provider<CoroutineScope> dispatcherProvider;

  public final javax.inject.Provider<RiskState> analyticsProvider;

  /**
   * Keeps each provider in its field without calling it. A null provider is not rejected here and
   * only surfaces as a NullPointerException on the first get.
   */
  public ServiceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ServiceController> loggerProvider,
      javax.inject.Provider<ReportRepository> clientProvider, javax.inject.Provider<AccountManager> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> serviceProvider, javax.inject.Provider<AccountDataStore> clockProvider,
      javax.inject.Provider<PelraRioRepository> storageProvider, javax.inject.Provider<DeviceIdManager> cacheProvider,
      javax.inject.Provider<AlertsPolicy> apiProvider, javax.inject.Provider<ConsentStore> parserProvider,
      javax.inject.Provider<FileUploader> mapperProvider, javax.inject.Provider<DataBreachesRepository> schedulerProvider,
      javax.inject.Provider<WeeklyBriefingScanCountRepo> configProvider,
      javax.inject.Provider<CoroutineScope> dispatcherProvider, javax.inject.Provider<RiskState> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.clientProvider = clientProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.clockProvider = clockProvider;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.parserProvider = parserProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    // The fifteen values are fetched left to right in field order and passed by position, so their
    // order must match the ServiceModule constructor. An exception from any provider stops
    // construction and propagates to the caller. The generic type, not the name, shows what each
    // slot supplies; for example, loggerProvider yields a ServiceController, schedulerProvider a
    // DataBreachesRepository and analyticsProvider a RiskState.
    return new ServiceModule(contextProvider.get(), loggerProvider.get(), clientProvider.get(), preferencesProvider.get(), serviceProvider.get(), clockProvider.get(), storageProvider.get(), cacheProvider.get(), apiProvider.get(), parserProvider.get(), mapperProvider.get(), schedulerProvider.get(), configProvider.get(), dispatcherProvider.get(), analyticsProvider.get());
  }
}
