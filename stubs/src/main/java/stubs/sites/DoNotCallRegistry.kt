/*
 * Stand-in for the Do Not Call registry's web page (README "Stand-ins"), where the FTC service's
 * script registers a phone number (FtcServiceOperation.REGISTER_PHONE_NUMBER). Shown in a
 * ServiceSiteWebView; the page needs no sign-in and keeps the numbers registered on it.
 */
package stubs.sites

import org.json.JSONObject

class DoNotCallRegistry {
    /** The numbers registered on the page, in the order they were. */
    val registered = linkedSetOf<String>()

    val site = ServiceSite(emptySet(), signInRequired = false).apply {
        // A number registered once is reported as already registered after.
        writes["doNotCallRegisterPhoneNumber"] = { params ->
            val number = params.optString("phoneNumber")
            val alreadyRegistered = !registered.add(number)
            JSONObject().put("phoneNumber", number).put("isRegistered", true).put("alreadyRegistered", alreadyRegistered)
        }
    }
}
