package app.di3;

import android.content.Context;

import app.accounts.AccountDataStore;
import app.analytics2.AnalyticsTracker;
import app.service.ServiceController;

import account.AccountManager;

import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;
import com.dorlalin.logic.breaches.DataBreachesDatabase;
import com.dorlalin.logic.repository.ftc.SignupPhoneStore;
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository;

import kotlinx.coroutines.d0_2;

/**
 * Builds a new ServiceManager on each get(); nothing is cached here, so sharing one instance
 * depends on how this provider is wrapped.
 */
public final class BreachRepositoryFactory implements hj.a_2 {
  public final hj.a_2<Context> contextProvider;

  public final hj.a_2<ServiceModule> useCaseProvider;

  public final hj.a_2<ServiceController> repositoryProvider;

  public final hj.a_2<AccountManager> preferencesProvider;

  public final hj.a_2<AnalyticsTracker> serviceProvider;

  public final hj.a_2<AccountDataStore> clockProvider;

  public final hj.a_2<DataBreachesDatabase> breachesDatabaseProvider;

  public final hj.a_2<JalreNexAcknowledgmentDatabase> acknowledgmentDatabaseProvider;

  public final hj.a_2<SignupPhoneStore> ftcRepositoryProvider;

  public final hj.a_2<GoogleStreetViewRepository> streetViewRepositoryProvider;

  public final hj.a_2<d0_2> dispatcherProvider;

  /**
   * Providers are only stored; none is asked for a value until get(), so building this factory
   * creates no dependency.
   */
  public BreachRepositoryFactory(hj.a_2<Context> contextProvider,
      hj.a_2<ServiceModule> useCaseProvider, hj.a_2<ServiceController> repositoryProvider,
      hj.a_2<AccountManager> preferencesProvider, hj.a_2<AnalyticsTracker> serviceProvider,
      hj.a_2<AccountDataStore> clockProvider,
      hj.a_2<DataBreachesDatabase> breachesDatabaseProvider,
      hj.a_2<JalreNexAcknowledgmentDatabase> acknowledgmentDatabaseProvider,
      hj.a_2<SignupPhoneStore> ftcRepositoryProvider,
      hj.a_2<GoogleStreetViewRepository> streetViewRepositoryProvider,
      hj.a_2<d0_2> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.clockProvider = clockProvider;
    this.breachesDatabaseProvider = breachesDatabaseProvider;
    this.acknowledgmentDatabaseProvider = acknowledgmentDatabaseProvider;
    this.ftcRepositoryProvider = ftcRepositoryProvider;
    this.streetViewRepositoryProvider = streetViewRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved left to right once per call, context first and dispatcher last, in
    // the order ServiceManager's constructor takes them; the ServiceModule argument is the type
    // ServiceFactory builds.
    return new ServiceManager(contextProvider.get(), useCaseProvider.get(), repositoryProvider.get(), preferencesProvider.get(), serviceProvider.get(), clockProvider.get(), breachesDatabaseProvider.get(), acknowledgmentDatabaseProvider.get(), ftcRepositoryProvider.get(), streetViewRepositoryProvider.get(), dispatcherProvider.get());
  }
}
