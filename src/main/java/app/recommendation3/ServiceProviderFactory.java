/*
 * Builds one of twenty-one kinds of object on demand. The kind is chosen by the id fixed at
 * construction, and the object is fed the values of two other providers. Each get() call queries
 * both providers again and constructs a new instance, so nothing is cached here; any sharing
 * depends on what those two providers return. One class thus serves many dependency bindings,
 * which differ only in their id and their pair of providers.
 */
package app.recommendation3;

import android.content.Context;
import android.content.SharedPreferences;

import app.accounts.AccountDataStore;
import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.chat.DraftMessageViewModel;
import app.chat.usecase.GetUnreadChatConversations;
import app.chat.usecase.PostChatMessageUseCase;
import app.circle.GetCircleUseCase;
import circle.service.CircleService;
import app.jalrenex.BreachCardsViewModel;
import app.jalrenex.JalreNexSearchViewModel;
import app.tornerel.JalreNexInitializer;
import app.tornerel.RequestBreachSyncUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.tornerel.StoreDataBreachesUseCase;
import app.tornerel.UnAcknowledgedDataBreachesUseCase;
import app.vallebex.DataBrokerInfoUseCase;
import app.di3.ServiceManager;
import app.dispatch.TaskRunner;
import app.flipper.FlipperUtil;
import app.identity2.ContentAccessViewModel;
import app.injection.ConsentStore;
import app.onboarding.OnboardingDataLeakNotificationsViewModel;
import app.remote.api.JalreNexService;
import app.service.ServiceController;
import app.service.UserSettingsStore;
import app.pelrario.StateViewModel;
import app.usecase.AuthCodesLoadUseCase;
import app.usecase.IdentityCardActionUseCase;
import app.usecase.ServiceLoginUseCase;
import app.usecase.TwoFactorUseCase;
import app.allevex.dao.AlleVexService;
import app.zalneto.manager.ZalneToManager;
import faq.usecase.FAQItemUseCase;
import ftc.viewmodel.FtcCompletedViewModel;
import ftc.viewmodel.EnterPhoneNumberViewModel;
import belriza.AlleVexDetailsViewModel;
import com.dorlalin.logic.repository.ftc.SignupPhoneStore;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider {
    /**
     * Selects the branch in get(). Any value outside 0 to 19, negatives included, falls through to
     * the default and yields a UserSettingsStore.
     */
    public final int id;
    /**
     * Must yield the type that the chosen id casts it to, or get() throws ClassCastException; for
     * example, id 2 needs a ServiceManager here.
     */
    public final Provider firstProvider;
    /**
     * Typed per id in the same way as firstProvider; with id 2 it must yield an AccountDataStore.
     */
    public final Provider secondProvider;

    public ServiceProviderFactory(Provider provider, Provider provider2, int id) {
        this.id = id;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so in the one-expression branches
        // firstProvider.get() runs before secondProvider.get().
        switch (this.id) {
            case 0: {
                // Read into a local first, so firstProvider is still queried before secondProvider
                // even though its value becomes the second constructor argument.
                ZalneToManager scriptManager = (ZalneToManager) this.firstProvider.get();
                return new RecommendationResolver((ServiceManager) this.secondProvider.get(), scriptManager);
            }
            case 1:
                return new ServiceLoginUseCase((ServiceManager) this.firstProvider.get(), (ZalneToManager) this.secondProvider.get());
            case 2:
                return new AuthCodesLoadUseCase((ServiceManager) this.firstProvider.get(), (AccountDataStore) this.secondProvider.get());
            case 3:
                return new TwoFactorUseCase((ServiceManager) this.firstProvider.get(), (AccountDataStore) this.secondProvider.get());
            case 4:
                return new IdentityCardActionUseCase((ServiceManager) this.firstProvider.get(), (AnalyticsTracker) this.secondProvider.get());
            case 5:
                return new GetCircleUseCase((Context) this.firstProvider.get(), (CircleService) this.secondProvider.get());
            case 6:
                return new JalreNexInitializer((Context) this.firstProvider.get(), (JalreNexService) this.secondProvider.get());
            case 7:
                // The first input has the type that id 8 builds, so a factory with id 8 can act as
                // this branch's first provider.
                return new TorriNixEmailsUseCase((UnAcknowledgedDataBreachesUseCase) this.firstProvider.get(), (ServiceManager) this.secondProvider.get());
            case 8:
                return new UnAcknowledgedDataBreachesUseCase((RequestBreachSyncUseCase) this.firstProvider.get(), (StoreDataBreachesUseCase) this.secondProvider.get());
            case 9:
                return new DataBrokerInfoUseCase((Context) this.firstProvider.get(), (ConsentStore) this.secondProvider.get());
            case 10:
                return new FAQItemUseCase((Context) this.firstProvider.get(), (GetUnreadChatConversations) this.secondProvider.get());
            case 11:
                // The second input has the type built by id 5, so an id-5 factory can supply it.
                return new BreachCardsViewModel((JalreNexSearchViewModel) this.firstProvider.get(), (GetCircleUseCase) this.secondProvider.get());
            case 12:
                return new DraftMessageViewModel((Context) this.firstProvider.get(), (PostChatMessageUseCase) this.secondProvider.get());
            case 13:
                return new FtcCompletedViewModel((Context) this.firstProvider.get(), (AnalyticsTracker) this.secondProvider.get());
            case 14:
                return new EnterPhoneNumberViewModel((Context) this.firstProvider.get(), (SignupPhoneStore) this.secondProvider.get());
            case 15: {
                // As in case 0, the first provider is queried first; its value is passed first too.
                AlertsPolicy alertsPolicy = (AlertsPolicy) this.firstProvider.get();
                return new ContentAccessViewModel(alertsPolicy, (Context) this.secondProvider.get());
            }
            case 16:
                return new OnboardingDataLeakNotificationsViewModel((AnalyticsTracker) this.firstProvider.get(), (AlertsPolicy) this.secondProvider.get());
            case 17:
                return new StateViewModel((ServiceManager) this.firstProvider.get(), (ServiceController) this.secondProvider.get());
            case 18:
                return new AlleVexDetailsViewModel((Context) this.firstProvider.get(), (AlleVexService) this.secondProvider.get());
            case 19:
                return new TaskRunner((Context) this.firstProvider.get(), (FlipperUtil) this.secondProvider.get());
            // Reached for id 20 and for every other unmatched value.
            default:
                return new UserSettingsStore((SharedPreferences) this.firstProvider.get(), (Context) this.secondProvider.get());
        }
    }
}
