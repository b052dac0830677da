package app.di2

import app.alerts.AlertsPolicy
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.factory.WeeklyBriefingService
import app.service.ServiceController
import app.allevex.dao.AlleVexService
import devicesecurity.DeviceSecurityService

/**
 * Built by ServiceProvider at index 0, which fetches every argument from its own provider each
 * time get is called.
 */
class ProtectionInitializer(
   private val userDataManager: ServiceController,
   alleVexService: AlleVexService,
   getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
   weeklyBriefingService: WeeklyBriefingService,
   getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
   contentAccessManager: AlertsPolicy,
   deviceSecurityService: DeviceSecurityService
) : BoosterRepository {

   // Nothing to start here.
   override fun start() {

   }
}
