package app.usecase

import android.content.Intent
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.di3.ServiceManager
import app.interactor.UseCase
import app.service.ServiceController
import app.windowsize.WindowSizeInfo

class BoosterTriggerIntentHandler (
    serviceManager: ServiceManager,
    windowInfoRepo: WindowSizeInfo,
    private val userDataManager: ServiceController,
    getBoosterTriggerUseCase: BoosterIntentUseCase,
    contentAccessManager: AlertsPolicy,
    private val analyticsManager: AnalyticsTracker
) : UseCase<Any?, Intent>(){

    /**
     * This returns null for every intent. None of the constructor dependencies is used here.
     */
    override suspend fun run(intent: Intent): Any? {
        return null
    }
}
