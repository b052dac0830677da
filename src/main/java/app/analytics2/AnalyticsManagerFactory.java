package app.analytics2;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.t_2;

import account.AccountManager;
import app.alerts.AlertsPolicy;
import app.chat.usecase.FeedbackConversationsUseCase;
import app.chat.usecase.FetchChatMessagesUseCase;
import circle.repo.CircleRepository;
import app.injection.ConsentStore;
import app.analytics.DeviceIdManager;
import app.events.EventSource;
import family.prefs.FamilyMemberInfo;
import kotlinx.coroutines.d0_2;
import app.riskstate.RiskState;
import app.service.ServiceController;
import subscription.SubscriptionEndpointManager;
import tracking.AnalyticsService;
import app.usecase.SettingsItemsProvider;

/**
 * Two bindings share twelve provider slots. kind 0 builds AnalyticsManager; any other kind builds
 * SettingsItemsProvider.
 */
public final class AnalyticsManagerFactory implements hj.a_2 {
  public final hj.a_2 authProvider;

  public final hj.a_2 clockProvider;

  public final hj.a_2 configProvider;

  public final hj.a_2 contextProvider;

  public final hj.a_2 cryptoProvider;

  public final hj.a_2 preferencesProvider;

  public final hj.a_2 httpProvider;

  public final hj.a_2 keyProvider;

  public final hj.a_2 keyguardProvider;

  public final hj.a_2 loggerProvider;

  public final hj.a_2 networkProvider;

  public final hj.a_2 sharedPreferencesProvider;

  public final int kind;

  /**
   * Arguments map in order to contextProvider, preferencesProvider, sharedPreferencesProvider,
   * loggerProvider, keyProvider, cryptoProvider, configProvider, networkProvider, clockProvider,
   * authProvider, keyguardProvider, httpProvider. Reordering them changes which type each slot
   * must yield.
   */
  public AnalyticsManagerFactory(hj.a_2 provider, hj.a_2 provider2, hj.a_2 provider3, hj.a_2 provider4, hj.a_2 provider5, hj.a_2 provider6, hj.a_2 provider7, hj.a_2 provider8, hj.a_2 provider9, hj.a_2 provider10, hj.a_2 provider11, hj.a_2 provider12, int i) {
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
    // Slot names do not fix the type. For example, clockProvider is cast to DeviceIdHolder for
    // kind 0 and to SubscriptionEndpointManager otherwise.
    switch (this.kind) {
      case 0:
        Context context = (Context) this.contextProvider.get();
        // Both SharedPreferences come from different slots with the same type, so a swap compiles
        // but hands each store to the wrong parameter.
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferencesProvider.get();
        SharedPreferences sharedPreferences2 = (SharedPreferences) this.sharedPreferencesProvider.get();
        AnalyticsService analyticsService = (AnalyticsService) this.loggerProvider.get();
        ServiceController serviceController = (ServiceController) this.keyProvider.get();
        EventSource eventSource = (EventSource) this.cryptoProvider.get();
        AccountManager accountManager = (AccountManager) this.configProvider.get();
        DeviceIdManager deviceIdManager = (DeviceIdManager) this.networkProvider.get();
        DeviceIdHolder deviceIdHolder = (DeviceIdHolder) this.clockProvider.get();
        FamilyMemberInfo familyMemberInfo = (FamilyMemberInfo) this.authProvider.get();
        // keyguardProvider yields a coroutine scope for kind 0 but a KeyguardManager for the other
        // kind.
        d0_2 coroutineScope = (d0_2) this.keyguardProvider.get();
        RiskState riskState = (RiskState) this.httpProvider.get();
        return new AnalyticsManager(context, sharedPreferences, sharedPreferences2, analyticsService, serviceController, eventSource, accountManager, deviceIdManager, deviceIdHolder, familyMemberInfo, coroutineScope, riskState);
      // Every kind other than 0 lands here, so contextProvider must then yield an
      // AnalyticsTracker, not a Context.
      default:
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.contextProvider.get();
        AlertsPolicy alertsPolicy = (AlertsPolicy) this.preferencesProvider.get();
        ConsentStore consentStore = (ConsentStore) this.sharedPreferencesProvider.get();
        Context context2 = (Context) this.loggerProvider.get();
        ServiceController serviceController2 = (ServiceController) this.keyProvider.get();
        DeviceIdManager deviceIdManager2 = (DeviceIdManager) this.cryptoProvider.get();
        FetchChatMessagesUseCase fetchChatMessagesUseCase = (FetchChatMessagesUseCase) this.configProvider.get();
        FeedbackConversationsUseCase feedbackConversationsUseCase = (FeedbackConversationsUseCase) this.networkProvider.get();
        SubscriptionEndpointManager subscriptionEndpointManager = (SubscriptionEndpointManager) this.clockProvider.get();
        t_2 biometricManager = (t_2) this.authProvider.get();
        KeyguardManager keyguardManager = (KeyguardManager) this.keyguardProvider.get();
        CircleRepository circleRepository = (CircleRepository) this.httpProvider.get();
        return new SettingsItemsProvider(analyticsTracker, alertsPolicy, consentStore, context2, serviceController2, deviceIdManager2, fetchChatMessagesUseCase, feedbackConversationsUseCase, subscriptionEndpointManager, biometricManager, keyguardManager, circleRepository);
    }
  }
}
