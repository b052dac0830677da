package app.resolve2

import app.accounts.AccountDataStore
import app.di4.ServiceCallbacks
import app.googledrive.GoogleDriveClient
import app.report.ReportRepository
import app.resolution.ResolveListener
import app.slack.SlackOperation
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.ShadowServiceUrls
import scripts.quiet
import stubs.sites.ServiceSite
import stubs.sites.ServiceSiteWebView
import java.lang.reflect.Proxy

/** 2FA is enabled on a service through its scripts and the key and backup codes are kept. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class Slack2FAResolveTaskTest {
    // WebViewWrapper holds its WebView weakly; the test keeps it, as a screen would.
    private lateinit var webView: ServiceSiteWebView

    /** The 2FA store's calls as the task makes them. */
    private val stored = mutableListOf<Pair<String, List<Any?>>>()
    private val twoFA = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountDataStore::class.java)) { _, method, args ->
        stored += method.name to args.orEmpty().toList()
        if (method.name == "normalizeKey") args!![0] else null
    } as AccountDataStore

    @Test
    fun enablesTwoFactorAndKeepsTheKeyAndBackupCodes() {
        val graph = ServiceGraph(twoFA)
        graph.userSettings.addAccountEntry(AccountType.PERSONAL, ServiceType.SLACK, "ann@example.com")
        val site = ServiceSite(emptySet()).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["slackHas2FAEnabled"] = JSONObject().put("isEnabled", false)
            writes["slack2FALoginCheck"] = { JSONObject().put("showWebView", false) }
            writes["slackRead2FAKey"] = { JSONObject().put("code", "JBSWY3DPEHPK3PXP").put("formParams", JSONObject().put("form", "2fa")) }
            writes["slackEnable2FA"] = { params ->
                settings.getValue("slackHas2FAEnabled").put("isEnabled", params.optString("code") == "JBSWY3DPEHPK3PXP")
                JSONObject().put("backupCodes", JSONArray().put("1111").put("2222")).put("slack2FACode", "Slack")
            }
        }
        webView = ServiceSiteWebView(graph.context, site)
        val page = WebViewWrapper(webView)
        // What AppComponentImpl's onDataChanged fills in.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceCallbacks::class.java)) { _, method, args ->
            if (method.name == "onDataChanged") (args[0] as Slack2FAResolveTask).apply {
                zalneToManager = graph.zalneToManager
                serviceManager = graph.serviceManager
                analyticsManager = graph.analytics
                twoFAManager = twoFA
                userDataManager = graph.userSettings
                googleDriveRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoogleDriveClient::class.java)) { _, m, _ ->
                    if (m.name == "isSignedIn") true else null
                } as GoogleDriveClient
                reportRepository = quiet<ReportRepository>()
            }
            null
        } as ServiceCallbacks
        val recommendation = Slack2FAResolveTask.createSlackModel(SlackOperation.READ_LOGIN_2FA_CHECK, SlackOperation.READ_LOGIN_2FA_CHECK, emptyMap())
        var completed = false
        val task = Slack2FAResolveTask(graph.context, recommendation, ResolveTrigger.USER, ServiceType.SLACK, page, "ann@example.com")
        task.listener = object : ResolveListener by quiet<ResolveListener>() {
            override fun onResolveCompleted(serviceType: ServiceType, recommendation: RecommendationType, resolvedCount: Int, message: Any?) {
                completed = true
            }
        }
        task.start()
        val deadline = System.currentTimeMillis() + 30_000
        while (!completed && System.currentTimeMillis() < deadline) graph.idle()

        assertTrue(completed)
        assertEquals(listOf("slack2FALoginCheck", "slackRead2FAKey", "slackEnable2FA"), site.calls)
        assertEquals(true, site.settings.getValue("slackHas2FAEnabled").getBoolean("isEnabled"))
        assertTrue(stored.contains("storeServiceValue" to listOf<Any?>(ServiceType.SLACK, "JBSWY3DPEHPK3PXP")))
        val imported = stored.single { it.first == "importCodes" }.second
        assertEquals("ann@example.com", imported[0])
        assertEquals(listOf("1111", "2222"), (imported[3] as JSONArray).let { codes -> (0 until codes.length()).map { codes.getString(it) } })
    }
}
