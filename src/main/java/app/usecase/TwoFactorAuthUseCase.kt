package app.usecase

import app.analytics2.AnalyticsTracker
import com.dorlalin.core.entity.Result
import com.dorlalin.core.service.ServiceType
import app.interactor.UseCase
import app.logic.protect.ProtectManager
import app.di3.ServiceManager
import app.webview.WebViewWrapper

class TwoFactorAuthUseCase(
    serviceManager: ServiceManager,
    private val analyticsManager: AnalyticsTracker,
    protectManager: ProtectManager,
) : UseCase<Result<Unit>, TwoFactorAuthUseCase.Params>() {

    data class Params(
        val service: ServiceType,
        val webViewWrapper: WebViewWrapper?,
        val analyticSource: String? = "work2FA",
    )

    /**
     * Params.analyticSource is "work2FA" when the caller omits it. Passing null explicitly keeps
     * it null, and webViewWrapper may also be null.
     */
    override suspend fun run(params: Params): Result<Unit> {
        return Result.Failure()
    }
}
