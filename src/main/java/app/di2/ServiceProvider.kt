/*
 * Builds one of seven kinds of object, picked by an index fixed at construction, and constructs a
 * new instance on each get(). Indexes 0 to 5 each map to one class using all seven slots; any
 * other index builds CircleRepoImpl from the first six slots only. Slots are read by position and
 * their results cast to the parameter types, so what each slot must supply depends on the index. A
 * provider in the wrong slot fails with ClassCastException when get() runs, not when the provider
 * is built.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.announcements.AnnouncementsService
import app.chat.usecase.ChatOverviewUseCase
import app.chat.usecase.FeedbackConversationsUseCase
import app.chat.usecase.FetchChatMessagesUseCase
import app.circle.AcceptCircleInviteUseCase
import app.circleapi.CircleService
import app.tornerel.BreachesRepository
import app.tornerel.BreachesRiskUseCase
import app.tornerel.BreachesTimelineUseCase
import app.tornerel.ContactDataLeaksRepository
import app.tornerel.ContactDataLeaksUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.vallebex.DataBrokerInfoUseCase
import app.di3.ServiceManager
import app.factory.WeeklyBriefingService
import app.inject.Provider
import app.injection.ConsentStore
import app.modules.CircleModule
import app.referral2.ReferralCodeCleaner
import app.report.ReportRepository
import app.riskfactor.RiskFactorScreenBuilder
import app.riskfactor.RiskModelPreferences
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import app.remote.api.DeviceSecurityEndpoint
import app.service.ServiceController
import app.telemetry.Telemetry
import app.usecase.ChatAnnouncementsUseCase
import app.usecase.GetMySecurityScreenUseCase
import app.verifyemail.FamilyInviteViewModel
import app.allevex.dao.AlleVexService
import circle.repo.CircleRepoImpl
import circle.repo.CircleRepository
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.circle.db.circle.CircleDatabase
import devicesecurity.DeviceSecurityService
import kotlinx.coroutines.CoroutineScope

/**
 * Typed Provider<Any?>, so callers cast the result to the class their index builds.
 */
class ServiceProvider : Provider<Any?> {
   /**
    * Values 0 to 5 select a specific class in get(); every other value, negative ones included,
    * falls through to CircleRepoImpl.
    */
   private val providerIndex: Int
   /**
    * What this slot must yield depends on providerIndex: a ServiceController for 0, a Context for
    * 1 and 4, a ConsentStore for 2, an AnnouncementsService for 3, a CircleRepository for 5 and a
    * CircleService otherwise.
    */
   private val contextProvider: Provider<*>
   /**
    * Slots two to six are likewise typed only as Provider<*>; their expected types are fixed by
    * the branch in get().
    */
   private val secondProvider: Provider<*>
   private val thirdProvider: Provider<*>
   private val fourthProvider: Provider<*>
   private val fifthProvider: Provider<*>
   private val sixthProvider: Provider<*>
   // A provider, or the circle module for the last index
   private val seventhProvider: Any?

   constructor(
      contextProvider: Provider<*>,
      secondProvider: Provider<*>,
      thirdProvider: Provider<*>,
      fourthProvider: Provider<*>,
      fifthProvider: Provider<*>,
      sixthProvider: Provider<*>,
      seventhProvider: Provider<*>,
      providerIndex: Int,
   ) {
      // No range check on providerIndex: any value outside 0 to 5 builds CircleRepoImpl.
      this.providerIndex = providerIndex
      this.contextProvider = contextProvider
      this.secondProvider = secondProvider
      this.thirdProvider = thirdProvider
      this.fourthProvider = fourthProvider
      this.fifthProvider = fifthProvider
      this.sixthProvider = sixthProvider
      this.seventhProvider = seventhProvider
   }

   /**
    * Fixes the index at 6, so objects made this way always take the else branch. The CircleModule
    * sits in the seventh slot, where branches 0 to 5 would expect a Provider.
    */
   constructor(
      circleModule: CircleModule,
      contextProvider: Provider<*>,
      secondProvider: Provider<*>,
      thirdProvider: Provider<*>,
      fourthProvider: Provider<*>,
      fifthProvider: Provider<*>,
      sixthProvider: Provider<*>,
   ) {
      this.providerIndex = 6
      this.seventhProvider = circleModule
      this.contextProvider = contextProvider
      this.secondProvider = secondProvider
      this.thirdProvider = thirdProvider
      this.fourthProvider = fourthProvider
      this.fifthProvider = fifthProvider
      this.sixthProvider = sixthProvider
   }

