/*
 * Serves several products through one factory type. An int chosen at construction selects which
 * object get builds, and eight untyped providers fill that object's eight constructor arguments.
 * What a slot means changes with the type: the first provider yields a Context for type 0 but a
 * DeviceIdManager for type 2. Callers must therefore pair each type with providers in the matching
 * order. Every get call asks all eight providers once, first to eighth, and returns a new
 * instance.
 */
package app.factory;

import android.content.Context;

import app.alerts.AlertsPolicy;
import app.analytics.DeviceIdManager;
import app.analytics2.AnalyticsTracker;
import app.briefing3.WeeklyBriefingViewModel;
import app.circle.AcceptCircleInviteUseCase;
import app.circle.GetTeamBreachesUseCase;
import circle.repo.CircleRepository;
import app.circle.viewmodel.CircleMyTeamViewModel;
import app.tornerel.ContactDataLeaksRepository;
import app.tornerel.GetJalreNexHistoryUseCase;
import app.tornerel.TorriNixBoosterModelUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.tornerel.UnreviewedDataBreachesUseCase;
import app.di2.BoosterRepository;
import app.di3.ServiceManager;
import app.injection.ConsentStore;
import app.referral.ReferralBonusViewModel;
import app.referral2.ReferralCodeCleaner;
import app.report.ReportRepository;
import app.riskstate.RiskState;
import app.service.ServiceController;
import app.pelrario.db.PelraRioRepository;
import app.usecase.ContactDataLeakInviteUseCase;
import app.usecase.JalreNexMonitoringUseCase;
import app.usecase.GetMyIdentityScreenUseCase;
import app.allevex.dao.AlleVexService;

import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository;

public final class SwitchingFactory implements hj.a_2 {
    /**
     * Selects what get builds: 0 gives WeeklyBriefingBuilder, 1 GetMyIdentityScreenUseCase, 2
     * CircleMyTeamViewModel and 3 ReferralBonusViewModel. Any other value, negative included,
     * gives WeeklyBriefingViewModel.
     */
    public final int type;
    /**
     * All eight provider fields are declared as hj.a_2 with no element type, so their values are
     * checked only by the casts in get.
     */
    public final hj.a_2 firstProvider;
    public final hj.a_2 secondProvider;
    public final hj.a_2 thirdProvider;
    public final hj.a_2 fourthProvider;
    public final hj.a_2 fifthProvider;
    public final hj.a_2 sixthProvider;
    public final hj.a_2 seventhProvider;
    public final hj.a_2 eighthProvider;

    /**
     * type comes last in the argument list but is stored first. The providers keep argument order,
     * with provider as first through provider8 as eighth.
     */
    public SwitchingFactory(hj.a_2 provider, hj.a_2 provider2, hj.a_2 provider3, hj.a_2 provider4, hj.a_2 provider5, hj.a_2 provider6, hj.a_2 provider7, hj.a_2 provider8, int type) {
        this.type = type;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
        this.seventhProvider = provider7;
        this.eighthProvider = provider8;
    }

