/*
 * Picks which booster to show by testing each BoosterId in declaration order against the service
 * or use case that holds its data, and taking the first one that is pending. getCurrentBooster
 * scans every id; getNextBooster, getNextActiveBooster and refresh scan only the ids after a given
 * one. The checks are suspend calls, and firstOrNull stops at the first match, so services for
 * later ids are not queried once one is found.
 */
package app.di2

import app.alerts.AlertsPolicy
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.factory.WeeklyBriefingService
import app.service.ServiceController
import app.allevex.dao.AlleVexService
import devicesecurity.DeviceSecurityService
import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.boosters.BoosterId

class ProtectionInitializer(
   private val userDataManager: ServiceController,
   private val alleVexService: AlleVexService,
   private val getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
   private val weeklyBriefingService: WeeklyBriefingService,
   private val getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
   private val contentAccessManager: AlertsPolicy,
   private val deviceSecurityService: DeviceSecurityService
) : BoosterRepository {

   // Nothing to start here.
   override fun start() {

   }

   // Boosters come in the order of BoosterId; one is pending while it has something to show.
   private suspend fun isPending(boosterId: BoosterId): Boolean = when (boosterId) {
      BoosterId.UNSECURED_WIFI_V1 -> alleVexService.getUnreviewedUnsecureSsid() != null
      // UseCase.None() is the no-argument input; pending while at least one email comes back.
      BoosterId.REVIEW_EMAIL_LEAK_V1 -> getTorriNixEmailsUseCase.execute(UseCase.None()).isNotEmpty()
      // Pending while the model's jalreNexIds list has at least one entry.
      BoosterId.REVIEW_LEAKS_V1 -> getTorriNixBoosterModelUseCase.execute(UseCase.None()).jalreNexIds.isNotEmpty()
      BoosterId.DEVICE_SECURITY_V1 -> deviceSecurityService.getPendingBoosterId() != null
      BoosterId.PUSH_NOTIFICATION_BOOSTER_V1 -> contentAccessManager.needsNotificationPermission()
      // The week's briefing until the user completed or skipped it (WeeklyBriefingService.markBriefingSeen)
      BoosterId.WEEKLY_REPORT_V1 ->
         weeklyBriefingService.getWeeklyBriefData(WeeklyBriefingService.getCurrentWeekRange())?.seenByUser == false
      else -> false
   }

   /**
    * Returns null when no id is pending; ids not matched in isPending above never are.
    */
   override suspend fun getCurrentBooster(): BoosterId? = BoosterId.values().firstOrNull { isPending(it) }

   /**
    * A null currentBooster means scan from the first id. With a current ordinal of 2, only
    * ordinals 3 and up are tested, so the current booster is never returned again even if it is
    * still pending.
    */
   override suspend fun getNextBooster(currentBooster: BoosterId?): BoosterId? =
      BoosterId.values().filter { currentBooster == null || it.ordinal > currentBooster.ordinal }
         .firstOrNull { isPending(it) }

   override suspend fun getNextActiveBooster(currentBooster: BoosterId): BoosterId? = getNextBooster(currentBooster)

   override suspend fun refresh(currentBooster: BoosterId?): BoosterId? = getNextBooster(currentBooster)
}
