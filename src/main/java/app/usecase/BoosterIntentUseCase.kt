/*
 * Answers a booster request, given as an Intent, with an optional BoosterModel. Its run returns
 * null for every intent, so callers must handle the case where no BoosterModel is returned.
 */
package app.usecase

import android.content.Intent
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.di2.BoosterRepository
import devicesecurity.DeviceSecurityService
import app.interactor.UseCase
import app.service.ServiceController
import app.allevex.dao.AlleVexService
import com.dorlalin.core.entity.boosters.BoosterModel

class BoosterIntentUseCase(
    getTorriNixEmailsUseCase: TorriNixEmailsUseCase,
    private val boosterRepo: BoosterRepository,
    private val userDataManager: ServiceController,
    alleVexService: AlleVexService,
    getTorriNixBoosterModelUseCase: TorriNixBoosterModelUseCase,
    deviceSecurityService: DeviceSecurityService
) : UseCase<BoosterModel?, Intent>() {

    override suspend fun run(params: Intent): BoosterModel? {
        return null
    }
}
