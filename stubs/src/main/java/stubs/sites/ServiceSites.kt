/*
 * Stand-in for the service web sites that the app's WebViews open from the start (README
 * "Stand-ins"): each site by the name its pages' URLs carry (ServiceUrls gives
 * <base>/sites/<name>/login, see stubs/api-keys), with its accounts and what it holds, answered by
 * a ServiceSitePage (ServiceSiteWebView.kt). One account each, whose password the steps type.
 */
package stubs.sites

import org.json.JSONObject

object ServiceSites {

    val twitter = ServiceSite(setOf("twitterLogin")).apply {
        accounts["ann@example.com"] = "secret"
        // Her privacy settings, as the settings read gives them: two of them on.
        settings["twitterReadUserSettings"] = JSONObject()
            .put("emailDiscoverability", JSONObject().put("isEnabled", true))
            .put("phoneDiscoverability", JSONObject().put("isEnabled", false))
            .put("adsPersonalization", JSONObject().put("isEnabled", true))
        settings["twitterHas2FAEnabled"] = JSONObject().put("isEnabled", true)
        // Her profile, as the profile read gives it, and the signed-in account's e-mail.
        settings["TwitterGetProfile"] = JSONObject().put("id_str", "48151623").put("screen_name", "annlee").put("name", "Ann Lee")
        writes["twitterReadAccountEmailAddress"] = { JSONObject().put("email", signedIn) }
        // Her tweets, as the tweets read gives them: two from last year and one posted as the site
        // starts; a delete removes the tweet it names.
        settings["TwitterGetTweets"] = JSONObject().put("tweets", org.json.JSONArray()
            .put(tweet("1600000000000000001", System.currentTimeMillis() - 400 * 86_400_000L, "Off to the mountains this weekend")
                .put("extended_entities", JSONObject().put("media", org.json.JSONArray().put(photo("1600000000000000101", "mountains.png")))))
            .put(tweet("1600000000000000002", System.currentTimeMillis() - 380 * 86_400_000L, "Trying the new bakery on Main St &amp; loving it"))
            .put(tweet("1600000000000000003", System.currentTimeMillis(), "Back at work")))
        writes["TwitterDeleteTweet"] = { params ->
            val id = params.optJSONObject("tweet")?.optString("id_str")
            val tweets = settings.getValue("TwitterGetTweets").getJSONArray("tweets")
            (0 until tweets.length()).firstOrNull { tweets.getJSONObject(it).getString("id_str") == id }?.let { tweets.remove(it) }
            JSONObject()
        }
        // An update switches off each setting it names.
        writes["twitterUpdateUserSettings"] = switchesOff("twitterReadUserSettings")
    }

    /** Ann's work GitHub account, 2FA off until the 2FA setup's scripts turn it on with the key they read. */
    val github = ServiceSite(setOf("githubLogin")).apply {
        accounts["ann@example.com"] = "secret"
        settings["githubReadProfile"] = JSONObject().put("email", "ann@example.com").put("fullName", "Ann Lee")
        settings["githubHas2FAEnabled"] = JSONObject().put("isEnabled", false)
        writes["github2FALoginCheck"] = { JSONObject().put("success", true).put("showWebView", false) }
        writes["githubRead2FAKey"] = { JSONObject().put("key", "JBSWY3DPEHPK3PXP").put("recoveryCodes", org.json.JSONArray().put("1111").put("2222")) }
        writes["githubEnable2FA"] = { params ->
            settings.getValue("githubHas2FAEnabled").put("isEnabled", totpMatches("JBSWY3DPEHPK3PXP", params.optString("code")))
            JSONObject().put("success", settings.getValue("githubHas2FAEnabled").getBoolean("isEnabled"))
        }
    }

    /**
     * Ann's work Slack account, 2FA off until the 2FA setup's scripts turn it on: the key read gives
     * the key and its setup form's crumb, the enable takes the form back with the key's current code
     * and answers the backup codes.
     */
    val slack = ServiceSite(setOf("slackLogin")).apply {
        accounts["ann@example.com"] = "secret"
        settings["slackReadProfile"] = JSONObject().put("email", "ann@example.com").put("fullName", "Ann Lee")
        settings["slackHas2FAEnabled"] = JSONObject().put("isEnabled", false).put("isSSOLogin", false)
        writes["slack2FALoginCheck"] = { JSONObject().put("showWebView", false) }
        writes["slackRead2FAKey"] = { JSONObject().put("code", "KRSXG5CTMVRXEZLU").put("formParams", JSONObject().put("crumb", "s-2fa-1")) }
        writes["slackEnable2FA"] = { params ->
            val enabled = params.optJSONObject("formParams")?.optString("crumb") == "s-2fa-1" &&
                totpMatches("KRSXG5CTMVRXEZLU", params.optString("code"))
            settings.getValue("slackHas2FAEnabled").put("isEnabled", enabled)
            if (enabled) JSONObject().put("backupCodes", org.json.JSONArray().put("31415926").put("27182818")) else JSONObject()
        }
    }

