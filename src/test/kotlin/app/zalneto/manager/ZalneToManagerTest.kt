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
import com.dorlalin.core.entity.javascript.service.FacebookOperation
import com.dorlalin.core.entity.selnovel.RecommendationModel
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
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

/** J42: a service's setting is read through its script and the recommendation resolved. */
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
        override fun markRecommendationDone(serviceType: ServiceType, recommendationModel: RecommendationType) {
            done += recommendationModel
        }
    }
    private val done = mutableListOf<RecommendationType>()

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
    fun aResolveTheSiteRefusesIsReportedAsAnError() {
        read()
        site.writes.remove("slack2FALoginCheck")
        graph.zalneToManager.resolveRecommendation(ServiceType.SLACK, found.single(), callbacks, ResolveTrigger.USER, page)
        graph.idle()

        assertTrue(resolved.isEmpty())
        assertTrue(failed.single()!!.contains("unknownOperation"))
    }

    @Test
    fun aFacebookSettingResolvedOnTheSiteIsDone() {
        // Facebook's resolves report their success as resolved, where Slack's and Twitter's report it dismissed.
        val facebook = ServiceSite(setOf("FacebookLogin")).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            writes["FacebookUpdateBasicPrivacy"] = { JSONObject() }
        }
        val facebookView = ServiceSiteWebView(graph.context, facebook)
        val recommendation = RecommendationModel("posts", "Posts", illustration = 0, buttonText = "", storyIdentifier = null,
            settingName = SettingName.FACEBOOK_POST_VISIBILITY, readOperation = FacebookOperation.READ_BASIC_PRIVACY,
            resolveOperation = FacebookOperation.UPDATE_BASIC_PRIVACY, data = null,
            settingParam = hashMapOf("settings" to arrayOf("posts")), dataCount = 1)
        graph.zalneToManager.resolveRecommendation(ServiceType.FACEBOOK, recommendation, callbacks, ResolveTrigger.USER,
            WebViewWrapper(facebookView))
        graph.idle()

        java.lang.ref.Reference.reachabilityFence(facebookView)
        assertEquals(listOf("FacebookUpdateBasicPrivacy"), facebook.calls)
        assertEquals(listOf<RecommendationType>(recommendation), done)
    }
}
