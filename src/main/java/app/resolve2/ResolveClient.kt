/*
 * Receives each step's script result for a Github2FAResolveTask and moves the flow on by branching
 * on the finished model's resolveOperation. READ_LOGIN_2FA_CHECK leads to READ_2FA_KEY.
 * READ_2FA_KEY leads to ENABLE_2FA, with the normalized key as parameters. ENABLE_2FA stores the
 * key, the recovery codes and account data, then completes the task. All work runs in a coroutine
 * on the task's scope, so both callbacks return at once, and every failed check or reported script
 * error goes to the task's handleOperationError.
 */
package app.resolve2

import app.github.GithubOperation
import app.recommendation2.RecommendationCallbacks
import app.webview.WebViewWrapper
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps no state of its own; it writes progress, jsResult and stored values through the task.
 */
class ResolveClient(
    private val task: Github2FAResolveTask
) : RecommendationCallbacks {

    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendationModel: RecommendationType,
        jsReturnValue: JSONObject?,
        settings: WebViewWrapper?,
        isScheduled: Boolean
    ) {

        task.scope.launch {
            val appContext = task.context
            // The account type comes from the task's serviceType, while errors and stored values
            // use the serviceType argument.
            val currentAccountType = task.serviceManager.getPreferredAccountType(
                task.serviceType, AccountType.PERSONAL
            )

            // Only the params object is read; a null return value gives null params, and each
            // branch then takes its error path.
            val jsParams = jsReturnValue?.optJSONObject("params")

            // Both values are assigned only in the first two branches; every other branch returns
            // before they are read.
            val nextOperation: GithubOperation?
            val customParams: HashMap<String, String?>?


            if (recommendationModel.resolveOperation == GithubOperation.READ_LOGIN_2FA_CHECK) {
                // 50-15 gives 35% progress for the login check step.
                task.publishProgress(50-15)

                if (jsParams == null || !jsParams.optBoolean("success", false)) {
                    task.handleOperationError(
                        serviceType,
                        appContext.getString(R.string.two_fa_js_error_toast_message, serviceType.type)
                    )
                    return@launch
                }

                val showWebView = jsParams.optBoolean("showWebView", false)
                // A shown WebView gets a 2000 ms delay; otherwise the check is posted with no
                // delay and the WebView stays hidden.
                if (showWebView) {
                    task.scheduleDelayedCheck(2000L, true)
                } else {
                    task.scheduleDelayedCheck(0L, false)
                }

                nextOperation = GithubOperation.READ_2FA_KEY
                customParams = linkedMapOf()

            } else if (recommendationModel.resolveOperation == GithubOperation.READ_2FA_KEY) {
                task.publishProgress(75)
                task.scheduleDelayedCheck(0L, false)
                // Stored before the key check, so jsResult is updated even when this step then
                // fails.
                task.jsResult = jsParams

                // optString gives an empty string for a missing key, and null params give null;
                // isNullOrEmpty rejects both.
                val twoFaKey = jsParams?.optString("key")
                if (twoFaKey.isNullOrEmpty()) {
                    task.handleOperationError(
                        serviceType,
                        appContext.getString(R.string.two_fa_js_error_toast_message, serviceType.type)
                    )
                    return@launch
                }

                customParams = hashMapOf()
                // The raw key is stored under GITHUB, and its normalized form is sent as both code
                // and otp.
                task.twoFAManager.storeServiceValue(ServiceType.GITHUB, twoFaKey)
                val normalized = task.twoFAManager.normalizeKey(twoFaKey)

                customParams.put("code", normalized)
                customParams.put("otp", normalized)
                nextOperation = GithubOperation.ENABLE_2FA

            } else if (recommendationModel.resolveOperation == GithubOperation.ENABLE_2FA) {
                task.scheduleDelayedCheck(0L, false)

                // optString never returns null, so the fallbacks only run when jsResult is null:
                // getServiceLabel comes next, and the params lookups give null only if params are
                // also null.
                val recoveryCodes = task.jsResult?.optJSONArray("recoveryCodes")
                var secretKey = task.jsResult?.optString("key")
                if (secretKey == null) {
                    secretKey = task.twoFAManager.getServiceLabel(ServiceType.GITHUB)
                    if (secretKey == null) {
                        secretKey = jsParams?.optString("key")
                        if (secretKey == null) {
                           secretKey = jsParams?.optString("github2FACode")
                            if (secretKey == null) {
                                secretKey = jsParams?.optString("code")
                            }
                        }
                    }
                }
                // Missing params or a missing success flag count as failure.
                val success = jsParams?.optBoolean("success", false) ?: false

                // Storing and completing need recovery codes, a non-empty key and success all at
                // once; otherwise the error path runs.
                if (recoveryCodes != null && !secretKey.isNullOrEmpty() && success) {
                    val userId = task.userDataManager.getAccountAlias(
                        serviceType, currentAccountType
                    )


                    // A null alias skips all storage, but the flow still completes below.
                    if (userId != null) {
                        task.twoFAManager.importCodes(
                            userId,
                            serviceType,
                            secretKey,
                            recoveryCodes,
                            currentAccountType
                        )
                        task.twoFAManager.saveTimestamp(
                            serviceType,
                            userId,
                            System.currentTimeMillis(),
                            currentAccountType
                        )

                        task.reportRepository.setReported(serviceType, true)

                        task.twoFAManager.setAutoSync(ServiceType.GITHUB,true)

                        // Only the first email is saved, and only if it is not empty.
                        val email = task.serviceManager.getEmails(serviceType, currentAccountType).firstOrNull()
                        if (!email.isNullOrEmpty()) {
                            task.twoFAManager.saveValue(serviceType, userId, email, currentAccountType)
                        }
                    }

                    // The flow array, as JSON text or an empty string if absent, becomes the
                    // analytics flow value.
                    val operations = jsParams?.optJSONArray("flow")?.toString() ?: ""
                    task.handle2FAOperationCompleted(recommendationModel, operations)
                } else {
                    task.handleOperationError(
                        serviceType,
                        appContext.getString(R.string.two_fa_js_error_toast_message, serviceType.type)
                    )
                }

                return@launch
            } else {
                // Any other operation returns without calling either handler, so the task's
                // continuation stays pending.
                return@launch
            }

            // Each step gets a fresh random id, with nextOperation as both the resolve and the
            // read operation.
            val nextModel = TwoFARecommendationModel(
                id = UUID.randomUUID().toString(),
                resolveOperation = nextOperation,
                settingName = SettingName.GITHUB_2FA,
                readOperation = nextOperation,
                data = null,
                settingParam = @Suppress("UNCHECKED_CAST") (customParams as Map<String, Any>?),
                dataCount = 1
            )

            // The next step runs on the same WebViewWrapper the task was built with.
            task.startScript(nextModel, task.settings)
        }
    }

    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        errorMessage: String?
    ) {
        task.scope.launch {
            // A null message makes the task show its generic JS error toast.
            task.handleOperationError(serviceType, errorMessage)
        }
    }
}
