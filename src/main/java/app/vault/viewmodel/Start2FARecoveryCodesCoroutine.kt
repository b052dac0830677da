/*
 * Starts reading recovery codes for one account. It marks that account's code as loading and
 * refreshes codes for the account type. For Facebook only, it builds a recommendation model and
 * runs the audit service's recovery-codes task. For any other service type, only the loading flag
 * and the refresh happen.
 */
package app.vault.viewmodel

import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import java.util.UUID
import app.webview.WebViewWrapper

import org.json.JSONObject

suspend fun VaultViewModel.start2FARecoveryCodes(
    accountId: String,
    accountType: AccountType,
    serviceType: ServiceType,
    listener: WebViewWrapper
) {
    setAuthenticationCodeLoading(accountId, true)
    refreshCodes(accountType)

    // Start the 2FA flow for the given account and service type
    if (serviceType == ServiceType.FACEBOOK) {
        // A fresh random id is made on every call, so repeated requests never share an id.
        val eventId = UUID.randomUUID().toString()
        // The account id is carried in the model's JSON data under the key id.
        val jsonValue = JSONObject().put("id", accountId)
        val recoCodes2FAModel = TwoFARecommendationModel(
            id = eventId,
            settingName = SettingName.FACEBOOK_2FA,
            readOperation = FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK,
            data = jsonValue,
            resolveOperation = FacebookOperation.READ_RECOVERY_CODES_LOGIN_CHECK,
            dataCount = 0
        )
        // A missing audit service or task throws IllegalStateException, and by then the loading
        // flag has already been set.
        val task = serviceManager.getServiceAudit(serviceType)?.get2FARecoveryCodesTask(
            input = recoCodes2FAModel,
            resolveTrigger = ResolveTrigger.USER,
            from = "home",
            listener = listener
        ) ?: error("No 2FA Task found")
        // This view model replaces the listener passed in above, and it is set before start()
        // runs.
        task.listener = this
        task.start()
    }
}
