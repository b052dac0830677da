/*
 * Handles the JSResponse from an Alexa read operation and acts as a callback that returns a
 * Boolean. A response error goes straight to onOperationFailed. Otherwise the "params" object is
 * handled according to the operation fixed at construction. READ_USER_PROFILE records the email as
 * the account id for both AMAZON and ALEXA. READ_2FA_SETTING reports the 2FA state for both,
 * clears auto-sync when it is off, notifies the client and may add a recommendation. The client
 * then receives onReadOperationsCompleted with whatever recommendations were collected.
 */
package app.alexa

import app.service.data.ServiceOperationRequestProvider
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import org.json.JSONObject

/**
 * dependencies supplies the context, stores and serviceType, and operationId is carried into any
 * recommendation that is built.
 */
class ReadOperationHandler(
    private val operation: AlexaOperation,
    private val operationId: String,
    private val dependencies: TwoFaServiceAudit,
    private val client: ServiceOperationRequestProvider.ServiceEventListener
) : (JSResponse) -> Boolean {
    override fun invoke(response: JSResponse): Boolean {
        when (val error = response.error) {
            null -> {
                // A null body leaves this null, and then neither the completion nor the failure
                // callback fires. A body without a "params" object also leaves this null.
                val jsResponse: JSONObject? = response.body?.optJSONObject("params")
                if (jsResponse != null) {
                    val context = dependencies.context
                    val userDataManager = dependencies.userDataManager
                    val twoFaManager = dependencies.twoFAManager
                    val reportRepository = dependencies.reportRepository
                    // Parse response
                    require(operation.name.startsWith("READ")) { "Passed in operation $operation is not a READ operation" }
                    val recommendations = mutableListOf<TwoFARecommendationModel>()
                    var isApple2FaOn = false
                    when (operation) {
                        AlexaOperation.READ_USER_PROFILE -> {
                            // optString gives an empty string when "email" is missing, and that
                            // value is used unchanged as the account id below.
                            val accountId = jsResponse.optString("email")
                            val service = ServiceType.AMAZON
                            // Falls back to PERSONAL, matching the type used by AmazonLoginHandler
                            // when it builds the credentials.
                            val serviceAccountType =
                                userDataManager.getAccountType(service) ?: AccountType.PERSONAL
                            // The same three calls follow for ALEXA, so both services end up with
                            // the same account id and account type.
                            userDataManager.updateAccountToken(service, accountId, serviceAccountType)
                            userDataManager.addAccountEntry(serviceAccountType, service, accountId)
                            userDataManager.createAccountEntry(serviceAccountType, service, accountId)
                            val service2 = ServiceType.ALEXA
                            userDataManager.updateAccountToken(
                                service2,
                                accountId,
                                serviceAccountType
                            )
                            userDataManager.addAccountEntry(
                                serviceAccountType,
                                service2,
                                accountId
                            )
                            userDataManager.createAccountEntry(
                                serviceAccountType,
                                service2,
                                accountId
                            )
                            twoFaManager.saveValue(service, accountId, accountId, serviceAccountType)
                            userDataManager.setAccountToken(
                                service,
                                jsResponse.optString("fullName"),
                                serviceAccountType
                            )

                        }
                        AlexaOperation.READ_2FA_SETTING -> {
                            // optBoolean returns false when "isEnabled" is absent, so such a reply
                            // counts as 2FA off: false is reported for both services and auto-sync
                            // is cleared.
                            isApple2FaOn = jsResponse.optBoolean("isEnabled")
                            reportRepository.setReported(ServiceType.AMAZON, isApple2FaOn)
                            reportRepository.setReported(ServiceType.ALEXA, isApple2FaOn)
                            if (!isApple2FaOn) {
                                twoFaManager.setAutoSync(ServiceType.AMAZON, null)
                                twoFaManager.setAutoSync(ServiceType.ALEXA, null)
                            }
                            // Only AMAZON is passed here, although the reported state was set for
                            // both services.
                            client.onArchiveStateChanged(ServiceType.AMAZON, isApple2FaOn, null)
                            // A recommendation is added only when 2FA is off and neither service
                            // is hidden. For example, isEnabled false with AMAZON hidden leaves
                            // the list empty.
                            val linkedTwoFa = userDataManager.isServiceHidden(ServiceType.AMAZON) || userDataManager.isServiceHidden(ServiceType.ALEXA)
                            if (!isApple2FaOn && !linkedTwoFa) {
                                TwoFaRecommendations.createTwoFaRecommendation(
                                    operationId,
                                    jsResponse,
                                    context
                                )?.let(recommendations::add)
                            }
                        }
                        else -> {}
                    }
                    // This runs for every READ operation that gets here, including those with no
                    // branch above, which report an empty list. The third argument is always
                    // empty.
                    client.onReadOperationsCompleted(dependencies.serviceType, recommendations, emptyList())
                }
            }
            else -> {
                client.onOperationFailed(dependencies.serviceType, operation, error)
            }
        }
        // Returns true on every path, including a null body or missing params, where no callback
        // fires.
        return true
    }
}
