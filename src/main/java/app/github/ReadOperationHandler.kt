/*
 * Handles the script's reply to one GitHub READ operation, acting as a function the caller invokes
 * with each JSResponse. An error goes to the listener as a failed operation. Otherwise the params
 * object drives the work for each operation: the profile read stores the email and full name, and
 * the 2FA read reports the 2FA state and may build a recommendation. Every path returns true, and
 * a reply with params ends with onReadOperationsCompleted.
 */
package app.github

import scripts.ServiceReadListener
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType

class ReadOperationHandler(
    private val operation: GithubOperation,
    private val operationId: String,
    private val dependencies: RecommendationServiceAudit,
    listener: ServiceReadListener,
) : (JSResponse) -> Boolean {
    private val client = listener

    override fun invoke(jsResponse: JSResponse): Boolean {
        // A failed read is passed on to the client
        val error = jsResponse.error
        if (error != null) {
            client.onOperationFailed(dependencies.serviceType, operation, error)
            return true
        }

        // Nothing to read without params
        val params = jsResponse.body?.optJSONObject("params") ?: return true

        val context = dependencies.context
        val userDataManager = dependencies.userDataManager
        val twoFAManager = dependencies.twoFAManager
        val reportRepository = dependencies.reportRepository

        // This check runs only after the error and params checks, so a non-READ operation returns
        // true without throwing when the reply has an error or no params.
        require(operation.name.startsWith("READ")) {
            "Passed in operation $operation is not a READ operation"
        }

        val recommendations = mutableListOf<TwoFARecommendationModel>()
        when (operation) {
            GithubOperation.READ_USER_PROFILE -> {
                val type = ServiceType.GITHUB
                // The same account type is used for all five writes below.
                val accountType = userDataManager.getAccountType(type) ?: AccountType.PERSONAL
                // optString gives an empty string when email is missing, and that empty value is
                // still written to each store.
                val email = params.optString("email")
                userDataManager.updateAccountToken(type, email, accountType)
                userDataManager.addAccountEntry(accountType, type, email)
                userDataManager.createAccountEntry(accountType, type, email)
                twoFAManager.saveValue(type, email, email, accountType)
                userDataManager.setAccountToken(type, params.optString("fullName"), accountType)
            }
            GithubOperation.READ_2FA_SETTING -> {
                val isEnabled = params.optBoolean("isEnabled")
                // Both flags read as false when missing, so a reply without isEnabled counts as
                // 2FA off.
                val isSSOLogin = params.optBoolean("isSSOLogin", false)
                val type = ServiceType.GITHUB
                client.onArchiveStateChanged(type, isEnabled, isSSOLogin)
                reportRepository.setReported(type, isEnabled)
                // When 2FA is off, auto-sync for the service is cleared with null.
                if (!isEnabled) {
                    twoFAManager.setAutoSync(type, null)
                }
                val hasTwoFASecret =
                    userDataManager.isServiceHidden(type) || userDataManager.isServiceHidden(type)

                // Recommend turning on 2FA when it is off, no secret is stored and the login is not SSO
                val recommendation = if (!isEnabled && !hasTwoFASecret && !isSSOLogin) {
                    val title = context.getString(R.string.recommendation_2fa_setting_title, type.type)
                    val content = context.getString(R.string.recommendation_2fa_setting_content)
                    val buttonText = context.getString(R.string.item_recommendation_two_fa_learn_how_button_text)
                    // Example: isEnabled=false and isSSOLogin=false with no hidden service builds
                    // one model that carries this operationId, the raw params and a dataCount of
                    // 1; with isEnabled=true no model is built.
                    TwoFARecommendationModel(
                        operationId,
                        title,
                        content,
                        R.drawable.scan_report_alexa_securitycritical,
                        buttonText,
                        displayStory = false,
                        settingName = SettingName.GITHUB_2FA,
                        readOperation = GithubOperation.READ_2FA_SETTING,
                        resolveOperation = GithubOperation.READ_LOGIN_2FA_CHECK,
                        data = params,
                        dataCount = 1,
                    )
                } else {
                    null
                }
                recommendation?.let { recommendations.add(it) }
            }
            else -> Unit
        }

        // Reached by every READ reply with params, passing an empty list except after the 2FA read
        // has built a recommendation; the second list is always empty.
        client.onReadOperationsCompleted(
            dependencies.serviceType,
            recommendations, emptyList()
        )
        return true
    }
}
