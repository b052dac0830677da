/*
 * Gathers the protect-app cards that ServiceManager offers for nine service types, keeps only the
 * enabled ones, and wraps them as a RetrievedAppCardsPVS. run delegates to execute, which calls
 * getAppsMonitoringData and wraps its ServicesAppsWrapperModel. Nothing is kept between calls, so
 * each call asks ServiceManager again.
 */
package app.usecase

import android.content.Context
import app.alerts.AlertsPolicy
import app.di3.ServiceManager
import app.interactor.UseCase
import app.service.ServiceController
import app.services.state.RetrievedAppCardsPVS
import com.dorlalin.core.entity.home.ProtectAppModel
import com.dorlalin.core.entity.home.ServicesAppsWrapperModel
import com.dorlalin.core.service.ServiceType

class GetProtectCardsUseCase(context: Context, private val serviceManager: ServiceManager, private val userDataManager: ServiceController, contentAccessManager: AlertsPolicy) : UseCase<Any?, UseCase.None>() {

    suspend fun getAppsMonitoringData(): ServicesAppsWrapperModel {
        val initialProtectList: ArrayList<ProtectAppModel> = arrayListOf()
        // The order of these calls sets the order of the resulting list: trackers first, then each
        // service down to Dropbox. Reordering the calls reorders the cards.
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.TRACKERS))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.IXROLIX))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.LINKEDIN))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.GOOGLE))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.TWITTER))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.AMAZON))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.ALEXA))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.INSTAGRAM))
        initialProtectList.addAll(serviceManager.getProtectAppModels(ServiceType.DROPBOX))

        // keep only enabled apps
        val displayApps = initialProtectList.filter {
            it.enabled
        }

        // filter keeps the list order. When no model is enabled, the wrapper holds an empty list.
        return ServicesAppsWrapperModel(displayApps)
    }

    suspend fun execute() : RetrievedAppCardsPVS {
        val model = getAppsMonitoringData()
        return RetrievedAppCardsPVS(model)
    }

    override suspend fun run(params: UseCase.None): Any? {
        return execute()
    }

}
