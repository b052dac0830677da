package app.usecase

import app.accounts.AccountDataStore
import app.di4.ServiceCallbacks
import app.googledrive.GoogleDriveClient
import app.interactor.execute
import app.logic.protect.ProtectManager
import app.report.ReportRepository
import app.resolve2.Slack2FAResolveTask
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.async
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

/**
 * The 2FA setup's steps for a connected Slack account, through the service's scripts on the
 * site stand-in: the user id is read, 2FA is seen off, enabled, then seen on.
 */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class ServiceTwoFactorUseCasesTest {
    // WebViewWrapper holds its WebView weakly; the test keeps it, as a screen would.
    private lateinit var webView: ServiceSiteWebView

    /** The 2FA store as the tasks call it: keys are taken as they are. */
    private val twoFA = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountDataStore::class.java)) { _, method, args ->
        if (method.name == "normalizeKey") args!![0] else null
    } as AccountDataStore

    /** The reported 2FA states, as the report repository keeps them. */
    private val reported = mutableMapOf<Any, Boolean>()
    private val reports = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReportRepository::class.java)) { _, method, args ->
        when (method.name) {
            "setReported" -> { reported[args[0]] = args[1] as Boolean; null }
            "isReported" -> reported[args[0]]
            else -> null
        }
    } as ReportRepository

    private fun <T> ServiceGraph.await(block: suspend () -> T): T? {
        val result = scope.async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) idle()
        return if (result.isCompleted) result.getCompleted() else null
    }

    @Test
    fun readsTheUserIdSeesTwoFactorOffAndEnablesIt() {
        val graph = ServiceGraph(twoFA, reports)
        val site = ServiceSite(emptySet()).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["slackReadProfile"] = JSONObject().put("email", "ann@example.com").put("fullName", "Ann")
            settings["slackHas2FAEnabled"] = JSONObject().put("isEnabled", false)
            writes["slack2FALoginCheck"] = { JSONObject().put("showWebView", false) }
            writes["slackRead2FAKey"] = { JSONObject().put("code", "JBSWY3DPEHPK3PXP").put("formParams", JSONObject()) }
            writes["slackEnable2FA"] = { params ->
                settings.getValue("slackHas2FAEnabled").put("isEnabled", params.optString("code") == "JBSWY3DPEHPK3PXP")
                JSONObject().put("backupCodes", JSONArray().put("1111")).put("slack2FACode", "Slack")
            }
        }
        webView = ServiceSiteWebView(graph.context, site)
        val page = WebViewWrapper(webView)
        // What AppComponentImpl's onDataChanged fills the Slack 2FA task with.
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
                reportRepository = reports
            }
            null
        } as ServiceCallbacks
        val sm = graph.serviceManager
        val isEnabled = ServiceLoginUseCase(sm, graph.zalneToManager)
        val check = ServiceLoginUseCase.ServiceLoginParams(AccountType.WORK, ServiceType.SLACK, page, "work2FA")

        val connected = graph.await {
            AccountConnectUseCase(sm, graph.zalneToManager, graph.userSettings)
                .execute(AccountConnectUseCase.AccountConnectParams(AccountType.WORK, ServiceType.SLACK, page, "work2FA"))
        }
        assertEquals(Result.Success(true), connected)
        assertEquals("ann@example.com", graph.userSettings.getAccountAlias(ServiceType.SLACK, AccountType.PERSONAL))
        assertEquals(Result.Success(false), graph.await { isEnabled.execute(check) })

        val enabled = graph.await {
            TwoFactorAuthUseCase(sm, graph.analytics, ProtectManager(graph.context, graph.analytics, graph.prefs, sm, graph.scope))
                .execute(TwoFactorAuthUseCase.Params(ServiceType.SLACK, page))
        }
        assertEquals(Result.Success(Unit), enabled)
        assertEquals(listOf("slackReadProfile", "slackHas2FAEnabled", "slack2FALoginCheck", "slackRead2FAKey", "slackEnable2FA"), site.calls)
        assertEquals(Result.Success(true), graph.await { isEnabled.execute(check) })
    }
}
