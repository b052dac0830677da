/*
 * Builds one of two objects from twelve injected providers, chosen by kind: 0 yields an
 * AnalyticsManager and any other value a SettingsItemsProvider. The constructor stores the
 * providers by position. get pulls each slot once, casts it to the type the chosen constructor
 * needs and passes the values in slot order, so every call returns a newly constructed object.
 */
package app.analytics2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.BiometricManager;

import account.AccountManager;
import app.alerts.AlertsPolicy;
import app.chat.usecase.FeedbackConversationsUseCase;
import app.chat.usecase.FetchChatMessagesUseCase;
import circle.repo.CircleRepository;
import app.injection.ConsentStore;
import app.analytics.DeviceIdManager;
import app.events.EventSource;
import family.prefs.FamilyMemberInfo;
import kotlinx.coroutines.CoroutineScope;
import app.riskstate.RiskState;
import app.service.ServiceController;
import subscription.SubscriptionEndpointManager;
import app.api.AnalyticsService;
import app.usecase.SettingsItemsProvider;

/**
 * Implements the raw javax.inject.Provider, so get is typed Object and callers must cast the
 * result to AnalyticsManager or SettingsItemsProvider according to kind.
 */
public final class AnalyticsManagerFactory implements javax.inject.Provider {
  public final javax.inject.Provider authProvider;

  public final javax.inject.Provider clockProvider;

  public final javax.inject.Provider configProvider;

  public final javax.inject.Provider contextProvider;

  public final javax.inject.Provider cryptoProvider;

  public final javax.inject.Provider preferencesProvider;

  public final javax.inject.Provider httpProvider;

  public final javax.inject.Provider keyProvider;

  public final javax.inject.Provider keyguardProvider;

  public final javax.inject.Provider loggerProvider;

  public final javax.inject.Provider networkProvider;

  public final javax.inject.Provider sharedPreferencesProvider;

  /**
   * Fixed at construction. Only 0 is tested, so 1, -1 or any other value all select the
   * SettingsItemsProvider branch.
   */
  public final int kind;

  /**
   * Providers map to slots by position, not by field order: the first becomes contextProvider and
   * the twelfth httpProvider. Nothing is type-checked here. A mismatch surfaces only in get, as a
   * ClassCastException when a provider returns the wrong type, while a null value passes the cast
   * unchecked.
   */
  public AnalyticsManagerFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, int i) {
    this.kind = i;
    this.contextProvider = provider;
    this.preferencesProvider = provider2;
    this.sharedPreferencesProvider = provider3;
    this.loggerProvider = provider4;
    this.keyProvider = provider5;
    this.cryptoProvider = provider6;
    this.configProvider = provider7;
    this.networkProvider = provider8;
    this.clockProvider = provider9;
    this.authProvider = provider10;
    this.keyguardProvider = provider11;
    this.httpProvider = provider12;
  }

  @Override
  public final Object get() {
    // Slot names do not fix the type. For example, clockProvider is cast to ABTestingManager for
    // kind 0 and to SubscriptionEndpointManager otherwise.
    switch (this.kind) {
      case 0:
        // All twelve get calls run before the constructor, so a provider that throws stops the
        // build before any AnalyticsManager exists.
        Context context = (Context) this.contextProvider.get();
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferencesProvider.get();
        SharedPreferences sharedPreferences2 = (SharedPreferences) this.sharedPreferencesProvider.get();
        AnalyticsService analyticsService = (AnalyticsService) this.loggerProvider.get();
        ServiceController serviceController = (ServiceController) this.keyProvider.get();
        EventSource eventSource = (EventSource) this.cryptoProvider.get();
        AccountManager accountManager = (AccountManager) this.configProvider.get();
        DeviceIdManager deviceIdManager = (DeviceIdManager) this.networkProvider.get();
        ABTestingManager abTestingManager = (ABTestingManager) this.clockProvider.get();
        FamilyMemberInfo familyMemberInfo = (FamilyMemberInfo) this.authProvider.get();
        CoroutineScope coroutineScope = (CoroutineScope) this.keyguardProvider.get();
        RiskState riskState = (RiskState) this.httpProvider.get();
        return new AnalyticsManager(context, sharedPreferences, sharedPreferences2, analyticsService, serviceController, eventSource, accountManager, deviceIdManager, abTestingManager, familyMemberInfo, coroutineScope, riskState);
      default:
        // Here contextProvider must yield an AnalyticsTracker and loggerProvider the Context. This
        // is the reverse of kind 0, where contextProvider gives the Context and loggerProvider an
        // AnalyticsService.
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.contextProvider.get();
        AlertsPolicy alertsPolicy = (AlertsPolicy) this.preferencesProvider.get();
        ConsentStore consentStore = (ConsentStore) this.sharedPreferencesProvider.get();
        Context context2 = (Context) this.loggerProvider.get();
        // keyProvider feeds a ServiceController in both branches, so one provider of that type
        // serves either kind.
        ServiceController serviceController2 = (ServiceController) this.keyProvider.get();
        // DeviceIdManager changes slots between branches: networkProvider in kind 0,
        // cryptoProvider here.
        DeviceIdManager deviceIdManager2 = (DeviceIdManager) this.cryptoProvider.get();
        FetchChatMessagesUseCase fetchChatMessagesUseCase = (FetchChatMessagesUseCase) this.configProvider.get();
        FeedbackConversationsUseCase feedbackConversationsUseCase = (FeedbackConversationsUseCase) this.networkProvider.get();
        SubscriptionEndpointManager subscriptionEndpointManager = (SubscriptionEndpointManager) this.clockProvider.get();
        BiometricManager biometricManager = (BiometricManager) this.authProvider.get();
        KeyguardManager keyguardManager = (KeyguardManager) this.keyguardProvider.get();
        CircleRepository circleRepository = (CircleRepository) this.httpProvider.get();
        // The twelve values go positionally into the SettingsItemsProvider constructor in the same
        // order as the slots read above.
        return new SettingsItemsProvider(analyticsTracker, alertsPolicy, consentStore, context2, serviceController2, deviceIdManager2, fetchChatMessagesUseCase, feedbackConversationsUseCase, subscriptionEndpointManager, biometricManager, keyguardManager, circleRepository);
    }
  }
}
