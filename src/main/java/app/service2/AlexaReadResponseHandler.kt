/*
 * Handles the script reply to one Alexa READ operation and turns it into account updates and
 * recommendations for the listener. A reply carrying an error goes to onOperationFailed. Otherwise
 * the "params" object is handled according to the operation, and each branch may record account or
 * 2FA state and add at most one recommendation to a list. That list is then delivered through
 * onReadOperationsCompleted under either Amazon or the provider's own service. The handler works
 * as a callback function and reports every reply as handled.
 */
package app.service2

import app.service.data.ServiceOperationRequestProvider
import com.dorlalin.R
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType

class AlexaReadResponseHandler(
    private val operation: AlexaOperation,
    private val operationId: String,
    private val managers: ServiceOperationProvider,
    private val client: ServiceOperationRequestProvider.ServiceEventListener
) : (Any?) -> Boolean {

  override fun invoke(response: Any?): Boolean {
    // Any argument that is not a JSResponse, including null, makes this cast throw.
    response as JSResponse
    response.error?.let {
      client.onOperationFailed(managers.serviceType, operation, response.error)
    } ?: run {
      // With no body or no "params" object, neither callback fires.
      response.body?.optJSONObject("params")?.let { json ->
        val context = managers.context
        val userDataManager = managers.userDataManager
        val twoFAManager = managers.twoFAManager
        val reportRepository = managers.reportRepository

        // The guard runs only after a usable params object arrives, so a non-READ operation with
        // an error reply or an empty body never throws here.
        require(operation.name.startsWith("READ")) {
          "Passed in operation $operation is not a READ operation"
        }

        val list = mutableListOf<RecommendationType>()
        when (operation) {
          // The list is still empty here, so inserting at index 0 is the same as appending. With
          // shouldScan false, a zero count yields no recommendation.
          AlexaOperation.READ_COUNT_VOICE_HISTORY_ACTIVITIES -> {
            VoiceHistoryRecommendations.createRecommendation(operationId, json, userDataManager, context, false)
                ?.let { list.add(0, it) }
          }

          AlexaOperation.READ_USER_PROFILE -> {
            // The Alexa account type, PERSONAL when none is set, is reused for the Amazon entries
            // below, and a missing email is read as an empty string.
            val accountType = userDataManager.getAccountType(ServiceType.ALEXA) ?: AccountType.PERSONAL
            val email = json.optString("email")
            userDataManager.updateAccountToken(ServiceType.ALEXA, email, accountType)
            userDataManager.addAccountEntry(accountType, ServiceType.ALEXA, email)
            userDataManager.createAccountEntry(accountType, ServiceType.ALEXA, email)

            userDataManager.updateAccountToken(ServiceType.AMAZON, email, accountType)
            userDataManager.addAccountEntry(accountType, ServiceType.AMAZON, email)
            userDataManager.createAccountEntry(accountType, ServiceType.AMAZON, email)

            // The email is passed in both value positions for the Amazon entry in the 2FA store,
            // under the same account type.
            twoFAManager.saveValue(ServiceType.AMAZON, email, email, accountType)

            userDataManager.setAccountToken(
                ServiceType.ALEXA,
                json.optString("fullName"),
                accountType
            )
          }

          AlexaOperation.READ_DATA_IMPROVEMENTS -> {
            val dataImprovementsJson = json.optJSONObject("dataImprovement")
            // A recommendation appears only when a dataImprovement object exists with isEnabled
            // true, and its dataCount comes from the top-level count, defaulting to 0.
            dataImprovementsJson
                ?.takeIf { it.optBoolean("isEnabled") }
                ?.let {
                  RecommendationModel(
                      id = operationId,
                      content = context.getString(R.string.alexa_recommendation_data_improvements),
                      contentPlus = context.getString(R.string.alexa_recommendation_data_improvements_advice),
                      illustration = R.drawable.scan_report_alexa_changesettings,
                      buttonText = context.getString(R.string.item_recommendation_resolve_button_text_protect_data),
                      storyIdentifier = "alexa_help_develop_new_features",
                      settingName = SettingName.ALEXA_DATA_IMPROVEMENTS,
                      readOperation = AlexaOperation.READ_DATA_IMPROVEMENTS,
                      resolveOperation = AlexaOperation.MANAGE_DATA_IMPROVEMENTS,
                      data = json,
                      settingParam = hashMapOf(Pair("settings", arrayOf("dataImprovement"))),
                      dataCount = json.optInt("count", 0)
                  )
                }
                ?.let { list.add(it) }
          }

          AlexaOperation.READ_2FA_SETTING -> {
            val isEnabled = json.optBoolean("isEnabled")
            // Both services get the same reported flag, and a disabled setting also clears
            // auto-sync for both before the listener is told the new state.
            reportRepository.setReported(ServiceType.ALEXA, isEnabled)
            reportRepository.setReported(ServiceType.AMAZON, isEnabled)
            if (!isEnabled) {
              twoFAManager.setAutoSync(ServiceType.AMAZON, null)
              twoFAManager.setAutoSync(ServiceType.ALEXA, null)
            }
            client.onArchiveStateChanged(ServiceType.ALEXA, isEnabled, null)
            val isLinkedToServices =
                userDataManager.isServiceHidden(ServiceType.AMAZON) || userDataManager.isServiceHidden(ServiceType.ALEXA)
            // Example: isEnabled false with neither Amazon nor Alexa hidden adds the 2FA
            // recommendation; if either service is hidden, or 2FA is on, the list stays empty.
            if (!isEnabled && !isLinkedToServices) {
              list.add(
                  TwoFARecommendationModel(
                      id = operationId,
                      content = context.getString(R.string.recommendation_2fa_setting_title, ServiceType.AMAZON.type),
                      contentPlus = context.getString(R.string.recommendation_2fa_setting_content),
                      illustration = R.drawable.scan_report_alexa_securitycritical,
                      buttonText = context.getString(R.string.item_recommendation_two_fa_learn_how_button_text),
                      displayStory = false,
                      settingName = SettingName.AMAZON_2FA,
                      readOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
                      resolveOperation = AlexaOperation.READ_LOGIN_2FA_CHECK,
                      data = json,
                      dataCount = json.optInt("count", 0)
                  )
              )
            }
          }
          else -> {}
        }

        // A 2FA recommendation is reported under Amazon, everything else under the provider's service
        client.onReadOperationsCompleted(
            if (list.isNotEmpty() && list[0] is TwoFARecommendationModel) {
              // Only the READ_2FA_SETTING branch adds a TwoFARecommendationModel, and that model
              // is the only item in the list, so checking the first element is enough.
              ServiceType.AMAZON
            } else {
              managers.serviceType
            }, list, emptyList()
        )
      }
    }

    // True is returned whatever the reply contained, so a caller cannot tell a failure from a
    // completed read by this value.
    return true
  }
}
