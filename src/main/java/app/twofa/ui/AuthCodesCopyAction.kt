/*
 * Wraps one AuthenticationCodesModel so that calling the object passes its service type and code
 * string to onCopy, with no other work.
 */
package app.twofa.ui

import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel

class AuthCodesCopyAction(
    private val onCopy: (ServiceEntityType, String) -> Unit,
    private val authenticationCodes: AuthenticationCodesModel
) {
    operator fun invoke() {
        onCopy(authenticationCodes.serviceType, authenticationCodes.authenticationCodes)
    }
}
