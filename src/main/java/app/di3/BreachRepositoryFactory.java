/*
 * Builds a ServiceManager from eleven injected providers, one of which supplies the ServiceModule
 * type that ServiceFactory builds. The constructor only stores the providers. get asks every
 * provider once per call and returns a new ServiceManager each time, so nothing is cached between
 * calls.
 */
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

import kotlinx.coroutines.CoroutineScope;
public final class BreachRepositoryFactory implements javax.inject.Provider {
  /**
   * The Context becomes the first ServiceManager argument, as it is for ServiceModule in
   * ServiceFactory.
   */
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<ServiceModule> useCaseProvider;

  public final javax.inject.Provider<ServiceController> repositoryProvider;

  public final javax.inject.Provider<AccountManager> preferencesProvider;

  public final javax.inject.Provider<AnalyticsTracker> serviceProvider;

  public final javax.inject.Provider<AccountDataStore> clockProvider;

  public final javax.inject.Provider<DataBreachesDatabase> breachesDatabaseProvider;

  public final javax.inject.Provider<JalreNexAcknowledgmentDatabase> acknowledgmentDatabaseProvider;

  public final javax.inject.Provider<SignupPhoneStore> ftcRepositoryProvider;

  public final javax.inject.Provider<GoogleStreetViewRepository> streetViewRepositoryProvider;

  public final javax.inject.Provider<CoroutineScope> dispatcherProvider;

  /**
   * Stores the providers as given. None is called or null-checked here, so a null provider only
   * fails, with a NullPointerException, when get runs.
   */
  public BreachRepositoryFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServiceModule> useCaseProvider, javax.inject.Provider<ServiceController> repositoryProvider,
      javax.inject.Provider<AccountManager> preferencesProvider, javax.inject.Provider<AnalyticsTracker> serviceProvider,
      javax.inject.Provider<AccountDataStore> clockProvider,
      javax.inject.Provider<DataBreachesDatabase> breachesDatabaseProvider,
      javax.inject.Provider<JalreNexAcknowledgmentDatabase> acknowledgmentDatabaseProvider,
      javax.inject.Provider<SignupPhoneStore> ftcRepositoryProvider,
      javax.inject.Provider<GoogleStreetViewRepository> streetViewRepositoryProvider,
      javax.inject.Provider<CoroutineScope> dispatcherProvider) {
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
    // Arguments are evaluated left to right and passed by position. The provider calls therefore
    // run in field order, and that order must match the ServiceManager constructor's parameters.
    // If any provider throws, the exception propagates and no ServiceManager is built. The generic
    // types, not the field names, show what each slot supplies; for example, clockProvider yields
    // an AccountDataStore and serviceProvider an AnalyticsTracker.
    return new ServiceManager(contextProvider.get(), useCaseProvider.get(), repositoryProvider.get(), preferencesProvider.get(), serviceProvider.get(), clockProvider.get(), breachesDatabaseProvider.get(), acknowledgmentDatabaseProvider.get(), ftcRepositoryProvider.get(), streetViewRepositoryProvider.get(), dispatcherProvider.get());
  }
}
