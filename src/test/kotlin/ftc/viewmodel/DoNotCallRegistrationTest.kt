package ftc.viewmodel

import app.service.ServiceController
import app.webview.WebViewWrapper
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import phone.PhoneNumberUseCase
import scripts.ServiceGraph
import scripts.ShadowServiceUrls
import scripts.quiet
import stubs.sites.DoNotCallRegistry
import stubs.sites.ServiceSiteWebView

/** A confirmed number is registered on the Do Not Call registry's page and kept as registered. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class DoNotCallRegistrationTest {

    @Test
    fun aConfirmedNumberIsRegisteredOnTheRegistryAndListedAsRegistered() {
        val graph = ServiceGraph()
        val registry = DoNotCallRegistry()
        // WebViewWrapper holds its WebView weakly; the test keeps it, as the screen does.
        val webView = ServiceSiteWebView(graph.context, registry.site)
        val store = SignupPhoneStore(graph.context)
        store.setSignupPhoneNumber("+12025550123")
        val vm = FTCConfirmInfoViewModel(graph.context, PhoneNumberUseCase(graph.zalneToManager), store,
            graph.serviceManager, quiet<ServiceController>())
        vm.initState(null)

        vm.onConfirmClicked(WebViewWrapper(webView))
        var effect: Any? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (effect == null && System.currentTimeMillis() < deadline) {
            graph.idle()
            effect = runBlocking { runCatching { withTimeout(50) { vm.effectFlow.first() } }.getOrNull() }
        }

        assertEquals(FTCConfirmInfoViewModel.Effect.Proceed, effect)
        assertEquals(setOf("+12025550123"), registry.registered)
        assertEquals(listOf("+12025550123"), runBlocking { store.database.ftcPhoneNumberDao().getAll() }.map { it.phoneNumber })
    }
}
