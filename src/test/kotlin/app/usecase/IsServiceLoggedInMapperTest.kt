package app.usecase

import account.ServiceAccount
import app.interactor.execute
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.service.IsServiceLoggedInData
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.ShadowServiceUrls
import stubs.sites.ServiceSite
import stubs.sites.ServiceSiteWebView

/** Whether a connected service is still signed in, checked through its login script. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class IsServiceLoggedInMapperTest {

    private fun check(storedPassword: String?): IsServiceLoggedInData? {
        val graph = ServiceGraph()
        val page = ServiceSiteWebView(graph.context, ServiceSite(setOf("slackLogin")).apply {
            accounts["ann@example.com"] = "secret"
        })
        storedPassword?.let {
            graph.accountManager.saveAccount(ServiceType.SLACK, ServiceAccount(ServiceType.SLACK, "ann@example.com", it, null, null, null))
        }
        val mapper = IsServiceLoggedInMapper(graph.zalneToManager, graph.serviceManager, graph.scope)
        val result = graph.scope.async { mapper.execute(IsServiceLoggedInMapper.Args(ServiceType.SLACK, WebViewWrapper(page))) }
        graph.idle()
        return if (result.isCompleted) result.getCompleted() else null
    }

    @Test
    fun theStoredAccountSignsInSoTheServiceIsLoggedIn() {
        assertEquals(true, check("secret")?.isLoggedIn)
    }

    @Test
    fun withoutAnAccountThePageAsksForTheUserAndTheServiceIsNotLoggedIn() {
        assertEquals(false, check(null)?.isLoggedIn)
    }

    /** The dark web scan waits on this check; its service signs in on no page and is logged in. */
    @Test
    fun theDarkWebServiceIsLoggedInWithoutAPage() {
        val graph = ServiceGraph()
        val mapper = IsServiceLoggedInMapper(graph.zalneToManager, graph.serviceManager, graph.scope)
        val result = graph.scope.async { mapper.execute(IsServiceLoggedInMapper.Args(ServiceType.IXROLIX, null)) }
        graph.idle()
        assertEquals(true, result.getCompleted().isLoggedIn)
    }

    @Test
    fun aStoredAccountThatNoLongerSignsInIsNotLoggedIn() {
        assertEquals(false, check("old password")?.isLoggedIn)
    }
}
