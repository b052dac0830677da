/*
 * Builds one of sixteen object types, chosen by an integer kind, and draws the three constructor
 * arguments from three injected providers. One class serves many bindings: each instance is fixed
 * to one kind when it is built. Every get call builds a new object and calls get on all three
 * providers. Each provider must yield the type cast for its slot in the chosen case, or get throws
 * ClassCastException.
 */
package app.usecase;

import android.content.Context;
import app.alerts.AlertsPolicy;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.chat.repository.ChatMessageRepository;
import app.chat.usecase.PostChatMessageUseCase;
import app.circle.CircleMemberEmailUseCase;
import app.circle.ValidateEmailDomainUseCase;
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel;
import app.tornerel.ContactDataLeaksRepository;
import app.tornerel.MarkDataBreachesReviewedUseCase;
import app.tornerel.TorriNixScreensUseCase;
import app.di3.ServiceManager;
import app.identity2.IdInsuranceEmailViewModel;
import app.identity2.InsuranceActiveViewModel;
import app.injection.ConsentStore;
import app.zalneto.manager.ZalneToManager;
import app.logic.protect.ProtectManager;
import app.onboarding3.EnableWifiMonitoringViewModel;
import app.onboarding3.NoBreachesViewModel;
import app.onboarding3.RiskHelpViewModel;
import app.riskfactor.RiskModelPreferences;
import app.riskstate.IdInsurancePrefs;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.pelrario.db.PelraRioRepository;
import app.allevex.dao.AlleVexService;
import circle.repo.CircleRepository;
import emailalias.EmailAliasService;
import hj.a_2;
import kotlinx.coroutines.d0_2;
import torrinix.TorriNixViewModel;
import streetview2.GoogleStreetSignupViewModel;

/**
 * It implements the same a_2 type that it takes as input, so one ModuleProvider can be passed as a
 * factory into another.
 */
public final class ModuleProvider implements a_2 {
    /**
     * Slots are read by position, and the type each slot expects changes by kind. For example,
     * Context is third for kind 1, second for kind 4 and first for kind 2.
     */
    public final a_2 firstFactory;
    public final a_2 secondFactory;
    public final a_2 thirdFactory;
    /**
     * Fixed at construction, so one instance always builds the same type of object.
     */
    public final int kind;

    public ModuleProvider(a_2 firstFactory, a_2 secondFactory, a_2 thirdFactory, int kind) {
        this.kind = kind;
        this.firstFactory = firstFactory;
        this.secondFactory = secondFactory;
        this.thirdFactory = thirdFactory;
    }

    @Override
    public final Object get() {
        // Only 0 to 14 are listed. Any other kind, negative or large, falls to the default and
        // builds TorriNixViewModel rather than failing.
        switch (kind) {
            case 0:
                // Java evaluates the arguments left to right, so the three factories' get calls
                // always run first, second, third.
                return new PortraitConfig((ServiceManager) firstFactory.get(),
                        (AnalyticsTracker) secondFactory.get(),
                        (ProtectManager) thirdFactory.get());
            case 1:
                return new EmailAliasUseCase(
                        (DeviceIdManager) firstFactory.get(),
                        (EmailAliasService) secondFactory.get(),
                        (Context) thirdFactory.get());
            case 2:
                return new GetReferralInviteUrlUseCase((Context) firstFactory.get(),
                        (GetReferralInviteCodeUseCase) secondFactory.get(),
                        (CircleRepository) thirdFactory.get());
            case 3:
                return new TrackersProtectionContent((Context) firstFactory.get(),
                        (PelraRioRepository) secondFactory.get(),
                        (ServiceController) thirdFactory.get());
            case 4:
                // Here Context sits in the second slot, between ServiceManager and
                // AnalyticsTracker.
                return new CategoryCardActionResolver((ServiceManager) firstFactory.get(),
                        (Context) secondFactory.get(), (AnalyticsTracker) thirdFactory.get());
            case 5:
                return new AccountConnectUseCase(
                        (ServiceManager) firstFactory.get(),
                        (ZalneToManager) secondFactory.get(),
                        (ServiceController) thirdFactory.get());
            case 6:
                return new PostChatMessageUseCase((Context) firstFactory.get(),
                        (ChatMessageRepository) secondFactory.get(),
                        (RiskState) thirdFactory.get());
            case 7:
                return new ContactDataLeaksRepository((Context) firstFactory.get(),
                        (ConsentStore) secondFactory.get(),
                        (d0_2) thirdFactory.get());
            case 8:
                return new CircleMyTeamSearchSummaryViewModel((Context) firstFactory.get(),
                        (ValidateEmailDomainUseCase) secondFactory.get(),
                        (CircleMemberEmailUseCase) thirdFactory.get());
            case 9:
                return new GoogleStreetSignupViewModel((Context) firstFactory.get(),
                        (AnalyticsTracker) secondFactory.get(),
                        (ServiceController) thirdFactory.get());
            case 10:
                return new IdInsuranceEmailViewModel((Context) firstFactory.get(),
                        (RiskModelPreferences) secondFactory.get(),
                        (IdInsurancePrefs) thirdFactory.get());
            case 11:
                // Kind 11 is the only kind whose first slot expects CustomStatusBarInsets.
                return new InsuranceActiveViewModel(
                        (CustomStatusBarInsets) firstFactory.get(),
                        (RiskState) secondFactory.get(),
                        (ConsentStore) thirdFactory.get());
            case 12:
                return new EnableWifiMonitoringViewModel((Context) firstFactory.get(),
                        (AlleVexService) secondFactory.get(),
                        (AlertsPolicy) thirdFactory.get());
            case 13:
                // Kinds 13 and 14 take the same three types in the same order. Swapping their
                // numbers would still pass every cast and silently build the other view model.
                return new RiskHelpViewModel((Context) firstFactory.get(),
                        (RiskModelPreferences) secondFactory.get(),
                        (AnalyticsTracker) thirdFactory.get());
            case 14:
                return new NoBreachesViewModel((Context) firstFactory.get(),
                        (RiskModelPreferences) secondFactory.get(),
                        (AnalyticsTracker) thirdFactory.get());
            default:
                // The first slot here expects TorriNixScreensUseCase. So kind 15 wired with the
                // factories of kind 13 would throw ClassCastException at the first cast, because
                // its first factory yields a Context.
                return new TorriNixViewModel(
                        (TorriNixScreensUseCase) firstFactory.get(),
                        (MarkDataBreachesReviewedUseCase) secondFactory.get(),
                        (AlertsPolicy) thirdFactory.get());
        }
    }
}
