package servicelogin

import app.event.EventsObservable
import app.events2.LoginEvent
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** An account is connected from the login screen through its login script. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class ServiceLoginViewModelTest {

    private lateinit var graph: ServiceGraph
    private lateinit var page: ServiceSiteWebView
    private lateinit var viewModel: ServiceLoginViewModel
    private val events = mutableListOf<ServiceLoginViewModel.ViewEvent>()
    private val logins = mutableListOf<LoginEvent>()

    @Before
    fun setUp() {
        graph = ServiceGraph()
        page = ServiceSiteWebView(graph.context, ServiceSite(setOf("slackLogin")).apply {
            accounts["ann@example.com"] = "secret"
        })
        viewModel = ServiceLoginViewModel(graph.serviceManager, graph.analytics, graph.serviceModule.twoFAManager,
            graph.accountManager, graph.userSettings, graph.zalneToManager, graph.context)
        graph.scope.launch { viewModel.eventFlow.collect { events += it } }
        graph.scope.launch { EventsObservable.eventsFlow.filterIsInstance<LoginEvent>().collect { logins += it } }
        viewModel.initState(ServiceLoginViewModel.Args(ServiceType.SLACK, ConnectedServiceFromView.ONBOARDING,
            WebViewWrapper(page), AccountType.PERSONAL))
        graph.idle()
    }

    @Test
    fun connectsTheAccountTypedIntoTheLoginPage() {
        // No account is stored yet, so the page asks for one.
        assertTrue(events.contains(ServiceLoginViewModel.ViewEvent.ShowWebView))
        page.typeCredentials("ann@example.com", "secret")
        graph.idle()

        assertTrue(events.any { it is ServiceLoginViewModel.ViewEvent.LoginSuccess })
        assertTrue(logins.any { it.serviceType == ServiceType.SLACK && it.success })
        viewModel.releaseAccount()
        assertEquals("secret", graph.accountManager.getAccount(ServiceType.SLACK)?.password)
    }

    @Test
    fun theDarkWebServiceLogsInOnItsOwnPageWhichNeedsNoSignIn() {
        // IxroLix's login borrows Google's login operation; its page keeps no accounts.
        val ixroLixPage = ServiceSiteWebView(graph.context, ServiceSite(setOf("googleLogin"), signInRequired = false))
        val ixroLix = ServiceLoginViewModel(graph.serviceManager, graph.analytics, graph.serviceModule.twoFAManager,
            graph.accountManager, graph.userSettings, graph.zalneToManager, graph.context)
        val ixroLixEvents = mutableListOf<ServiceLoginViewModel.ViewEvent>()
        graph.scope.launch { ixroLix.eventFlow.collect { ixroLixEvents += it } }
        ixroLix.initState(ServiceLoginViewModel.Args(ServiceType.IXROLIX, ConnectedServiceFromView.PROTECT_APP,
            WebViewWrapper(ixroLixPage), AccountType.PERSONAL))
        graph.idle()

        assertEquals(listOf("googleLogin"), ixroLixPage.site.calls)
        assertTrue(ixroLixEvents.contains(ServiceLoginViewModel.ViewEvent.HideWebView))
        assertTrue(ixroLixEvents.any { it is ServiceLoginViewModel.ViewEvent.LoginSuccess })
        assertTrue(logins.any { it.serviceType == ServiceType.IXROLIX && it.success })
    }

    @Test
    fun aWrongPasswordIsReportedAndConnectsNothing() {
        page.typeCredentials("ann@example.com", "guess")
        graph.idle()

        assertFalse(events.any { it is ServiceLoginViewModel.ViewEvent.LoginSuccess })
        assertTrue(logins.single().error!!.contains("wrongPassword"))
        assertFalse(logins.single().success)
    }

    @Test
    fun aLoginLeftWaitingOnItsPageIsCancelledSoConnectingAgainAnswers() {
        // The screen is left while its page still waits for an account.
        val store = androidx.lifecycle.ViewModelStore()
        androidx.lifecycle.ViewModelProvider(store, object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>) = viewModel as T
        })[ServiceLoginViewModel::class.java]
        store.clear()
        graph.idle()

        val again = ServiceLoginViewModel(graph.serviceManager, graph.analytics, graph.serviceModule.twoFAManager,
            graph.accountManager, graph.userSettings, graph.zalneToManager, graph.context)
        val againEvents = mutableListOf<ServiceLoginViewModel.ViewEvent>()
        graph.scope.launch { again.eventFlow.collect { againEvents += it } }
        val againPage = ServiceSiteWebView(graph.context, page.site)
        again.initState(ServiceLoginViewModel.Args(ServiceType.SLACK, ConnectedServiceFromView.ONBOARDING,
            WebViewWrapper(againPage), AccountType.PERSONAL))
        graph.idle()
        againPage.typeCredentials("ann@example.com", "secret")
        graph.idle()

        assertTrue(againEvents.any { it is ServiceLoginViewModel.ViewEvent.LoginSuccess })
    }
}
