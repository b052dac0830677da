/*
 * Stand-in for the data brokers' web sites (Spokeo, BeenVerified, PeopleFinders; README
 * "Stand-ins"), shown in a ServiceSiteWebView: the data brokers service's read script asks the page
 * what each site lists for an email (DataBrokerOperation's "valleBexRead..." operations), and the
 * page answers from the people each site lists, with no sign-in.
 */
package stubs.sites

import org.json.JSONObject

class DataBrokerSites {
    /** The people each site lists, by email, with what its profile of them holds. */
    val spokeo = mutableMapOf<String, JSONObject>()
    val beenVerified = mutableMapOf<String, JSONObject>()
    val peopleFinders = mutableMapOf<String, JSONObject>()

    val site = ServiceSite(emptySet(), signInRequired = false).apply {
        mapOf(
            "valleBexReadSpokeoProfileData" to spokeo,
            "valleBexReadBeenVerifiedData" to beenVerified,
            "valleBexReadPeopleFindersData" to peopleFinders,
        ).forEach { (method, listed) ->
            // A person the site doesn't list has no profile there.
            writes[method] = { params ->
                val profile = listed[params.optString("email")]
                if (profile == null) JSONObject().put("hasProfile", false)
                else JSONObject(profile.toString()).put("hasProfile", true)
            }
        }
    }
}
