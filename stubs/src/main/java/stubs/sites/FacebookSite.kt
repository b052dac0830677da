/*
 * Stand-in for Facebook's web site (README "Stand-ins"), shown in a ServiceSiteWebView: Ann's
 * account, her privacy settings, search history, the businesses that target her ads, her posts and
 * Messenger conversations and her 2FA, answered to the operations the app's Facebook scripts run
 * on the page (FacebookOperation): the checkup's reads, the resolves' writes (a setting restricted,
 * searches and businesses removed), the post archive's list and deletes, Messenger's deletes and
 * Facebook's own 2FA (login check, key, enable with the key's current code, recovery codes). Each
 * read answers what the site holds at the time.
 */
package stubs.sites

import org.json.JSONArray
import org.json.JSONObject

class FacebookSite {
    /** Her settings by name, in the form the reads give them: an audience or on/off. */
    val privacy = mutableMapOf(
        "posts" to audience("public"), "friendsList" to audience("friends"),
        "emailAddressLookup" to audience("everyone"), "phoneNumberLookup" to audience("friends"),
        "searchEnginesIndexing" to onOff(false), "activeStatus" to onOff(true),
        "birthday" to audience("friends").put("currentValues", JSONObject().put("day", "14").put("month", "03")),
        "adsBasedOnPartnersData" to onOff(true), "adsBasedOnOutsideFacebookActivity" to onOff(false),
        "adsBasedOnSocialActions" to onOff(false), "relationshipStatusAdsTargeting" to onOff(false),
        "employerAdsTargeting" to onOff(false), "reviewOtherPeopleTags" to onOff(true),
        "reviewOtherPeoplePosts" to onOff(true), "offFacebookActivitySetting" to onOff(true),
    )
    val emails = mutableListOf(audience("onlyMe").put("currentValue", "ann@example.com"))
    val searches = mutableListOf("corner bakery", "running shoes", "Bo Park")
    val businesses = mutableListOf(business("2001", "Example Shop"), business("2002", "Corner Bakery"))
    val posts = mutableListOf(
        post("10001", 400, "Off to the mountains this weekend"),
        post("10002", 380, "Trying the new bakery on Main St"),
        post("10003", 0, "Back at work"),
    )
    val conversations = mutableListOf(conversation("7001", "Bo Park", 200), conversation("7002", "Cy Lee", 150),
        conversation("7003", "Di Ray", 2))
    /** Her 2FA key, shown by the key read; 2FA is on once the enable gives its current code. */
    val twoFAKey = "GEZDGNBVGY3TQOJQ"
    var twoFAOn = false
    var backupCodes = JSONArray()
    private var refreshes = 0

