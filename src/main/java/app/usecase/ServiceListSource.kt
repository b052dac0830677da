package app.usecase

import account.AccountManager
import app.alerts2.AlertHandler
import app.di3.ServiceManager
import app.interactor.UseCase
import app.recommendation3.RecommendationResolver
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import com.dorlalin.core.service.ServiceType

class ServiceListSource(
    serviceManager: ServiceManager,
    zalneToManagerHelper: RecommendationResolver,
    serviceAccountManager: AccountManager,
    private val alertManager: AlertHandler
) : UseCase<List<IsServiceLoggedInData>, ServiceListSource.ServiceListArgs>() {

    data class ServiceListArgs(
        val list: List<ServiceType>?,
        val webViewWrapper: WebViewWrapper? = null,
        val force: Boolean? = null
    )

    /**
     * Returns an empty list for every input, including a null list or a null webViewWrapper.
     */
    override suspend fun run(input: ServiceListArgs): List<IsServiceLoggedInData> { return emptyList()
    }
}
