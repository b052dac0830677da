/*
 * Handles the read-email reply. It parses the params into a UserEmail and, when the email is
 * non-empty, stores it on the service and as the account token. It then saves it under the account
 * alias if nothing is stored there yet. A response error is reported separately from this path.
 */
package app.login.twitter

import com.google.gson.reflect.TypeToken
import com.dorlalin.core.entity.auditresults.UserEmail
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener
import org.json.JSONObject

class TwitterUserEmailContinuation internal constructor(
    private val service: TwitterServiceAudit,
    private val listener: ServiceEventListener,
    private val operation: TwitterOperation,
){
    suspend operator fun invoke(response: JSResponse): Boolean {
        val data: JSONObject? = response.body?.optJSONObject("params")
        if (data != null) {
            // The anonymous TypeToken subclass supplies the type at runtime. A null params skips
            // parsing entirely.
            val account = service.gson.fromJson<UserEmail>(data.toString(), object : TypeToken<UserEmail>() {}.getType())
            val deviceId = service.accountType
            if (account != null && !account.email.isNullOrEmpty()) {
                // Safe only because of the check above; a smart cast does not apply to a property
                // of another class.
                val email = account.email!!
                // pageCursor is shared service state, and the next calls read it back instead of
                // using the local email.
                service.pageCursor = email
                service.userDataManager.updateAccountToken(
                    ServiceType.TWITTER, service.pageCursor, deviceId
                )
                val key = service.userDataManager.getAccountAlias(service.serviceType, deviceId)
                if (key != null) {
                    // Only writes when nothing is stored for this alias, so an existing value is
                    // never overwritten. A null alias skips both the read and the write.
                    val currentKey = service.twoFAManager.getStoredValue(deviceId, service.serviceType, key)
                    if (currentKey.isNullOrEmpty()) {
                        service.twoFAManager.saveValue(service.serviceType, key, service.pageCursor, deviceId)
                    }
                }
            }
        }
        response.error?.also { error ->
            listener.onOperationFailed(service.serviceType, operation, error)
        }
        return true
    }
}
