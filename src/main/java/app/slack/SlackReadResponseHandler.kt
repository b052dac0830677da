/*
 * Handles the script reply to one Slack read operation, bound at construction to that operation
 * and to an operation id. invoke sends an error reply to the listener as a failure; otherwise it
 * hands the reply's "params" object to handleOperationResponse and sends the resulting list to the
 * listener through notifyReadOperationsCompleted. handleOperationResponse writes profile data into
 * the account stores for READ_USER_PROFILE and, for READ_2FA_SETTING, reports the 2FA state and
 * builds at most one recommendation. It takes context, stores and the report repository from the
 * dependencies object on each call.
 */
package app.slack

import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener.ServiceEventListenerDefaults
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject
import scripts.ServiceReadListener

class SlackReadResponseHandler(
    private val readOperation: SlackOperation,
    private val operationId: String,
    private val dependencies: ServiceOperationRequestFactory,
    listener: ServiceReadListener
) : (JSResponse) -> Boolean {

    /**
     * The listener is kept as a ServiceEventListener, the type that both the failure callback and
     * the completion notification take.
     */
    private val client : ServiceEventListener = listener

    /**
     * Always returns true. An error response is reported as a failure. Otherwise the results are
     * sent to the listener only when a body with a "params" object is present.
     */
    override fun invoke(response: JSResponse): Boolean {
        val readError = response.error
        val operation = readOperation
        val lister = client

        val factory = dependencies
        if (readError != null) {
            lister.onOperationFailed(factory.serviceType, operation, readError)
        } else {
            response.body
                ?.optJSONObject("params")
                ?.let { params ->
                    ServiceEventListenerDefaults.notifyReadOperationsCompleted(
                        lister,
                        factory.serviceType,
                        handleOperationResponse(params)
                    )
                }
        }
        return true
    }

    /**
     * Returns an empty list for READ_USER_PROFILE and for any other operation, and zero or one
     * item for READ_2FA_SETTING; a non-READ operation makes the require below throw
     * IllegalArgumentException out of invoke.
     */
    private fun handleOperationResponse(body: JSONObject): List<TwoFARecommendationModel> {
        val context = dependencies.context
        val userDataManager = dependencies.userDataManager
        val twoFAManager = dependencies.twoFAManager
        val reportRepository = dependencies.reportRepository

        // Only read operations can be handled here
        require(readOperation.name.startsWith("READ")) {
            "Passed in operation $readOperation is not a READ operation"
        }

        val twoFARecommendations = ArrayList<TwoFARecommendationModel>()
        when (readOperation) {
            SlackOperation.READ_USER_PROFILE -> {
                val serviceType = ServiceType.SLACK
                // The account type falls back to PERSONAL when none is recorded, the same fallback
                // the login handler uses.
                val type = userDataManager.getAccountType(serviceType)?: AccountType.PERSONAL

                // optString yields an empty string when "email" is missing, and that empty value
                // is still written to every store below.
                val email = body.optString("email")
                userDataManager.updateAccountToken(serviceType, email, type)
                userDataManager.addAccountEntry(type, serviceType, email)

                userDataManager.createAccountEntry(type, serviceType, email)
                // The email is passed both as the key and as the value saved.
                twoFAManager.saveValue(serviceType, email, email, type)

                // The "fullName" field is stored through setAccountToken after all the email-based
                // writes.
                userDataManager.setAccountToken(serviceType, body.optString("fullName"), type)
            }

            SlackOperation.READ_2FA_SETTING -> {
                // A missing "isEnabled" reads as false, which leads to the auto-sync reset and the
                // recommendation path.
                val is2FAEnabled = body.optBoolean("isEnabled")
                val isSsoLogin = body.optBoolean("isSSOLogin", false)
                val service = ServiceType.SLACK
                // The listener and the report repository both get the 2FA state before the
                // recommendation is decided.
                client.onArchiveStateChanged(service, is2FAEnabled, isSsoLogin)
                reportRepository.setReported(service, is2FAEnabled)

                if (!is2FAEnabled) {
                    // With 2FA off, auto-sync for Slack is set to null.
                    twoFAManager.setAutoSync(service, null)
                }

                // Example: isEnabled false, isSSOLogin false and the service not hidden gives one
                // recommendation; isSSOLogin true or isEnabled true gives none.
                val showRecommendation =
                    !userDataManager.isServiceHidden(service) && !userDataManager.isServiceHidden(service) && !is2FAEnabled && !isSsoLogin

                var resultItem: TwoFARecommendationModel? = null
                if (showRecommendation) {
                    // The title is formatted with service.type inserted into the string resource.
                    val title = context.getString(R.string.recommendation_2fa_setting_title, service.type)
                    val content = context.getString(R.string.recommendation_2fa_setting_content)
                    val learnHowButtonText =
                        context.getString(R.string.item_recommendation_two_fa_learn_how_button_text)
                    // The item is tagged with this handler's operationId, carries the raw params
                    // object as data with a count of 1, and names READ_LOGIN_2FA_CHECK as the
                    // operation that resolves it.
                    resultItem = TwoFARecommendationModel(
                        id = operationId,
                        content = title,
                        contentPlus = content,
                        illustration = R.drawable.scan_report_alexa_securitycritical,
                        buttonText = learnHowButtonText,
                        displayStory = false,
                        settingName = SettingName.SLACK_2FA,
                        readOperation = SlackOperation.READ_2FA_SETTING,
                        resolveOperation = SlackOperation.READ_LOGIN_2FA_CHECK,
                        data = body,
                        dataCount = 1,
                    )
                }
                if (resultItem != null) {
                    twoFARecommendations.add(resultItem)
                }
            }

            else -> Unit
        }
        return twoFARecommendations
    }
}
