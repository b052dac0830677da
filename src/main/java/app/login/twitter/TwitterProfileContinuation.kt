/*
 * Handles the get-profile reply. When the reply holds a user id, it records that id for the
 * current account type, and it reports any response error as an operation failure. Storing and
 * error reporting do not depend on each other, so one reply can do both.
 */
package app.login.twitter

import com.dorlalin.core.entity.web.JSResponse
import app.service.data.ServiceOperationRequestProvider.ServiceEventListener

class TwitterProfileContinuation internal constructor(
    private val service: TwitterServiceAudit,
    private val listener: ServiceEventListener,
    private val operation: TwitterOperation,
) {
    suspend operator fun invoke(response: JSResponse): Boolean {
        val content = response.body
        val profile = content?.optJSONObject("params")
        // Store the profile's user id for the current account type
        if (profile != null) {
            // optString gives an empty string when id_str is missing, and the check below then
            // skips storing.
            val twitterId = profile.optString("id_str")
            if (twitterId.isNotEmpty()) {
                val attribute = service.accountType
                service.userDataManager.addAccountEntry(attribute, service.serviceType, twitterId)
                // Both calls get the same account type, service type and id, with the add call
                // running first.
                service.userDataManager.createAccountEntry(attribute, service.serviceType, twitterId)
            }
        }
        response.error?.also { error ->
            listener.onOperationFailed(service.serviceType, operation, error)
        }
        // Always true, stored id or not.
        return true
    }
}