    /** Ann's Amazon account, which Alexa signs in to as well (AmazonSite.kt). */
    val amazon = AmazonSite()

    /** The Do Not Call registry's page, where the FTC service's script registers numbers. */
    val doNotCall = DoNotCallRegistry()

    /** The data brokers' sites; Spokeo lists the breach data's user without leaks. */
    val dataBrokers = DataBrokerSites().apply {
        spokeo["clean.user@example.com"] = JSONObject().put("owner", "Leaked User").put("socialProfilesCount", 2)
            .put("socialLocations", 1)
    }

    /**
     * The dark web service's (IxroLix) page: it keeps no accounts and needs no sign-in, so the login
     * the app runs on it (Google's login operation) finds it open; the e-mails' breaches come from
     * the backend stand-in's breach lookup, not from this page.
     */
    val ixroLix = ServiceSite(setOf("googleLogin"), signInRequired = false)

    private val byName = mapOf("Twitter" to twitter, "Github" to github, "Slack" to slack, "ftcService" to doNotCall.site,
        "Google" to GoogleSite.site, "Gmail" to GoogleSite.site, "Youtube" to GoogleSite.site, "GoogleMaps" to GoogleSite.site, "GoogleChrome" to GoogleSite.site,
        "spokeo" to dataBrokers.site, "beenVerified" to dataBrokers.site, "peopleFinders" to dataBrokers.site,
        "LinkedIn" to LinkedInSite.site,
        "Instagram" to InstagramSite.site,
        "Amazon" to amazon.site,
        "Facebook" to FacebookSite().site,
        "IxroLix" to ixroLix)

    /** One of Ann's tweets, in the form the tweets read gives (Twitter's own fields). */
    private fun tweet(id: String, time: Long, text: String): JSONObject = JSONObject()
        .put("id_str", id).put("id", id.toLong()).put("full_text", text)
        .put("display_text_range", org.json.JSONArray().put(0).put(text.length))
        .put("created_at", java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US).format(java.util.Date(time)))
        .put("user", JSONObject().put("id_str", "48151623").put("name", "Ann Lee").put("screen_name", "annlee"))
        .put("favorite_count", 3).put("retweet_count", 1).put("reply_count", 0)

    /** A photo of a tweet, in Twitter's media form; its picture is on the backend stand-in's media host (MediaEndpoints). */
    private fun photo(id: String, name: String): JSONObject = JSONObject()
        .put("id_str", id).put("id", id.toLong()).put("type", "photo")
        .put("media_url_https", "https://media.stand-in.example/twitter/$name")

    /** Whether [code] is the six-digit time-based code of the base32 [key] (RFC 6238), one 30 s step either way. */
    fun totpMatches(key: String, code: String): Boolean {
        var buffer = 0L
        var bits = 0
        val bytes = java.io.ByteArrayOutputStream()
        key.uppercase().filter { it in "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567" }.forEach { c ->
            buffer = (buffer shl 5) or "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c).toLong()
            bits += 5
            if (bits >= 8) { bits -= 8; bytes.write((buffer shr bits).toInt() and 0xff) }
        }
        val mac = javax.crypto.Mac.getInstance("HmacSHA1").apply { init(javax.crypto.spec.SecretKeySpec(bytes.toByteArray(), "HmacSHA1")) }
        val step = System.currentTimeMillis() / 30_000
        return (step - 1..step + 1).any { counter ->
            val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array())
            val offset = hash.last().toInt() and 0xf
            val value = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
            "%06d".format(value % 1_000_000) == code
        }
    }

    /** The site a page URL belongs to (.../sites/<name>/...), or null for any other page. */
    fun forUrl(url: String): ServiceSite? =
        byName[url.substringAfter("/sites/", "").substringBefore('/')]
}
