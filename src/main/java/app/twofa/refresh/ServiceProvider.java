/*
 * Acts as one InstanceProvider that can build six kinds of object, choosing the kind by id on
 * every get call. Each branch asks all six injected providers for a value, in field order, and
 * casts each to the type that position has in that branch. It then returns a new object. Nothing
 * is cached, so each get yields a fresh instance and calls every dependency provider again. The
 * same provider position carries different types in different branches, so the providers must be
 * wired to match the id they are paired with.
 */
package app.twofa.refresh;

import android.content.Context;

import app.accounts.AccountDataStore;
import app.activity.AppActivityViewModel;
import app.alerts.AlertsPolicy;
import app.analytics2.AnalyticsTracker;
import app.briefing3.BriefingCompletedViewModel;
import app.tornerel.TorriNixBoosterModelUseCase;
import app.tornerel.TorriNixEmailsUseCase;
import app.di2.BoosterRepository;
import app.di3.ServiceManager;
import app.googledrive.GoogleDriveClient;
import app.injection.ConsentStore;
import app.onboarding3.ContactDataLeaksViewModel;
import app.onboarding3.IntroScreenViewModel;
import app.report.ReportRepository;
import app.report.WeeklyBriefingScanCountRepo;
import app.service.ServiceController;
import app.usecase.ChatAnnouncementsUseCase;
import app.usecase.ContactDataLeakInviteUseCase;
import app.usecase.IntroScreenFactory;
import app.usecase.ServiceLoginUseCase;
import app.usecase.TwoFactorUseCase;
import app.allevex.dao.AlleVexService;

import circle.repo.CircleRepository;

import inject.InstanceProvider;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceProvider implements InstanceProvider {
   /**
    * Yields a Context only in case 0, case 2 and the default branch. In case 1 it yields a
    * GoogleDriveClient, in case 3 a ServiceController and in case 4 a ConsentStore.
    */
   public final InstanceProvider contextProvider;
   public final InstanceProvider secondProvider;
   public final InstanceProvider thirdProvider;
   public final InstanceProvider fourthProvider;
   public final InstanceProvider fifthProvider;
   public final InstanceProvider sixthProvider;
   // selects which object this provider builds
   public final int id;

   @Override
   public final Object get() {
      // A provider whose non-null value does not fit the cast of the chosen branch makes get throw
      // ClassCastException. For example, id 1 with a Context-returning contextProvider fails on
      // the GoogleDriveClient cast. A null value passes any cast.
      switch(this.id) {
      // Builds RefreshAuthCodesUseCase from, in order: the context, the login use case, the report
      // repository, the two-factor use case, the service manager and the account store.
      case 0: {
         Context p1 = (Context)this.contextProvider.get();
         ServiceLoginUseCase p2 = (ServiceLoginUseCase)this.secondProvider.get();
         ReportRepository p3 = (ReportRepository)this.thirdProvider.get();
         TwoFactorUseCase p4 = (TwoFactorUseCase)this.fourthProvider.get();
         ServiceManager p5 = (ServiceManager)this.fifthProvider.get();
         AccountDataStore p6 = (AccountDataStore)this.sixthProvider.get();
         return new RefreshAuthCodesUseCase(p1, p2, p3, p4, p5, p6);
      }
      // Builds AppActivityViewModel. Here the first position supplies a GoogleDriveClient and the
      // fifth an AlleVexService, a type the default branch can itself build.
      case 1: {
         GoogleDriveClient p1 = (GoogleDriveClient)this.contextProvider.get();
         ServiceManager p2 = (ServiceManager)this.secondProvider.get();
         AccountDataStore p3 = (AccountDataStore)this.thirdProvider.get();
         ServiceController p4 = (ServiceController)this.fourthProvider.get();
         AlleVexService p5 = (AlleVexService)this.fifthProvider.get();
         ChatAnnouncementsUseCase p6 = (ChatAnnouncementsUseCase)this.sixthProvider.get();
         return new AppActivityViewModel(p1, p2, p3, p4, p5, p6);
      }
      // Builds ContactDataLeaksViewModel from a Context, an analytics tracker, an alerts policy,
      // the invite use case, a service controller and a circle repository.
      case 2: {
         Context p1 = (Context)this.contextProvider.get();
         AnalyticsTracker p2 = (AnalyticsTracker)this.secondProvider.get();
         AlertsPolicy p3 = (AlertsPolicy)this.thirdProvider.get();
         ContactDataLeakInviteUseCase p4 = (ContactDataLeakInviteUseCase)this.fourthProvider.get();
         ServiceController p5 = (ServiceController)this.fifthProvider.get();
         CircleRepository p6 = (CircleRepository)this.sixthProvider.get();
         return new ContactDataLeaksViewModel(p1, p2, p3, p4, p5, p6);
      }
      // Builds IntroScreenViewModel. It is the only branch that takes a ServiceController first
      // and an IntroScreenFactory second.
      case 3: {
         ServiceController p1 = (ServiceController)this.contextProvider.get();
         IntroScreenFactory p2 = (IntroScreenFactory)this.secondProvider.get();
         ConsentStore p3 = (ConsentStore)this.thirdProvider.get();
         AnalyticsTracker p4 = (AnalyticsTracker)this.fourthProvider.get();
         AlertsPolicy p5 = (AlertsPolicy)this.fifthProvider.get();
         CircleRepository p6 = (CircleRepository)this.sixthProvider.get();
         return new IntroScreenViewModel(p1, p2, p3, p4, p5, p6);
      }
      // Builds BriefingCompletedViewModel from consent, analytics, the booster repository, the two
      // TorriNix use cases and an AlleVexService.
      case 4: {
         ConsentStore p1 = (ConsentStore)this.contextProvider.get();
         AnalyticsTracker p2 = (AnalyticsTracker)this.secondProvider.get();
         BoosterRepository p3 = (BoosterRepository)this.thirdProvider.get();
         TorriNixEmailsUseCase p4 = (TorriNixEmailsUseCase)this.fourthProvider.get();
         AlleVexService p5 = (AlleVexService)this.fifthProvider.get();
         TorriNixBoosterModelUseCase p6 = (TorriNixBoosterModelUseCase)this.sixthProvider.get();
         return new BriefingCompletedViewModel(p1, p2, p3, p4, p5, p6);
      }
      // Any id outside 0 to 4, negatives included, builds a AlleVexService.
      default: {
         Context p1 = (Context)this.contextProvider.get();
         AnalyticsTracker p2 = (AnalyticsTracker)this.secondProvider.get();
         ServiceManager p3 = (ServiceManager)this.thirdProvider.get();
         ConsentStore p4 = (ConsentStore)this.fourthProvider.get();
         WeeklyBriefingScanCountRepo p5 = (WeeklyBriefingScanCountRepo)this.fifthProvider.get();
         // The sixth position in this branch is a CoroutineScope, which is handed to the new
         // AlleVexService.
         CoroutineScope p6 = (CoroutineScope)this.sixthProvider.get();
         return new AlleVexService(p1, p2, p3, p4, p5, p6);
      }
      }
   }

   /**
    * Only stores the six providers and the id. No provider is called until get, so construction
    * builds no dependency.
    */
   public ServiceProvider(InstanceProvider contextProvider, InstanceProvider secondProvider, InstanceProvider thirdProvider, InstanceProvider fourthProvider, InstanceProvider fifthProvider, InstanceProvider sixthProvider, int id) {
      this.id = id;
      this.contextProvider = contextProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
   }
}
