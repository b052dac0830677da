/*
 * Handles the JavaScript reply to one Dropbox read operation and acts as a JSResponse-to-Boolean
 * function that returns true on every path that does not throw. An error is sent to the listener's
 * failure callback. Otherwise, the user-profile read registers the account under the returned
 * email. Every non-error reply that carries params ends with a completion callback carrying an
 * empty recommendation list.
 */
package app.dropbox

import app.service.data.ServiceOperationRequestProvider
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.web.JSResponse
import com.dorlalin.core.service.ServiceType

class ReadOperationResponseHandler(
    private val readOperation: DropboxOperation,
    private val operationId : String,
    private val dependencies : DropboxServiceAudit,
    private val client : ServiceOperationRequestProvider.ServiceEventListener,
) : (JSResponse) -> Boolean {

    override fun invoke(response: JSResponse): Boolean {
        if (response.error != null) {
            // Stops at the error, so no account data is touched and no completion is sent.
            client.onOperationFailed(dependencies.serviceType, readOperation, response.error)
            return true
        }

        // A null body, or a body without "params", returns quietly.
        val params = response.body?.optJSONObject("params") ?: return true
        val manager = dependencies.userDataManager
        val twoFAManager = dependencies.twoFAManager

        // Runs only after the error and params checks. A non-READ operation with an error or
        // without params therefore returns true, and any other non-READ operation throws
        // IllegalArgumentException.
        require(readOperation.name.startsWith("READ")) { "Passed in operation ${readOperation} is not a READ operation" }
        val recommendations = mutableListOf<RecommendationType>()

        when (readOperation) {
            DropboxOperation.READ_USER_PROFILE -> {
                val fbType = ServiceType.DROPBOX
                val accountType = manager.getAccountType(fbType) ?: AccountType.PERSONAL
                // Uses the email as the account id for all four calls below.
                val accountId = params.optString("email")
                manager.updateAccountToken(fbType,  accountId, accountType)
                manager.addAccountEntry(accountType, fbType, accountId)
                manager.createAccountEntry(accountType, fbType, accountId)
                // The account id fills both the second and the third argument.
                twoFAManager.saveValue(fbType, accountId, accountId, accountType)

            }
            else -> {}
        }

        // notify result
        client.onReadOperationsCompleted(dependencies.serviceType, recommendations, emptyList())
        return true
    }
}
