/*
 * Fills the dependency fields of a JumboFirebaseMessagingService instance from the component's
 * providers. The factory below creates it with just the component; inject() then receives the
 * service object, casts it, and assigns its alertManager, firebaseTokenRepository, sessionStore
 * and userDataManager fields. It holds no state beyond the component reference, so one instance
 * can be reused for several service objects.
 */
package app.di;

import app.alerts.AlertsPolicy;
import app.alerts2.AlertHandler;
import app.chat.repository.ChatMessageRepository;
import app.service.ServiceController;
import app.di3.ServiceManager;
import com.dorlalin.logic.repository.push.FirebaseTokenRepository;
import com.dorlalin.service.JumboFirebaseMessagingService;
import dagger.android.AndroidInjector;
import home.HomeRefresher;

public final class FirebaseMessagingMembersInjector implements AndroidInjector {
    public final AppComponentImpl appComponent;

    public FirebaseMessagingMembersInjector(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Only JumboFirebaseMessagingService is accepted; any other type throws ClassCastException at
     * the cast, before any provider is touched.
     */
    @Override
    public void inject(Object instance) {
        JumboFirebaseMessagingService firstClassJumboFirebaseMessagingService = (JumboFirebaseMessagingService) instance;
        ServiceManager serviceManagerProvider = this.appComponent.getServiceManager().get();
        firstClassJumboFirebaseMessagingService.getClass();
        // Each dependency comes from a Provider's get(), so whether the service shares an instance
        // with other consumers depends on how the component scopes that provider.
        AlertHandler alertManagerProvider = this.appComponent.getAlertHandler().get();
        firstClassJumboFirebaseMessagingService.alertManager = alertManagerProvider;
        // Unlike the other fields, the token repository comes from a direct component method
        // rather than a Provider.
        FirebaseTokenRepository newFirebaseTokenRepository = this.appComponent.newFirebaseTokenRepository();
        firstClassJumboFirebaseMessagingService.firebaseTokenRepository = newFirebaseTokenRepository;
        ChatMessageRepository sessionStoreProvider = this.appComponent.getChatMessageRepository().get();
        firstClassJumboFirebaseMessagingService.sessionStore = sessionStoreProvider;
        ServiceController userDataManagerProvider = this.appComponent.getServiceController().get();
        firstClassJumboFirebaseMessagingService.userDataManager = userDataManagerProvider;
        HomeRefresher homeRefresherProvider = this.appComponent.getHomeRefresher().get();
        AlertsPolicy alertsPolicyProvider = this.appComponent.getAlertsPolicy().get();
    }
}
