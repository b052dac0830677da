package app.usecase

import account.ServiceAccount
import app.alerts2.AlertHandler
import app.interactor.execute
import app.recommendation3.RecommendationResolver
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.ShadowServiceUrls
import scripts.quiet
import stubs.sites.ServiceSite
import stubs.sites.ServiceSiteWebView

/** A service that was signed out is logged in again with its stored account (auto-login). */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class ServiceListSourceTest {
    // WebViewWrapper holds its WebView weakly; the test keeps it, as a screen would.
    private lateinit var webView: ServiceSiteWebView

    private fun autoLogin(storedPassword: String): IsServiceLoggedInData? {
        val graph = ServiceGraph()
        val site = ServiceSite(setOf("slackLogin")).apply { accounts["ann@example.com"] = "secret" }
        webView = ServiceSiteWebView(graph.context, site)
        graph.accountManager.saveAccount(ServiceType.SLACK, ServiceAccount(ServiceType.SLACK, "ann@example.com", storedPassword, null, null, null))
        val source = ServiceListSource(graph.serviceManager, RecommendationResolver(graph.serviceManager, graph.zalneToManager),
            graph.accountManager, quiet<AlertHandler>())
        val result = graph.scope.async { source.execute(ServiceListSource.ServiceListArgs(listOf(ServiceType.SLACK), WebViewWrapper(webView))) }
        graph.idle()
        return if (result.isCompleted) result.getCompleted().single() else null
    }

    @Test
    fun theStoredAccountLogsInAgainAndAFailedLoginReportsItsError() {
        assertEquals(IsServiceLoggedInData(ServiceType.SLACK, true, null), autoLogin("secret"))
        val failed = autoLogin("old password")
        assertEquals(ServiceType.SLACK, failed?.serviceType)
        assertNotNull(failed?.loginError)
    }
}
