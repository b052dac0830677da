/*
 * Registers a phone number through a service script and turns the script's callbacks into a single
 * suspended result. run builds a callback object, hands it to ZalneToManager together with one
 * registration operation, and suspends until the script calls back. On cancellation, the token
 * returned by the launch is passed to launchTokenScript.
 */
package phone

import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
import app.zalneto.manager.ZalneToManager
import app.interactor.UseCase
import app.recommendation2.RecommendationActions
import app.service.ftc.FtcServiceOperation
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class PhoneNumberUseCase(
    private val zalneToManager: ZalneToManager
) : UseCase<Result<Boolean>, PhoneNumberUseCase.Args>() {

    /**
     * Registers the phone number for Do Not Call on the registry's page, through the FTC service's
     * script run by ZalneToManager in the given web view (or the service's own). Success once the
     * page has taken the number; Failure with the page's error (its JSON text) otherwise.
     */
    override suspend fun run(params: Args): Result<Boolean> = suspendCancellableCoroutine { continuation ->
        var error: String? = null
        val actions = object : RecommendationActions {
            override fun runServiceOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, serviceOperationArgument: String?) {
                // Any operation request from the script is recorded as an error; a null argument
                // is stored as an empty string, which still counts as an error.
                error = serviceOperationArgument.orEmpty()
            }
            override fun refreshRecommendations(serviceType: ServiceType) {
                // The isActive check keeps a later callback from resuming a second time. Example:
                // with no operation request before refresh, the result is Success(true); with a
                // request whose argument is null, it is a Failure with an empty message.
                if (continuation.isActive) continuation.resume(error?.let { Result.Failure(message = it) } ?: Result.Success(true))
            }
            override fun clearRecommendations(serviceType: ServiceType) {
                // This callback always yields a failure; the message is null if no operation
                // request came first.
                if (continuation.isActive) continuation.resume(Result.Failure(message = error))
            }
            override fun handleRecommendationResult(serviceType: ServiceType, recommendationType: RecommendationType, json: JSONObject?, webViewWrapper: WebViewWrapper?, isContinuing: Boolean) {}
            override fun completeRecommendation(serviceType: ServiceType, recommendationType: RecommendationType?) {}
            override fun resetRecommendations(serviceType: ServiceType) {}
        }
        val token = zalneToManager.runOperationsScriptForType(ServiceType.FTC_SERVICE,
            listOf(ServiceOperationData(FtcServiceOperation.REGISTER_PHONE_NUMBER, mapOf("phoneNumber" to params.phoneNumber))),
            actions, "ftc", AccountType.PERSONAL, params.webViewWrapper)
        // Registered after the script starts, because it needs the token returned from the launch.
        continuation.invokeOnCancellation { zalneToManager.launchTokenScript(token) }
    }

    data class Args(val phoneNumber: String, val webViewWrapper: WebViewWrapper?)
}
