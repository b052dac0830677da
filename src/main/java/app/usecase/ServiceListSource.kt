package app.usecase

import account.AccountManager
import app.alerts2.AlertHandler
import app.di3.ServiceManager
import app.interactor.UseCase
import app.recommendation3.RecommendationResolver
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.AutoLoginInRecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import com.dorlalin.core.service.ServiceType

class ServiceListSource(
    private val serviceManager: ServiceManager,
    private val zalneToManagerHelper: RecommendationResolver,
    private val serviceAccountManager: AccountManager,
    private val alertManager: AlertHandler
) : UseCase<List<IsServiceLoggedInData>, ServiceListSource.ServiceListArgs>() {

    data class ServiceListArgs(
        val list: List<ServiceType>?,
        val webViewWrapper: WebViewWrapper? = null,
        val force: Boolean? = null
    )

    /**
     * Logs each listed service in again with its stored account: the service's (auto-)login
     * operation runs as a read of its script, in the given web view or the service's own, and the
     * login state the page reports, with its error, is the service's entry. A service with no stored
     * account or no login is not logged in; a null list gives an empty list.
     */
    override suspend fun run(input: ServiceListArgs): List<IsServiceLoggedInData> = input.list.orEmpty().map { serviceType ->
        val login = serviceManager.getServiceComponent(serviceType)?.login
        if (login == null || !serviceAccountManager.hasAccount(serviceType)) return@map IsServiceLoggedInData(serviceType, false, null)
        val operation = login.autoLoginServiceOperation ?: login.loginServiceOperation
        val state = zalneToManagerHelper.requestRecommendations(serviceType, listOf(ServiceOperationData(operation)), null,
            input.webViewWrapper, serviceManager.getPreferredAccountType(serviceType, AccountType.PERSONAL))
            .filterIsInstance<AutoLoginInRecommendationType>().firstOrNull()
        IsServiceLoggedInData(serviceType, state?.isLoggedIn, state?.loginError)
    }
}
