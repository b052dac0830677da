package app.recommendation

import androidx.room.Room
import app.alerts2.AlertHandler
import app.archive.ArchiveTaskRepositoryImpl
import app.breach.DataBreachesRepository
import app.di4.ServiceCallbacks
import app.lannerel.DataBrokerOperation
import app.logic.protect.ProtectManager
import app.login.twitter.TwitterOperation
import app.recommendation3.RecommendationResolver
import app.resolution.ResolveData
import app.resolve2.GenericResolveTask
import app.tornerel.BreachAlertUseCase
import app.usecase.ServiceListSource
import app.webview.WebViewWrapper
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.entity.script.ServiceOperationData
import com.dorlalin.core.entity.selnovel.RecommendationType
import com.dorlalin.core.entity.selnovel.SettingName
import com.dorlalin.core.entity.selnovel.TwoFARecommendationModel
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The scan's recommendations come from the service's site, and resolving one takes it off the list. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class RecommendationRepositoryImplTest {
    // WebViewWrapper holds its WebView weakly; the test keeps it, as the scan screen does.
    private lateinit var webView: ServiceSiteWebView

    /** The repository as the app's graph builds it, on this service graph. */
    private fun ServiceGraph.recommendationRepository(): RecommendationRepositoryImpl {
        val breaches = Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        val acknowledgments = Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        val alerts = quiet<AlertHandler>()
        return RecommendationRepositoryImpl(
            context, zalneToManager, serviceManager, userSettings,
            ArchiveTaskRepositoryImpl(serviceManager, userSettings, scope, alertsPolicy),
            quiet(), analytics, ProtectManager(context, analytics, prefs, serviceManager, scope),
            alerts, ServiceListSource(serviceManager, RecommendationResolver(serviceManager, zalneToManager), accountManager, alerts),
            BreachAlertUseCase(alerts, DataBreachesRepository(context, breaches, acknowledgments, scope), quiet(), serviceManager),
            scope,
        )
    }

    private fun ServiceGraph.waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) idle()
    }

    @Test
    fun listsTheSettingsToProtectAndResolvingOneTakesItOff() {
        val graph = ServiceGraph()
        val site = ServiceSite(emptySet()).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["twitterReadUserSettings"] = JSONObject()
                .put("emailDiscoverability", JSONObject().put("isEnabled", true))
                .put("adsPersonalization", JSONObject().put("isEnabled", true))
                .put("phoneDiscoverability", JSONObject().put("isEnabled", false))
            writes["twitterUpdateUserSettings"] = { params ->
                val names = params.optJSONArray("settings")
                for (i in 0 until (names?.length() ?: 0)) {
                    settings.getValue("twitterReadUserSettings").getJSONObject(names!!.getString(i)).put("isEnabled", false)
                }
                JSONObject()
            }
        }
        webView = ServiceSiteWebView(graph.context, site)
        val page = WebViewWrapper(webView)
        // What AppComponentImpl's onCardsLoaded fills in.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceCallbacks::class.java)) { _, method, args ->
            if (method.name == "onCardsLoaded") (args[0] as GenericResolveTask).zalneToManager = graph.zalneToManager
            null
        } as ServiceCallbacks
        val repository = graph.recommendationRepository()
        val listed = mutableListOf<List<RecommendationType>?>()
        repository.addListener(object : RecommendationRepository.NoOpRecommendationListener() {
            override fun onRecommendationsChanged(serviceType: ServiceType, types: List<RecommendationType>?) {
                if (serviceType == ServiceType.TWITTER) listed += types
            }
        })

        var found: List<RecommendationType>? = null
        graph.scope.launch {
            found = repository.fetchRecommendations(ServiceType.TWITTER,
                listOf(ServiceOperationData(TwitterOperation.TWITTER_READ_USER_SETTINGS)), "test", page)
        }
        graph.waitFor { found != null }
        assertEquals(listOf(SettingName.TWITTER_EMAIL_DISCOVERY, SettingName.TWITTER_ADS_PERSONALIZATION), found!!.map { it.settingName })
        assertEquals(found, listed.last())

        var resolved: ResolveData? = null
        graph.scope.launch {
            resolved = repository.resolveRecommendation(found!!.first(), ResolveTrigger.USER, "test", page)
        }
        graph.waitFor { resolved != null }
        assertEquals(TaskStatus.COMPLETED, resolved!!.status)
        assertFalse(site.settings.getValue("twitterReadUserSettings").getJSONObject("emailDiscoverability").getBoolean("isEnabled"))
        assertEquals(listOf(SettingName.TWITTER_ADS_PERSONALIZATION), listed.last()!!.map { it.settingName })
    }

    @Test
    fun aTwoFactorResolveThatFindsNoTaskFailsAgainWhenRetried() {
        val graph = ServiceGraph()
        val repository = graph.recommendationRepository()
        // The data brokers' audit gives no 2FA task.
        val twoFA = TwoFARecommendationModel(id = "dataBrokers2FA", settingName = SettingName.GOOGLE_2FA,
            readOperation = DataBrokerOperation.NO_OPT, resolveOperation = DataBrokerOperation.NO_OPT, data = null, dataCount = 0)
        repeat(2) {
            var failure: Throwable? = null
            graph.scope.launch {
                try {
                    repository.resolveRecommendation(twoFA, ResolveTrigger.USER, "test")
                } catch (e: IllegalStateException) {
                    failure = e
                }
            }
            graph.waitFor { failure != null }
            assertEquals("No 2FA Task found", failure?.message)
        }
    }
}
