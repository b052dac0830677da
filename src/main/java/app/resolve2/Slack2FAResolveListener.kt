/*
 * Carries Slack 2FA setup forward one script at a time: each result is matched on the
 * recommendation's resolveOperation, and the listener builds the model for the next operation and
 * runs it with the task's resolveCallback. The chain goes from the login check, through an
 * optional login step, to reading the 2FA key and then enabling 2FA, after which the backup codes
 * are stored and the task is told the operation completed. All work runs in a coroutine on the
 * task's scope. A missing code, form data, backup codes or label ends in handleOperationError.
 */
package app.resolve2

import app.recommendation2.RecommendationCallbacks
import app.slack.SlackOperation
import app.webview.WebViewWrapper
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds no state of its own; everything it reads or writes, including extraData, lives on the
 * task.
 */
class Slack2FAResolveListener(private val resolveTask: Slack2FAResolveTask) : RecommendationCallbacks {
    
    override fun handleRecommendationResult(
        serviceType: ServiceType,
        recommendation: RecommendationType,
        data: JSONObject?,
        webView: WebViewWrapper?,
        isFinal: Boolean
    ) {
        resolveTask.scope.launch {
            val paramsData = data?.optJSONObject("params")
            val account = resolveTask.serviceManager.getPreferredAccountType(resolveTask.serviceType, AccountType.PERSONAL)

            when (recommendation.resolveOperation) {
                SlackOperation.READ_LOGIN_2FA_CHECK -> {
                    // A missing params object or key means no web view is needed.
                    val showWebView = paramsData?.optBoolean("showWebView", false) ?: false
                    // Progress is published as 25, 30 and 75 as the steps advance.
                    resolveTask.publishProgress(25)
                    
                    // With a web view, scheduleResolveEvent gets 2000 and true and the login step
                    // runs next; without one it gets 0 and false and the key is read straight
                    // away.
                    val nextOperation = if (showWebView) {
                        resolveTask.scheduleResolveEvent(2000, true)
                        SlackOperation.READ_LOGIN_2FA
                    } else {
                        resolveTask.scheduleResolveEvent(0, false)
                        SlackOperation.READ_2FA_KEY
                    }

                    val input: MutableMap<String, Any> = mutableMapOf()
                    val model = Slack2FAResolveTask.createSlackModel(nextOperation, nextOperation, input)
                    resolveTask.runResolveScript(model, resolveTask.resolveCallback)
                }

                SlackOperation.READ_LOGIN_2FA -> {
                    resolveTask.publishProgress(30)
                    val model = Slack2FAResolveTask.createSlackModel(SlackOperation.READ_2FA_KEY, SlackOperation.READ_2FA_KEY, mutableMapOf())
                    resolveTask.runResolveScript(model, resolveTask.resolveCallback)
                }

                SlackOperation.READ_2FA_KEY -> {
                    resolveTask.publishProgress(75)
                    resolveTask.scheduleResolveEvent(0, false)

                    // The whole params object is kept on the task so the enable step can fall back
                    // to its code.
                    resolveTask.extraData = paramsData
                    val twoFACode = paramsData?.optString("code")
                    val formParams = paramsData?.optJSONObject("formParams")
                    
                    // optString gives an empty string for a missing key, so isNullOrEmpty catches
                    // both a null params object and a missing code.
                    if (!twoFACode.isNullOrEmpty() && formParams != null) {
                        val input = HashMap<String, Any>()
                        // The raw code is stored, while the script is sent the normalized key.
                        resolveTask.twoFAManager.storeServiceValue(ServiceType.SLACK, twoFACode)
                        val normalizedKey = resolveTask.twoFAManager.normalizeKey(twoFACode)
                        
                        input["code"] = normalizedKey
                        input["formParams"] = formParams
                        
                        val model = Slack2FAResolveTask.createSlackModel(SlackOperation.ENABLE_2FA, SlackOperation.ENABLE_2FA, input)
                        resolveTask.runResolveScript(model, resolveTask.resolveCallback)
                    } else {
                        val errorMessage = resolveTask.context.getString(R.string.two_fa_js_error_toast_message, serviceType.type)
                        resolveTask.handleOperationError(serviceType, errorMessage)
                    }
                }

                SlackOperation.ENABLE_2FA -> {
                    resolveTask.scheduleResolveEvent(0, false)
                    
                    val backupCodes = paramsData?.optJSONArray("backupCodes")
                    val twoFAManager = resolveTask.twoFAManager
                    
                    // The label is taken from the first source that has one: the stored label,
                    // then this response, then the code kept in extraData. optString returns an
                    // empty string rather than null for a missing key, so empty values from it
                    // are skipped.
                    val label = twoFAManager.getServiceLabel(ServiceType.SLACK) 
                        ?: paramsData?.optString("slack2FACode")?.takeIf { it.isNotEmpty() } 
                        ?: paramsData?.optString("code")?.takeIf { it.isNotEmpty() } 
                        ?: resolveTask.extraData?.optString("code")?.takeIf { it.isNotEmpty() } 
                    
                    // Both backup codes and a label are needed; if either is missing, the same
                    // script error as in the key step is reported.
                    if (backupCodes != null && !label.isNullOrEmpty()) {
                        val accountEmail = resolveTask.userDataManager.getAccountAlias(serviceType, account)
                        
                        // With no alias for the account the codes are not stored, yet the task is
                        // still told below that the operation completed.
                        if(accountEmail != null) {
                            twoFAManager.importCodes(accountEmail, serviceType, label, backupCodes, account)
                            twoFAManager.saveTimestamp(serviceType, accountEmail, System.currentTimeMillis(), account)
                            resolveTask.reportRepository.setReported(serviceType, true)
                            twoFAManager.setAutoSync(ServiceType.SLACK, true)
                            
                            val accountPreference = resolveTask.serviceManager.getEmails(serviceType, account)
                            // Only the first email returned is saved, and only if non-empty; an
                            // empty list gives null and skips the save.
                            var emailsArray = accountPreference.firstOrNull()
                            if (!emailsArray.isNullOrEmpty()) {
                                twoFAManager.saveValue(serviceType, accountEmail, emailsArray , account)
                            }
                        }

                        val flowJsonArray = paramsData?.optJSONArray("flow")
                        // A missing flow array is passed on as an empty string.
                        val flowString = flowJsonArray?.toString() ?: ""
                        resolveTask.handle2FAOperationCompleted(recommendation, flowString)
                    } else {
                        val errorMessage = resolveTask.context.getString(R.string.two_fa_js_error_toast_message, serviceType.type)
                        resolveTask.handleOperationError(serviceType, errorMessage)
                    }
                }
            }
        }
    }

    /**
     * Runs the error handling on the task's scope, the same scope that handles results.
     */
    override fun reportRecommendationError(
        recommendationModel: RecommendationType,
        serviceType: ServiceType,
        message: String?
    ) {
        resolveTask.scope.launch {
            resolveTask.handleOperationError(serviceType, message)
        }
    }
}
