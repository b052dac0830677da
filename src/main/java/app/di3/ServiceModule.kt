/*
 * Holds the dependencies shared by a set of per-service objects and exposes each service as a
 * Kotlin Lazy. A service is constructed only when its value is first read, and that same instance
 * is returned afterwards. With the default lazy mode, the initializer is synchronized, so
 * concurrent first reads build one instance. Each initializer passes its own subset of the
 * constructor values by position, so the argument order must match that service's constructor.
 */
package app.di3

import account.AccountManager
import android.content.Context
import app.accounts.AccountDataStore
import app.alerts.AlertsPolicy
import app.alexa.AlexaService
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.lannerel.ValleBexService
import app.dropbox.DropboxService
import app.facebook.FacebookServiceProvider
import app.github.GithubServices
import app.soltavel.SoltaVelService
import app.injection.ConsentStore
import app.login.twitter.TwitterServiceProvider
import app.report.ReportRepository
import app.report.WeeklyBriefingScanCountRepo
import app.riskstate.RiskState
import app.service.ServiceController
import app.service.data.FileUploader
import app.service.ftc.FtcService
import app.service2.AlexaServices
import app.services2.TrackersService
import app.slack.SlackService
import app.pelrario.db.PelraRioRepository
import com.dorlalin.logic.service.linkedin.LinkedInService
import ixrolix.IxroLixServices
import instagram.InstagramService
import kotlinx.coroutines.CoroutineScope
import service.google.GoogleService

/**
 * All constructor parameters are public vals, so other code can read these dependencies directly.
 */
class ServiceModule(
   val context : Context,
   val userDataManager: ServiceController,
   val reportRepository: ReportRepository,
   val serviceAccountManager: AccountManager,
   val analyticsManager: AnalyticsTracker,
   val twoFAManager: AccountDataStore,
   val blockedDomainRepository: PelraRioRepository,
   val deviceIdManager: DeviceIdManager,
   val contentAccessManager: AlertsPolicy,
   val flagger: ConsentStore,
   val exportableArchiveContent: FileUploader,
   val dataBreachesRepository: DataBreachesRepository,
   val weeklyBriefingScanCountRepo: WeeklyBriefingScanCountRepo,
   val applicationCoroutineScope: CoroutineScope,
   val insuranceEntitlementRepo: RiskState,
) {

   /**
    * Holds a FacebookServiceProvider; reading .value builds it with the eight shared dependencies.
    */
   val lazyArchiveService = lazy {
      FacebookServiceProvider(context, analyticsManager, serviceAccountManager, contentAccessManager, reportRepository, exportableArchiveContent, twoFAManager, userDataManager)
   }
   /**
    * Same argument list and order as the Facebook provider above, for a TwitterServiceProvider.
    */
   val lazyPrivacyService = lazy {
      TwitterServiceProvider(context, analyticsManager, serviceAccountManager, contentAccessManager, reportRepository, exportableArchiveContent, twoFAManager, userDataManager)
   }
   /**
    * The only service here given deviceIdManager.
    */
   val lazyCleanupService = lazy {
      GoogleService(context, userDataManager, reportRepository, serviceAccountManager, twoFAManager, deviceIdManager, contentAccessManager)
   }
   val lazyCircleService = lazy {
      AlexaServices(context, userDataManager, reportRepository, twoFAManager, contentAccessManager, serviceAccountManager)
   }
   /**
    * Internal, so visible only inside its module.
    */
   internal val lazyTeamService= lazy {
      AlexaService(context, userDataManager, reportRepository, twoFAManager, contentAccessManager, serviceAccountManager)
   }
   val lazyReportService= lazy {
      SlackService(context, userDataManager, reportRepository, twoFAManager, contentAccessManager, serviceAccountManager)
   }
   val lazyBreachService= lazy {
      GithubServices(context, userDataManager, reportRepository, twoFAManager, contentAccessManager, serviceAccountManager)
   }
   val lazyLinkedInService = lazy {
      LinkedInService(context, userDataManager, reportRepository, twoFAManager, contentAccessManager, serviceAccountManager)
   }
   /**
    * The only service given dataBreachesRepository and weeklyBriefingScanCountRepo. It gets
    * neither serviceAccountManager nor twoFAManager.
    */
   val lazyBrokerService= lazy {
      IxroLixServices(context, userDataManager, reportRepository,contentAccessManager,dataBreachesRepository, weeklyBriefingScanCountRepo)
   }
   /**
    * Unlike most services here, this one takes exportableArchiveContent, placed before
    * serviceAccountManager and twoFAManager.
    */
   val lazyLeakService= lazy {
      InstagramService(context,userDataManager, reportRepository,contentAccessManager,exportableArchiveContent, serviceAccountManager, twoFAManager)
   }
   val lazyEmailService = lazy {
      DropboxService(context, userDataManager, reportRepository, twoFAManager, contentAccessManager)
   }
   /**
    * The only service given blockedDomainRepository.
    */
   val lazyScanService = lazy {
      TrackersService(context, userDataManager, reportRepository, blockedDomainRepository, contentAccessManager)
   }
   /**
    * Internal, and the only service given insuranceEntitlementRepo.
    */
   internal val lazyInsuranceService = lazy {
      SoltaVelService(context,insuranceEntitlementRepo, contentAccessManager, reportRepository, userDataManager)
   }

   /**
    * The only service given the ConsentStore flagger.
    */
   val lazyDomainService = lazy {
      ValleBexService(context, userDataManager, reportRepository, contentAccessManager, flagger)
   }
   /**
    * Takes contentAccessManager before reportRepository, unlike most initializers above.
    */
   val lazyDeviceService = lazy {
      FtcService(context, contentAccessManager, reportRepository, userDataManager)
   }

}
