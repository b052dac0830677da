package app.usecase

import app.di3.ServiceManager
import app.interactor.UseCase
import app.zalneto.manager.ZalneToManager
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class ServiceLoginUseCase(serviceManager: ServiceManager, zalneToManager: ZalneToManager) :
    UseCase<Result<Boolean>, ServiceLoginUseCase.ServiceLoginParams>() {
    override suspend fun run(serviceLoginParams: ServiceLoginParams): Result<Boolean> {
        return Result.Failure()
    }

    data class ServiceLoginParams(

        val serviceType: ServiceType,
        val analyticSource: String?,
        val accountType: AccountType,
        val webViewWrapper: WebViewWrapper?
    ) {

        /**
         * Short form for callers without a web view: the wrapper is null and the analytics source
         * is fixed to "2FACodes".
         */
        constructor(
            serviceType: ServiceType,
            accountType: AccountType
        ) : this(accountType, serviceType, null, "2FACodes")

        /**
         * Same fields as the primary constructor in a different order. It only rearranges them and
         * forwards them.
         */
        constructor(
            accountType: AccountType,
            serviceType: ServiceType,
            webViewWrapper: WebViewWrapper?,
            analyticsId: String?
        ) : this(serviceType, analyticsId, accountType, webViewWrapper)
    }
}
