package app.usecase

import app.analytics2.AnalyticsTracker
import com.dorlalin.core.entity.Result
import com.dorlalin.core.service.ServiceType
import app.interactor.UseCase
import app.logic.protect.ProtectManager
import app.di3.ServiceManager
import app.github.GithubOperation
import app.resolution.ResolveListener
import app.slack.SlackOperation
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import java.util.UUID
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TwoFactorAuthUseCase(
    private val serviceManager: ServiceManager,
    private val analyticsManager: AnalyticsTracker,
    private val protectManager: ProtectManager,
) : UseCase<Result<Unit>, TwoFactorAuthUseCase.Params>() {

    data class Params(
        val service: ServiceType,
        val webViewWrapper: WebViewWrapper?,
        val analyticSource: String? = "work2FA",
    )

    /**
     * Params.analyticSource is "work2FA" when the caller omits it. Passing null explicitly keeps
     * it null, and webViewWrapper may also be null.
     *
     * Enables the service's own 2FA: its 2FA task (the service audit's) runs the service's scripts
     * in the given web view from the login check on, and keeps the key and backup codes. Its events
     * carry analyticSource, so the setup screen ("work2FA") shows the web view when the page asks.
     * Success once the task completed; Failure without a web view, for a service with no such task,
     * or when the task failed or was cancelled.
     */
    override suspend fun run(params: Params): Result<Unit> {
        val setting = serviceManager.twoFASetting(params.service) ?: return Result.Failure()
        val loginCheck = when (params.service) {
            ServiceType.SLACK -> SlackOperation.READ_LOGIN_2FA_CHECK
            ServiceType.GITHUB -> GithubOperation.READ_LOGIN_2FA_CHECK
            else -> return Result.Failure()
        }
        val webViewWrapper = params.webViewWrapper ?: return Result.Failure()
        // The recommendation the service's 2FA read gives when 2FA is off.
        val recommendation = TwoFARecommendationModel(UUID.randomUUID().toString(), settingName = setting.value,
            readOperation = setting.key, resolveOperation = loginCheck, data = null, dataCount = 1)
        val task = serviceManager.getServiceAudit(params.service)
            ?.get2FATask(recommendation, webViewWrapper, ResolveTrigger.USER, params.analyticSource ?: "app")
            ?: return Result.Failure()
        analyticsManager.trackResolutionTwo(params.service, recommendation, ResolveTrigger.USER, 0, params.analyticSource)
        val enabled = suspendCancellableCoroutine { continuation ->
            task.listener = object : ResolveListener {
                override fun onResolveStarted(serviceType: ServiceType, recommendation: RecommendationType, message: Any?) {}
                override fun onTaskProgress(serviceType: ServiceType, recommendation: RecommendationType, progress: Int, executed: Int, message: Any?) {}
                override fun onResolveCompleted(serviceType: ServiceType, recommendation: RecommendationType, resolvedCount: Int, message: Any?) {
                    if (continuation.isActive) continuation.resume(true)
                }
                override fun onResolveFailed(serviceType: ServiceType, recommendation: RecommendationType, failureMessage: String?, message: Any?) {
                    if (continuation.isActive) continuation.resume(false)
                }
                override fun onResolveCancelled(serviceType: ServiceType, recommendation: RecommendationType, message: Any?) {
                    if (continuation.isActive) continuation.resume(false)
                }
            }
            continuation.invokeOnCancellation { task.cancel() }
            task.start()
        }
        if (!enabled) return Result.Failure()
        protectManager.updateSettingScore(setting.value)
        return Result.Success(Unit)
    }
}