    val site = ServiceSite(setOf("FacebookLogin")).apply {
        accounts["ann@example.com"] = "secret"
        writes["facebookReadProfile"] = { JSONObject().put("userId", "100048151623").put("displayName", "Ann Lee")
            .put("username", "ann.lee").put("email", signedIn) }
        writes["facebookReadEmails"] = { JSONObject().put("emails", JSONArray(emails.map { JSONObject(it.toString()) })) }
        // Each settings read gives the settings of its page that she has.
        mapOf(
            "facebookReadBasicPrivacy" to listOf("posts", "peoplePagesLists", "friendsList", "emailAddressLookup",
                "phoneNumberLookup", "searchEnginesIndexing"),
            "facebookReadActiveStatus" to listOf("activeStatus"),
            "facebookReadContactInfo" to listOf("address", "socialLinks"),
            "facebookReadBasicInfo" to listOf("birthYear", "birthday"),
            "facebookReadReligionViews" to listOf("religionViews"),
            "facebookReadPoliticalViews" to listOf("politicalViews"),
            "facebookReadInterestedIn" to listOf("interestedIn"),
            "facebookReadAdsPreferenceDemographics" to listOf("relationshipStatusAdsTargeting", "employerAdsTargeting",
                "jobTitleAdsTargeting", "educationAdsTargeting"),
            "facebookReadAdsBasedOnPartnersData" to listOf("adsBasedOnPartnersData"),
            "facebookReadAdsBasedOnOutsideFacebookActivity" to listOf("adsBasedOnOutsideFacebookActivity"),
            "facebookReadAdsBasedOnSocialActions" to listOf("adsBasedOnSocialActions"),
            "facebookReadTimelineSettings" to listOf("whoCanSeeOtherPeoplePostsOnTimeline", "whoCanSeePostsTaggedOnTimeline",
                "audienceAddedToTaggedPost", "reviewOtherPeopleTags", "reviewOtherPeoplePosts"),
            "facebookReadLocationTracking" to listOf("locationHistory"),
            "facebookReadOffFacebookActivitySetting" to listOf("offFacebookActivitySetting"),
        ).forEach { (method, names) ->
            writes[method] = { JSONObject().apply { names.forEach { name -> privacy[name]?.let { put(name, JSONObject(it.toString())) } } } }
        }
        // A resolve restricts each setting it names: its audience to only her, or off.
        listOf("FacebookUpdateBasicPrivacy", "FacebookUpdateActiveStatus", "facebookUpdateAdsBasedOnPartnersData",
            "facebookDisableOffFacebookActivitySetting").forEach { method ->
            writes[method] = { params ->
                val names = params.optJSONArray("settings") ?: JSONArray()
                for (i in 0 until names.length()) privacy[names.getString(i)]?.let { restrict(it) }
                JSONObject().put("success", true)
            }
        }
        writes["facebookReadSearchActivityLogs"] = { JSONObject().put("count", searches.size).put("latestQueries", JSONArray(searches)) }
        writes["facebookDeleteSearchActivityLogs"] = { searches.clear(); JSONObject().put("success", true) }
        writes["facebookReadAdvertisersList"] = { JSONObject().put("count", businesses.size).put("advertisers", JSONArray())
            .put("businesses", JSONArray(businesses.map { JSONObject(it.toString()) })) }
        // Removing advertisers takes away the businesses the request names.
        writes["facebookDeleteAdvertisers"] = { params ->
            val named = params.optJSONArray("businesses") ?: JSONArray()
            val ids = (0 until named.length()).map { named.getJSONObject(it).optString("id") }
            businesses.removeAll { it.getString("id") in ids }
            JSONObject().put("success", true)
        }
        // Her posts and conversations older than the date the read gives.
        writes["facebookHasPostsToDelete"] = { params ->
            val count = posts.count { it.getString("createdAt") < params.optString("beforeDate") }
            JSONObject().put("hasPostsToDelete", count > 0).put("count", count)
        }
        writes["facebookReadPostList"] = { params ->
            val older = posts.filter { it.getString("createdAt") < params.optString("beforeDate") }
            JSONObject().put("posts", JSONArray(older.map { JSONObject(it.toString()) })).put("count", older.size)
        }
        writes["facebookDeletePost"] = { params ->
            val id = params.optJSONObject("post")?.optString("id")
            JSONObject().put("success", posts.removeAll { it.getString("id") == id })
        }
        writes["facebookReadConversations"] = { params ->
            val older = conversations.filter { it.getString("lastActivityDate") < params.optString("expirationDate") }
            JSONObject().put("conversations", JSONArray(older.map { JSONObject(it.toString()) })).put("count", older.size)
        }
        // The checkup also asks facebookHasConversationsToDelete, the operation the conversations
        // read replaced (UserSettingsStore carries its result over): the page doesn't know it, and
        // the app's read handler takes that error (a success it can't: it checks reads by name).
        writes["facebookDeleteConversations"] = { params ->
            val named = params.optJSONArray("conversationIDs") ?: JSONArray()
            val ids = (0 until named.length()).map { named.getString(it) }
            JSONObject().put("success", conversations.removeAll { it.getString("conversationID") in ids })
        }
        // Her 2FA: the key read shows the key; the enable takes its current code; the recovery
        // codes, a page of their own, are made anew on each refresh.
        writes["facebookRead2FASetting"] = { JSONObject().put("isEnabled", twoFAOn) }
        writes["facebook2FALoginCheck"] = { JSONObject().put("success", true) }
        writes["facebookRead2FAKey"] = { JSONObject().put("facebook2FACode", twoFAKey) }
        writes["facebookEnable2FA"] = { params ->
            twoFAOn = twoFAOn || ServiceSites.totpMatches(twoFAKey, params.optString("facebook2FACode"))
            JSONObject().put("success", twoFAOn)
        }
        writes["facebook2FARecoveryCodesLoginCheck"] = { JSONObject().put("success", true) }
        writes["facebook2FARefreshRecoveryCodes"] = {
            if (twoFAOn) backupCodes = JSONArray().put("%08d".format(40960512 + ++refreshes)).put("%08d".format(81920244 + refreshes))
            JSONObject().apply { if (twoFAOn) put("backupCodes", backupCodes) }
        }
    }

    private fun audience(privacy: String) = JSONObject().put("privacySetting", privacy)

    private fun onOff(on: Boolean) = JSONObject().put("isEnabled", on)

    private fun restrict(setting: JSONObject) {
        if (setting.has("privacySetting")) setting.put("privacySetting", "onlyMe") else setting.put("isEnabled", false)
    }

    private fun business(id: String, name: String) = JSONObject().put("id", id).put("name", name)

    private fun date(daysAgo: Int): String = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(System.currentTimeMillis() - daysAgo * 86_400_000L))

    /** One of her posts, in the form the post list gives (Facebook's own fields). */
    private fun post(id: String, daysAgo: Int, text: String) = JSONObject().put("id", id)
        .put("url", "https://www.facebook.com/ann.lee/posts/$id").put("userId", "100048151623").put("createdAt", date(daysAgo))
        .put("text", text).put("isBroken", false).put("media", JSONArray()).put("reactions", 3).put("comments", JSONArray())
        .put("hasMoreMedia", false)

    private fun conversation(id: String, with: String, daysAgo: Int) = JSONObject().put("conversationID", id)
        .put("name", with).put("lastActivityDate", date(daysAgo))
}
