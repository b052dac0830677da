package app.vallebex

import app.deeplink.ActionType
import app.feature.Feature
import app.injection.ConsentStore
import app.recommendation3.RecommendationResolver
import app.webview.WebViewWrapper
import app.webview.WebViewWrapperFactory
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import scripts.ServiceGraph
import stubs.sites.DataBrokerSites
import stubs.sites.ServiceSiteWebView
import kotlin.coroutines.Continuation

/** The engine's WebViews for the data brokers show the brokers' sites (ServiceSiteWebView). */
@Implements(WebViewWrapperFactory::class)
class ShadowBrokerWebViews {
    @Implementation
    fun getWebViewWrapper(serviceType: ServiceType, app: ServiceApp?, action: ActionType, c: Continuation<*>): Any = page!!

    companion object { var page: WebViewWrapper? = null }
}

/** A data-broker scan of an email returns what the brokers' sites list for it. */
@Config(application = android.app.Application::class, shadows = [ShadowBrokerWebViews::class],
    instrumentedPackages = ["app.webview"])
@RunWith(RobolectricTestRunner::class)
class DataBrokerScanTest {

    @Test
    fun aScanReturnsWhatEachBrokerListsAndNothingForAnUnlistedEmail() {
        val graph = ServiceGraph()
        val sites = DataBrokerSites()
        sites.spokeo["ann@example.com"] = JSONObject().put("owner", "Ann Lee").put("socialProfilesCount", 2)
        sites.peopleFinders["ann@example.com"] = JSONObject()
        // WebViewWrapper holds its WebView weakly; the test keeps it.
        val webView = ServiceSiteWebView(graph.context, sites.site)
        ShadowBrokerWebViews.page = WebViewWrapper(webView)
        val flags = object : ConsentStore {
            override fun isAllowed(feature: Feature) = feature.name.startsWith("DATA_BROKERS_")
            override fun setAllowed(feature: Feature, allowed: Boolean?) {}
        }
        val resolver = RecommendationResolver(graph.serviceManager, graph.zalneToManager)
        val scan = DataBrokerScanUseCase(graph.analytics, flags,
            SpokeoDataUseCase(graph.context, resolver, flags, graph.serviceManager),
            BeenVerifiedDataUseCase(resolver, flags, graph.serviceManager),
            PeopleFindersDataUseCase(resolver, flags, graph.serviceManager))

        fun scanOf(email: String) = graph.scope.async { scan.run(DataBrokerScanUseCase.Args(email, "onboarding")) }.let {
            val deadline = System.currentTimeMillis() + 10_000
            while (!it.isCompleted && System.currentTimeMillis() < deadline) graph.idle()
            it.getCompleted()
        }

        val ann = scanOf("ann@example.com")!!
        assertEquals(2, ann.valleBexCount)
        assertEquals(listOf("owner_name", "email", "social_profiles_count"), ann.spokeoData!!.breachTypes)
        assertFalse(ann.beenVerifiedData!!.hasProfile)
        assertTrue(ann.peopleFindersData!!.hasProfile)
        assertTrue(ann.hasBreachData)

        // No broker lists him: no broker info, which the risk flow reads as not found.
        assertNull(scanOf("bob@example.com"))
        assertNull(sites.site.calls.firstOrNull { !it.startsWith("valleBexRead") })
    }
}