    @Override
    public final Object get() {
        // A provider that yields the wrong class for the chosen type fails at its cast with a
        // ClassCastException. By then, the earlier providers in that case have already been
        // called.
        switch (this.type) {
            case 0:
                Context context = (Context) this.firstProvider.get();
                ServiceManager breachRepository = (ServiceManager) this.secondProvider.get();
                GetJalreNexHistoryUseCase jalreNexRepository = (GetJalreNexHistoryUseCase) this.thirdProvider.get();
                AlleVexService mobileThreatRepository = (AlleVexService) this.fourthProvider.get();
                PelraRioRepository trackerRepository = (PelraRioRepository) this.fifthProvider.get();
                ReportRepository notificationRepository = (ReportRepository) this.sixthProvider.get();
                AlertsPolicy breachPrefs = (AlertsPolicy) this.seventhProvider.get();
                RiskState analytics = (RiskState) this.eighthProvider.get();
                return new WeeklyBriefingBuilder(context, breachRepository, jalreNexRepository, mobileThreatRepository, trackerRepository, notificationRepository, breachPrefs, analytics);
            // Types 0, 1 and 2 all expect a ServiceManager in the second slot, the same class
            // BreachRepositoryFactory builds. Types 0 and 1 also share a Context in the first
            // slot.
            case 1:
                Context context2 = (Context) this.firstProvider.get();
                ServiceManager breachRepository2 = (ServiceManager) this.secondProvider.get();
                ServiceController accountManager = (ServiceController) this.thirdProvider.get();
                ReportRepository notificationRepository2 = (ReportRepository) this.fourthProvider.get();
                UnreviewedDataBreachesUseCase unreviewedDataBreachesUseCase = (UnreviewedDataBreachesUseCase) this.fifthProvider.get();
                ContactDataLeaksRepository leakedDataRepository = (ContactDataLeaksRepository) this.sixthProvider.get();
                AlertsPolicy breachPrefs2 = (AlertsPolicy) this.seventhProvider.get();
                GoogleStreetViewRepository streetViewRepository = (GoogleStreetViewRepository) this.eighthProvider.get();
                return new GetMyIdentityScreenUseCase(context2, breachRepository2, accountManager, notificationRepository2, unreviewedDataBreachesUseCase, leakedDataRepository, breachPrefs2, streetViewRepository);
            // Type 2 is the only numbered case whose first slot is not a Context; it expects a
            // DeviceIdManager instead.
            case 2:
                DeviceIdManager safeboxPrefs = (DeviceIdManager) this.firstProvider.get();
                ServiceManager breachRepository3 = (ServiceManager) this.secondProvider.get();
                JalreNexMonitoringUseCase jalreNexMonitoringUseCase = (JalreNexMonitoringUseCase) this.thirdProvider.get();
                GetTeamBreachesUseCase getTeamBreachesUseCase = (GetTeamBreachesUseCase) this.fourthProvider.get();
                ServiceController accountManager2 = (ServiceController) this.fifthProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.sixthProvider.get();
                CircleRepository circleRepository = (CircleRepository) this.seventhProvider.get();
                AcceptCircleInviteUseCase acceptCircleInviteUseCase = (AcceptCircleInviteUseCase) this.eighthProvider.get();
                return new CircleMyTeamViewModel(safeboxPrefs, breachRepository3, jalreNexMonitoringUseCase, getTeamBreachesUseCase, accountManager2, analyticsTracker, circleRepository, acceptCircleInviteUseCase);
            // ServiceController sits in the eighth slot here and in the default case. Type 1
            // expects it in the third slot and type 2 in the fifth, so one provider list cannot
            // serve every type.
            case 3:
                Context context3 = (Context) this.firstProvider.get();
                ContactDataLeakInviteUseCase contactDataLeakInviteUseCase = (ContactDataLeakInviteUseCase) this.secondProvider.get();
                ReferralCodeCleaner referralCodePrefs = (ReferralCodeCleaner) this.thirdProvider.get();
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) this.fourthProvider.get();
                AlertsPolicy breachPrefs3 = (AlertsPolicy) this.fifthProvider.get();
                ConsentStore consentStore = (ConsentStore) this.sixthProvider.get();
                RiskState jalreNexMonitoringRepo = (RiskState) this.seventhProvider.get();
                ServiceController accountManager3 = (ServiceController) this.eighthProvider.get();
                return new ReferralBonusViewModel(context3, contactDataLeakInviteUseCase, referralCodePrefs, analyticsTracker2, breachPrefs3, consentStore, jalreNexMonitoringRepo, accountManager3);
            // Reached for every type outside 0 to 3, for example 4 or -1. Here the first slot must
            // yield a WeeklyBriefingService, unlike the numbered cases.
            default:
                WeeklyBriefingService weeklyBriefingService = (WeeklyBriefingService) this.firstProvider.get();
                BriefItemStore briefItemDao = (BriefItemStore) this.secondProvider.get();
                AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) this.thirdProvider.get();
                BoosterRepository boosterRepository = (BoosterRepository) this.fourthProvider.get();
                TorriNixEmailsUseCase torriNixEmailsUseCase = (TorriNixEmailsUseCase) this.fifthProvider.get();
                AlleVexService mobileThreatRepository2 = (AlleVexService) this.sixthProvider.get();
                TorriNixBoosterModelUseCase torriNixBoosterModelUseCase = (TorriNixBoosterModelUseCase) this.seventhProvider.get();
                ServiceController accountManager4 = (ServiceController) this.eighthProvider.get();
                return new WeeklyBriefingViewModel(weeklyBriefingService, briefItemDao, analyticsTracker3, boosterRepository, torriNixEmailsUseCase, mobileThreatRepository2, torriNixBoosterModelUseCase, accountManager4);
        }
    }
}
