/*
 * Reads whether a service's 2FA setting is on by running the service's operations script for that
 * setting. The call suspends until the script's callbacks report success or failure. After a
 * successful read, the flag comes from the service's report repository. A top-level helper finds
 * the 2FA entry among the service's activity operation pairs.
 */
package app.usecase

import app.di3.ServiceManager
import app.interactor.UseCase
import app.zalneto.manager.ZalneToManager
import app.recommendation2.RecommendationActions
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class ServiceLoginUseCase(private val serviceManager: ServiceManager, private val zalneToManager: ZalneToManager) :
    UseCase<Result<Boolean>, ServiceLoginUseCase.ServiceLoginParams>() {
    /**
     * Whether the service's own 2FA is on: its 2FA setting is read through the service's script, in
     * the given web view or the service's own, and the read stores what the page reports. Failure
     * when the service has no 2FA setting or the read failed.
     */
    override suspend fun run(serviceLoginParams: ServiceLoginParams): Result<Boolean> {
        val serviceType = serviceLoginParams.serviceType
        // A missing component, missing data or pairs, or no entry whose analyticsKey is "2FA" all
        // fail here, before any script runs.
        val setting = serviceManager.twoFASetting(serviceType) ?: return Result.Failure()
        // Resumes from whichever of refreshRecommendations or clearRecommendations fires first;
        // the isActive checks make any later callback a no-op.
        val read = suspendCancellableCoroutine { continuation ->
            var failed = false
            val actions = object : RecommendationActions {
                override fun runServiceOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, serviceOperationArgument: String?) {
                    // The flag is only consulted on refresh. Example: runServiceOperation followed
                    // by refreshRecommendations resumes with false, while refresh alone resumes
                    // with true.
                    failed = true
                }
                override fun refreshRecommendations(serviceType: ServiceType) {
                    if (continuation.isActive) continuation.resume(!failed)
                }
                override fun clearRecommendations(serviceType: ServiceType) {
                    // A clear resumes with false whatever happened before it.
                    if (continuation.isActive) continuation.resume(false)
                }
                override fun handleRecommendationResult(serviceType: ServiceType, recommendationType: RecommendationType, json: JSONObject?, webViewWrapper: WebViewWrapper?, isContinuing: Boolean) {}
                override fun completeRecommendation(serviceType: ServiceType, recommendationType: RecommendationType?) {}
                override fun resetRecommendations(serviceType: ServiceType) {}
            }
            // Only the setting's key is run as an operation, and the returned token is kept for
            // cancellation.
            val token = zalneToManager.runOperationsScriptForType(serviceType, listOf(ServiceOperationData(setting.key)), actions,
                serviceLoginParams.analyticSource, serviceLoginParams.accountType, serviceLoginParams.webViewWrapper)
            // If the coroutine is cancelled while waiting, the token is passed to
            // launchTokenScript.
            continuation.invokeOnCancellation { zalneToManager.launchTokenScript(token) }
        }
        // A failed read skips the repository entirely. A successful read with no component, data
        // or repository also gives null.
        val enabled = if (read) serviceManager.getServiceComponent(serviceType)?.data?.reportRepository?.isReported(serviceType) else null
        // A null result becomes a failure, so success only carries the repository's flag, which
        // can be true or false.
        return enabled?.let { Result.Success(it) } ?: Result.Failure()
    }

    data class ServiceLoginParams(

        val serviceType: ServiceType,
        val analyticSource: String?,
        val accountType: AccountType,
        val webViewWrapper: WebViewWrapper?
    ) {

        /**
         * The two-argument form passes no web view and uses "2FACodes" as the analytic source.
         */
        constructor(
            serviceType: ServiceType,
            accountType: AccountType
        ) : this(accountType, serviceType, null, "2FACodes")

        /**
         * The argument order differs from the primary constructor: analyticsId is passed on as
         * analyticSource.
         */
        constructor(
            accountType: AccountType,
            serviceType: ServiceType,
            webViewWrapper: WebViewWrapper?,
            analyticsId: String?
        ) : this(serviceType, analyticsId, accountType, webViewWrapper)
    }
}

/** The service's 2FA setting and the read operation that reports it, among its data's activity settings. */
internal fun ServiceManager.twoFASetting(serviceType: ServiceType): Map.Entry<ServiceOperation, SettingName>? =
    getServiceComponent(serviceType)?.data?.activityOperationPairs?.entries?.firstOrNull { it.value.analyticsKey == "2FA" }
