package app.resolve2

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.accounts.TwoFactorStoreImpl
import app.di4.ServiceCallbacks
import app.googledrive.GoogleDriveClient
import app.report.ReportRepository
import app.resolution.ResolveListener
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.ShadowServiceUrls
import scripts.quiet
import service.google.GoogleServiceAudit
import stubs.sites.GoogleSite
import testsupport.FakeAndroidKeyStore
import java.lang.reflect.Proxy

/**
 * Google: the checkup's 2FA recommendation is resolved by the task Google's audit gives (it gave
 * none, and the resolve threw "No 2FA Task found"): default 2FA, key read, enable with the key's code.
 */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class, start.ServiceSiteShadow::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class Google2FAResolveTaskTest {
    // WebViewWrapper holds its WebView weakly; the test keeps it, as a screen would. Its pages and
    // the key read's own come from the site stand-in (ServiceSiteShadow).
    private lateinit var webView: WebView

    @Test
    fun checkupTwoFactorEnablesItOnTheSite() {
        FakeAndroidKeyStore.install()
        val store = TwoFactorStoreImpl(ApplicationProvider.getApplicationContext())
        val graph = ServiceGraph(store)
        graph.userSettings.addAccountEntry(AccountType.PERSONAL, ServiceType.GOOGLE, "ann@example.com")
        GoogleSite.site.signIn("ann@example.com", "secret")
        webView = WebView(graph.context)
        // What AppComponentImpl's onSessionExpired fills in.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceCallbacks::class.java)) { _, method, args ->
            if (method.name == "onSessionExpired") (args[0] as Google2FAResolveTask).apply {
                zalneToManager = graph.zalneToManager
                serviceManager = graph.serviceManager
                analyticsManager = graph.analytics
                twoFAManager = store
                userDataManager = graph.userSettings
                googleDriveRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoogleDriveClient::class.java)) { _, m, _ ->
                    if (m.name == "isSignedIn") true else null
                } as GoogleDriveClient
                reportRepository = quiet<ReportRepository>()
            }
            null
        } as ServiceCallbacks
        val recommendation = GoogleServiceAudit.create2FARecommendation(null, null, graph.context)
        val task = graph.serviceManager.getServiceAudit(ServiceType.GOOGLE)!!
            .get2FATask(recommendation, WebViewWrapper(webView), ResolveTrigger.USER, "app")!!
        var completed = false
        task.listener = object : ResolveListener by quiet<ResolveListener>() {
            override fun onResolveCompleted(serviceType: ServiceType, recommendation: RecommendationType, resolvedCount: Int, message: Any?) {
                completed = true
            }
        }
        task.start()
        val deadline = System.currentTimeMillis() + 30_000
        while (!completed && System.currentTimeMillis() < deadline) graph.idle()

        assertTrue(completed)
        assertEquals(listOf("googleEnableDefault2FA", "googleRead2FAKey", "googleEnable2FA"), GoogleSite.site.calls)
        assertEquals(true, GoogleSite.site.settings.getValue("googleRead2FASetting").getBoolean("isEnabled"))
        assertEquals(GoogleSite.KEY, store.getSecret(AccountType.PERSONAL, ServiceType.GOOGLE, "ann@example.com"))
    }
}
