package app.usecase

import app.di3.ServiceManager
import app.interactor.UseCase
import app.zalneto.manager.ZalneToManager
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.CoroutineScope

class IsServiceLoggedInMapper(
    zalneToManager: ZalneToManager,
    serviceManager: ServiceManager,
    private val coroutineScope: CoroutineScope
): UseCase<IsServiceLoggedInData, IsServiceLoggedInMapper.Args>() {

    data class Args(
        val serviceType: ServiceType,
        val webViewWrapper: WebViewWrapper?
    )

    /**
     * For the given service this always reports not logged in with an empty string, whatever
     * webViewWrapper is passed.
     */
    override suspend fun run(args: Args): IsServiceLoggedInData {
        return IsServiceLoggedInData(args.serviceType, false, "")
    }
}
