/*
 * Stand-in for LinkedIn's site (README "Stand-ins"), served by ServiceSites as the page
 * .../sites/LinkedIn/login: Ann's account, her privacy and ads settings and her search history,
 * which the LinkedIn service's scripts (LinkedInOperation) read, one read operation each under the
 * keys LinkedInServiceFunctions takes, and change: each write sets the settings of its read to
 * their private choice (off, or the narrowest audience the checkup accepts), the search history's
 * write clears her searches. 2FA is on (the 2FA setup doesn't offer LinkedIn).
 */
package stubs.sites

import org.json.JSONArray
import org.json.JSONObject

object LinkedInSite {

    val site = ServiceSite(setOf("linkedInLogin")).apply {
        accounts["ann@example.com"] = "secret"
        // Her settings, by the read that gives them: her e-mail shown to everyone and exported
        // with her connections, her name shown on the profiles she views and ads on other sites
        // are on; the rest is off or private.
        setting("EmailVisibility", "allowEmailExport", true, false, "linkedInWriteEmailAllowExport")
        setting("EmailVisibility", "emailVisibility", "everyone", "firstDegreeConnections")
        setting("ProfileViewingDisclosure", "profileViewingDisclosure", "fullDisclosure", "noDisclosure")
        setting("OnlineStatusVisibility", "onlineStatusVisibility", "nobody", "nobody")
        setting("EmailDiscoverability", "emailDiscoverability", "secondDegreeConnections", "secondDegreeConnections")
        setting("PhoneDiscoverability", "phoneDiscoverability", "nobody", "nobody")
        setting("AdsOffLinkedIn", "adsOffLinkedIn", true, false)
        for ((name, key) in listOf("ThirdPartyDataSharing" to "thirdPartyDataSharing", "SalaryData" to "salaryData",
            "ActivityVisibility" to "activityVisibility", "ConversionTracking" to "conversionTracking",
            "DemographicAds" to "demographicAds", "WebsitesInsights" to "websitesInsights",
            "InterestCategories" to "interestCategories", "AdsProfileData" to "adsProfileData",
            "AdsRelatedActions" to "adsRelatedActions", "ProfileSuggestions" to "profileSuggestions",
            "AdsFromActions" to "adsFromActions", "PersonalDemographic" to "demographicGender",
            "PersonalDemographic" to "demographicEthnicity", "PersonalDemographic" to "demographicDisability",
            "PersonalDemographic" to "demographicVeteran")) setting(name, key, false, false)
        settings["linkedInHas2FAEnabled"] = JSONObject().put("isEnabled", true)
        // Her searches on the site; the read counts them, the write deletes them.
        val searches = mutableListOf("product manager jobs", "Jane Doe", "Example Corp")
        writes["linkedInReadSearchHistory"] = { JSONObject().put("count", searches.size).put("searches", JSONArray(searches)) }
        writes["linkedInWriteSearchHistory"] = { searches.clear(); JSONObject() }
        // The signed-in account's e-mail addresses.
        writes["linkedInReadUserEmails"] = { JSONObject().put("emails", JSONArray().put(signedIn)) }
    }

    /**
     * Setting [key] of the read linkedInRead<[name]> starts at [value] (on or off, or an audience);
     * its write (linkedInWrite<[name]> unless [write] names another) sets it to [private].
     */
    private fun ServiceSite.setting(name: String, key: String, value: Any, private: Any, write: String = "linkedInWrite$name") {
        val read = settings.getOrPut("linkedInRead$name") { JSONObject() }.put(key, state(value))
        val before = writes[write]
        writes[write] = { params -> before?.invoke(this, params); read.put(key, state(private)); JSONObject() }
    }

    private fun state(value: Any): JSONObject =
        if (value is Boolean) JSONObject().put("isEnabled", value) else JSONObject().put("privacySetting", value)
}