   /**
    * Arguments are evaluated in the order written, so when a cast fails, the providers in earlier
    * slots have already been called.
    */
   @Suppress("UNCHECKED_CAST")
   override fun get(): Any? =
           when (providerIndex) {
               // Index 0 builds ProtectionInitializer. The seventh slot is cast to Provider<*>
               // before its get() is called, and must yield a DeviceSecurityService.
               0 ->
                   ProtectionInitializer(
                           userDataManager = contextProvider.get() as ServiceController,
                           alleVexService = secondProvider.get() as AlleVexService,
                           getTorriNixBoosterModelUseCase =
                                   thirdProvider.get() as TorriNixBoosterModelUseCase,
                           weeklyBriefingService = fourthProvider.get() as WeeklyBriefingService,
                           getTorriNixEmailsUseCase =
                                   fifthProvider.get() as TorriNixEmailsUseCase,
                           contentAccessManager = sixthProvider.get() as AlertsPolicy,
                           deviceSecurityService =
                                   (seventhProvider as Provider<*>).get() as DeviceSecurityService
                   )
               // Index 1: the seventh slot supplies the RiskState passed as partnerEntitledRepo.
               1 ->
                   RiskFactorScreenBuilder(
                           context = contextProvider.get() as Context,
                           riskModelPreferences = secondProvider.get() as RiskModelPreferences,
                           getBreachesRiskUseCase = thirdProvider.get() as BreachesRiskUseCase,
                           getBreachesTimelineUseCase =
                                   fourthProvider.get() as BreachesTimelineUseCase,
                           getDataBrokerInfoUseCase = fifthProvider.get() as DataBrokerInfoUseCase,
                           contentAccessManager = sixthProvider.get() as AlertsPolicy,
                           partnerEntitledRepo = (seventhProvider as Provider<*>).get() as RiskState
                   )
               // Index 2: here the Context comes from the seventh slot, not the first as in
               // indexes 1 and 4. The CoroutineScope comes from the sixth.
               2 ->
                   DeviceSecurityService(
                           flagger = contextProvider.get() as ConsentStore,
                           analyticsManager = secondProvider.get() as AnalyticsTracker,
                           serviceAccountManager = thirdProvider.get() as ServiceManager,
                           userDataManager = fourthProvider.get() as ServiceController,
                           deviceSecurityRepo = fifthProvider.get() as DeviceSecurityEndpoint,
                           applicationCoroutineScope = sixthProvider.get() as CoroutineScope,
                           context = (seventhProvider as Provider<*>).get() as Context
                   )
               // Index 3: the Context comes from the fourth slot, and the seventh yields the
               // ChatOverviewUseCase.
               3 ->
                   ChatAnnouncementsUseCase(
                           chatWorker = contextProvider.get() as AnnouncementsService,
                           contentAccessManager = secondProvider.get() as AlertsPolicy,
                           userDataManager = thirdProvider.get() as ServiceController,
                           context = fourthProvider.get() as Context,
                           fetchChatMessagesUseCase = fifthProvider.get() as FetchChatMessagesUseCase,
                           fetchFeedbackChatMessagesUseCase =
                                   sixthProvider.get() as FeedbackConversationsUseCase,
                           fetchAllConversationsUseCase =
                                   (seventhProvider as Provider<*>).get() as ChatOverviewUseCase
                   )
               // Index 4: the two leak repositories come from the fifth and sixth slots, and the
               // AlertsPolicy from the seventh.
               4 ->
                   GetMySecurityScreenUseCase(
                           context = contextProvider.get() as Context,
                           serviceAccountManager = secondProvider.get() as ServiceManager,
                           userDataManager = thirdProvider.get() as ServiceController,
                           reportRepository = fourthProvider.get() as ReportRepository,
                           dataBreachesRepository = fifthProvider.get() as BreachesRepository,
                           dataLeaksRepository = sixthProvider.get() as ContactDataLeaksRepository,
                           contentAccessManager = (seventhProvider as Provider<*>).get() as AlertsPolicy
                   )
               // Index 5: the sixth slot's ContactDataLeaksUseCase is passed as circleUseCase, and
               // the seventh yields the ReferralCodeCleaner.
               5 ->
                   FamilyInviteViewModel(
                           memberRepository = contextProvider.get() as CircleRepository,
                           analytics = secondProvider.get() as AnalyticsTracker,
                           acceptCircleInviteUseCase = thirdProvider.get() as AcceptCircleInviteUseCase,
                           remoteConfig = fourthProvider.get() as AlertsPolicy,
                           dataManager = fifthProvider.get() as ServiceController,
                           circleUseCase = sixthProvider.get() as ContactDataLeaksUseCase,
                           getReferralCodeFromBranch =
                                   (seventhProvider as Provider<*>).get() as ReferralCodeCleaner
                   )
               else ->
                   CircleRepoImpl(
                           protectemonService = contextProvider.get() as CircleService,
                           sharedPreferences = secondProvider.get() as SharedPreferences,
                           pref = thirdProvider.get() as IdInsurancePrefs,
                           circleDatabase = fourthProvider.get() as CircleDatabase,
                           breachesDatabase = fifthProvider.get() as TeamBreachesDatabase,
                           telemetry = sixthProvider.get() as Telemetry
                   )
           }
}
