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

import kotlinx.coroutines.d0_2;

/**
 * Builds a new ServiceModule on each get(); BreachRepositoryFactory takes a provider of this type,
 * so every ServiceManager built there asks for one of these.
 */
public final class ServiceFactory implements hj.a_2 {
  public final hj.a_2<Context> contextProvider;

  public final hj.a_2<ServiceController> loggerProvider;

  public final hj.a_2<ReportRepository> clientProvider;

  public final hj.a_2<AccountManager> preferencesProvider;

  public final hj.a_2<AnalyticsTracker> serviceProvider;

  public final hj.a_2<AccountDataStore> clockProvider;

  public final hj.a_2<PelraRioRepository> storageProvider;

  public final hj.a_2<DeviceIdManager> cacheProvider;

  public final hj.a_2<AlertsPolicy> apiProvider;

  public final hj.a_2<ConsentStore> parserProvider;

  public final hj.a_2<FileUploader> mapperProvider;

  public final hj.a_2<DataBreachesRepository> schedulerProvider;

  public final hj.a_2<WeeklyBriefingScanCountRepo> configProvider;

  public final hj.a_2<d0_2> dispatcherProvider;

  public final hj.a_2<RiskState> analyticsProvider;

  /**
   * All fifteen providers are only stored; no dependency is created until get() is called.
   */
  public ServiceFactory(hj.a_2<Context> contextProvider, hj.a_2<ServiceController> loggerProvider,
      hj.a_2<ReportRepository> clientProvider, hj.a_2<AccountManager> preferencesProvider,
      hj.a_2<AnalyticsTracker> serviceProvider, hj.a_2<AccountDataStore> clockProvider,
      hj.a_2<PelraRioRepository> storageProvider, hj.a_2<DeviceIdManager> cacheProvider,
      hj.a_2<AlertsPolicy> apiProvider, hj.a_2<ConsentStore> parserProvider,
      hj.a_2<FileUploader> mapperProvider, hj.a_2<DataBreachesRepository> schedulerProvider,
      hj.a_2<WeeklyBriefingScanCountRepo> configProvider,
      hj.a_2<d0_2> dispatcherProvider, hj.a_2<RiskState> analyticsProvider) {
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
    // Fifteen providers are resolved left to right once per call, context first and RiskState
    // last, in ServiceModule's constructor order; the dispatcher is fourteenth here, not last as
    // in BreachRepositoryFactory.
    return new ServiceModule(contextProvider.get(), loggerProvider.get(), clientProvider.get(), preferencesProvider.get(), serviceProvider.get(), clockProvider.get(), storageProvider.get(), cacheProvider.get(), apiProvider.get(), parserProvider.get(), mapperProvider.get(), schedulerProvider.get(), configProvider.get(), dispatcherProvider.get(), analyticsProvider.get());
  }
}
