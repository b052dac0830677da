package app.zalneto.manager

import app.recommendation2.RecommendationActions
import app.recommendation2.RecommendationCallbacks
import app.deeplink.ActionType
import app.slack.SlackOperation
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.script.CancelToken
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.service.linkedin.LinkedInOperation
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.ShadowServiceUrls
import stubs.sites.ServiceSite
import stubs.sites.ServiceSiteWebView

/** A service's setting is read through its script and the recommendation resolved. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class ZalneToManagerTest {

    private lateinit var graph: ServiceGraph
    private lateinit var site: ServiceSite
    private lateinit var page: WebViewWrapper
    // WebViewWrapper holds its WebView weakly; the test keeps it, as a screen would.
    private lateinit var webView: ServiceSiteWebView
    private val found = mutableListOf<RecommendationType>()
    private val resolved = mutableListOf<RecommendationType>()
    private val failed = mutableListOf<String?>()

    private val actions = object : RecommendationActions {
        override fun handleRecommendationResult(serviceType: ServiceType, recommendationType: RecommendationType, json: JSONObject?, webViewWrapper: WebViewWrapper?, isContinuing: Boolean) {}
        override fun clearRecommendations(serviceType: ServiceType) {}
        override fun completeRecommendation(serviceType: ServiceType, recommendationType: RecommendationType?) {}
        override fun refreshRecommendations(serviceType: ServiceType) {}
        override fun resetRecommendations(serviceType: ServiceType) {}
        override fun runServiceOperation(serviceType: ServiceType, serviceOperation: ServiceOperation, serviceOperationArgument: String?) {}
        override fun replaceRecommendations(serviceType: ServiceType, newRecommendations: List<RecommendationType>) {
            found += newRecommendations
        }
    }

    private val callbacks = object : RecommendationCallbacks {
        override fun handleRecommendationResult(serviceType: ServiceType, recommendationType: RecommendationType, json: JSONObject?, webView: WebViewWrapper?, stillWorking: Boolean) {
            resolved += recommendationType
        }
        override fun reportRecommendationError(errorRecommendation: RecommendationType, serviceType: ServiceType, message: String?) {
            failed += message
        }
    }

    @Before
    fun setUp() {
        graph = ServiceGraph()
        site = ServiceSite(setOf("slackLogin")).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["slackHas2FAEnabled"] = JSONObject().put("isEnabled", false).put("isSSOLogin", false)
            writes["slack2FALoginCheck"] = {
                settings.getValue("slackHas2FAEnabled").put("isEnabled", true)
                JSONObject().put("isEnabled", true)
            }
        }
        webView = ServiceSiteWebView(graph.context, site)
        page = WebViewWrapper(webView)
    }

    private fun read() {
        graph.zalneToManager.runReadScriptForType(ServiceType.SLACK, listOf(ServiceOperationData(SlackOperation.READ_2FA_SETTING)),
            actions, "test", AccountType.PERSONAL, page)
        graph.idle()
    }

    @Test
    fun readsTheTwoFactorSettingAndResolvesItsRecommendation() {
        read()
        val recommendation = found.single() as TwoFARecommendationModel
        assertEquals(SlackOperation.READ_LOGIN_2FA_CHECK, recommendation.resolveOperation)

        graph.zalneToManager.resolveRecommendation(ServiceType.SLACK, recommendation, callbacks, ResolveTrigger.USER, page)
        graph.idle()
        assertEquals(listOf<RecommendationType>(recommendation), resolved)

        // The site now has 2FA on, so a second read finds nothing to recommend.
        found.clear()
        read()
        assertEquals(2, site.calls.count { it == "slackHas2FAEnabled" })
        assertTrue(found.isEmpty())
    }

    @Test
    fun aPostIsPublishedOnTheService() {
        val posted = mutableListOf<String>()
        val twitter = ServiceSite(setOf("twitterLogin")).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            writes["twitterPostTweet"] = { params -> posted += params.optString("body"); JSONObject() }
        }
        val twitterView = ServiceSiteWebView(graph.context, twitter)
        // As the disconnect dialog of the scan publishes its tweet.
        graph.zalneToManager.scope.launch {
            graph.zalneToManager.publishPost(WebViewWrapper(twitterView), ServiceType.TWITTER, null, "Hello from my phone",
                callbacks, CancelToken(ActionType.PUBLISH_POST, ServiceType.TWITTER))
        }
        graph.idle()
        assertEquals(listOf("Hello from my phone"), posted)
        // The wrapper holds the page weakly; it stays reachable until the post is done.
        java.lang.ref.Reference.reachabilityFence(twitterView)
        assertTrue(failed.isEmpty())
    }

    @Test
    fun aLinkedInSettingItsSiteSwitchesOffIsMarkedDone() {
        // LinkedIn's write reports the setting resolved, where Twitter's reports it dismissed.
        val linkedIn = ServiceSite(setOf("linkedInLogin")).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["linkedInReadAdsOffLinkedIn"] = JSONObject().put("adsOffLinkedIn", JSONObject().put("isEnabled", true))
            writes["linkedInWriteAdsOffLinkedIn"] = {
                settings.getValue("linkedInReadAdsOffLinkedIn").put("adsOffLinkedIn", JSONObject().put("isEnabled", false))
                JSONObject()
            }
        }
        val linkedInView = ServiceSiteWebView(graph.context, linkedIn)
        val recommendation = RecommendationModel("adsOff", "Ads off LinkedIn", illustration = 0, buttonText = "",
            storyIdentifier = null, settingName = SettingName.LINKEDIN_ADS_OFF, readOperation = LinkedInOperation.READ_ADS_OFF_LINKEDIN,
            resolveOperation = LinkedInOperation.WRITE_ADS_OFF_LINKEDIN, data = null, dataCount = 0)
        val done = mutableListOf<RecommendationType>()
        graph.zalneToManager.resolveRecommendation(ServiceType.LINKEDIN, recommendation, object : RecommendationCallbacks by callbacks {
            override fun markRecommendationDone(serviceType: ServiceType, recommendationModel: RecommendationType) {
                done += recommendationModel
            }
        }, ResolveTrigger.USER, WebViewWrapper(linkedInView))
        graph.idle()

        assertEquals(false, linkedIn.settings.getValue("linkedInReadAdsOffLinkedIn").getJSONObject("adsOffLinkedIn").getBoolean("isEnabled"))
        assertEquals(listOf<RecommendationType>(recommendation), done)
        java.lang.ref.Reference.reachabilityFence(linkedInView)
    }

    @Test
    fun aLinkedInEmailDiscoverabilityAlreadyLimitedToNobodyIsNotRecommended() {
        val linkedIn = ServiceSite(setOf("linkedInLogin")).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["linkedInReadEmailDiscoverability"] = JSONObject()
                .put("emailDiscoverability", JSONObject().put("privacySetting", "nobody"))
            settings["linkedInReadPhoneDiscoverability"] = JSONObject()
                .put("phoneDiscoverability", JSONObject().put("privacySetting", "everyone"))
        }
        val linkedInView = ServiceSiteWebView(graph.context, linkedIn)
        graph.zalneToManager.runReadScriptForType(ServiceType.LINKEDIN, null, actions, WebViewWrapper(linkedInView),
            CancelToken(ActionType.READ, ServiceType.LINKEDIN), "test", AccountType.PERSONAL)
        graph.idle()

        assertTrue("linkedInReadEmailDiscoverability" in linkedIn.calls)
        assertEquals(listOf(SettingName.LINKEDIN_PHONE_DISCOVERABILITY), found.map { it.settingName })
        java.lang.ref.Reference.reachabilityFence(linkedInView)
    }

    @Test
    fun aResolveTheSiteRefusesIsReportedAsAnError() {
        read()
        site.writes.remove("slack2FALoginCheck")
        graph.zalneToManager.resolveRecommendation(ServiceType.SLACK, found.single(), callbacks, ResolveTrigger.USER, page)
        graph.idle()

        assertTrue(resolved.isEmpty())
        assertTrue(failed.single()!!.contains("unknownOperation"))
    }
}
