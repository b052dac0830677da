package app.archive

import androidx.room.Room
import app.alerts2.AlertHandler
import app.breach.DataBreachesRepository
import app.di4.ServiceCallbacks
import app.dispatch.TaskRunner
import app.flipper.FlipperUtil
import app.logic.protect.ProtectManager
import app.period.ArchivePreferences
import app.period.ArchiveStorage
import app.period.DeletePeriod
import app.period.TimePeriod
import app.recommendation.RecommendationRepositoryImpl
import app.recommendation3.RecommendationResolver
import app.resolution.ResolveSettings
import app.tornerel.BreachAlertUseCase
import app.usecase.ServiceListSource
import app.webview.WebViewWrapper
import archive.task.ArchiveTaskData
import com.dorlalin.core.entity.TaskStatus
import com.dorlalin.core.entity.script.ResolveTrigger
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import intents.IntentConstants
import kotlinx.coroutines.launch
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
import syrera.SyreRaTask
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An archive run over the chosen period keeps the older tweets on the phone and deletes them on the site. */
@Config(application = android.app.Application::class, shadows = [ShadowServiceUrls::class],
    instrumentedPackages = ["com.dorlalin.logic.service"])
@RunWith(RobolectricTestRunner::class)
class ArchiveRunTest {

    private fun tweet(id: String, daysAgo: Int) = JSONObject().put("id_str", id).put("text", "tweet $id")
        .put("created_at", SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
            .format(Date(System.currentTimeMillis() - daysAgo * 86_400_000L)))

    @Test
    fun archivesAndDeletesTheTweetsOlderThanThePeriod() {
        val graph = ServiceGraph()
        val site = ServiceSite(emptySet()).apply {
            accounts["ann@example.com"] = "secret"
            signIn("ann@example.com", "secret")
            settings["TwitterGetTweets"] = JSONObject().put("tweets", JSONArray().put(tweet("old", 90)).put(tweet("new", 2)))
            writes["TwitterDeleteTweet"] = { params ->
                val id = params.getJSONObject("tweet").getString("id_str")
                val tweets = settings.getValue("TwitterGetTweets").getJSONArray("tweets")
                (tweets.length() - 1 downTo 0).filter { tweets.getJSONObject(it).getString("id_str") == id }.forEach { tweets.remove(it) }
                JSONObject()
            }
        }
        // The wrapper holds its WebView weakly (the screen owns it), so the test keeps it alive.
        val webView = ServiceSiteWebView(graph.context, site)
        val page = WebViewWrapper(webView)
        val resolver = RecommendationResolver(graph.serviceManager, graph.zalneToManager)
        // What AppComponentImpl's onScanResult fills in.
        ServiceCallbacks.ServiceCallbacksHolder.INSTANCE = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceCallbacks::class.java)) { _, method, args ->
            if (method.name == "onScanResult") (args[0] as SyreRaTask).apply {
                serviceManager = graph.serviceManager
                mediaDownloader = TaskRunner(graph.context, FlipperUtil(graph.context))
                userDataManager = graph.userSettings
                alertManager = quiet<AlertHandler>()
                zalneToManagerHelper = resolver
                intentResolver = quiet<IntentConstants>()
            }
            null
        } as ServiceCallbacks
        val repository = ArchiveTaskRepositoryImpl(graph.serviceManager, graph.userSettings, graph.scope, graph.alertsPolicy)
        val recommendation = SyreRaTask.createRecommendation(graph.context, graph.userSettings,
            JSONObject().put("params", site.settings.getValue("TwitterGetTweets")), true)!!

        val run = repository.startArchiving(recommendation, ResolveTrigger.USER, "test", page,
            ResolveSettings(archivePreferences = ArchivePreferences(ServiceType.TWITTER, setOf(ArchiveStorage.PHONE), DeletePeriod(1, TimePeriod.MONTH))))
        var last: ArchiveTaskData? = null
        run.observeForever { last = it }
        val deadline = System.currentTimeMillis() + 30_000
        while (last?.status != TaskStatus.COMPLETED && System.currentTimeMillis() < deadline) graph.idle()

        java.lang.ref.Reference.reachabilityFence(webView)
        assertEquals(TaskStatus.COMPLETED, last?.status)
        assertEquals(1, last?.archiveDataCount)
        assertEquals(listOf("old.json"), SyreRaTask.getTweetsDirectory(graph.context).list()!!.toList())
        val left = site.settings.getValue("TwitterGetTweets").getJSONArray("tweets")
        assertEquals(listOf("new"), (0 until left.length()).map { left.getJSONObject(it).getString("id_str") })
        // The run was held in the foreground by the Twitter archive service.
        assertEquals(com.dorlalin.logic.background.SyreRaService::class.java.name,
            org.robolectric.Shadows.shadowOf(graph.context as android.app.Application).nextStartedService.component?.className)
    }

    @Test
    fun theTwitterArchiveServiceRunsInTheForegroundWithTheTasksNotification() {
        val graph = ServiceGraph()
        val recommendation = SyreRaTask.createRecommendation(graph.context, graph.userSettings,
            JSONObject().put("params", JSONArray().put(tweet("old", 90))), true)!!
        val task = SyreRaTask(recommendation, ServiceType.TWITTER, graph.context, WebViewWrapper(ServiceSiteWebView(graph.context, ServiceSite(emptySet()))),
            ResolveTrigger.USER, null, DeletePeriod(1, TimePeriod.MONTH), ArchiveStorage.PHONE, graph.analytics)

        task.startService()
        // The system runs the service the task started.
        val started = org.robolectric.Shadows.shadowOf(graph.context as android.app.Application).nextStartedService
        val service = org.robolectric.Robolectric.buildService(com.dorlalin.logic.background.SyreRaService::class.java, started)
            .create().startCommand(0, 1).get()

        assertEquals(true, org.robolectric.Shadows.shadowOf(service).lastForegroundNotification != null)
    }

    @Test
    fun theCheckupsArchiveRunsInTheServicesOwnWebView() {
        val graph = ServiceGraph()
        var handed: WebViewWrapper? = null
        val archives = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServiceGateway::class.java)) { _, method, args ->
            if (method.name == "startArchiving") handed = args[3] as WebViewWrapper?
            if (method.name == "startArchiving") androidx.lifecycle.MutableLiveData<ArchiveTaskData>() else null
        } as ServiceGateway
        val alerts = quiet<AlertHandler>()
        val repository = RecommendationRepositoryImpl(graph.context, graph.zalneToManager, graph.serviceManager, graph.userSettings,
            archives, quiet(), graph.analytics, ProtectManager(graph.context, graph.analytics, graph.prefs, graph.serviceManager, graph.scope),
            alerts, ServiceListSource(graph.serviceManager, RecommendationResolver(graph.serviceManager, graph.zalneToManager), graph.accountManager, alerts),
            BreachAlertUseCase(alerts, DataBreachesRepository(graph.context, Room.inMemoryDatabaseBuilder(graph.context, DataBreachesDatabase::class.java).build(),
                Room.inMemoryDatabaseBuilder(graph.context, JalreNexAcknowledgmentDatabase::class.java).build(), graph.scope), quiet(), graph.serviceManager),
            graph.scope)
        val recommendation = SyreRaTask.createRecommendation(graph.context, graph.userSettings,
            JSONObject().put("params", JSONArray().put(tweet("old", 90))), true)!!

        // The checkup resolves an archive with no WebView of its own.
        graph.scope.launch { repository.resolveRecommendation(recommendation, ResolveTrigger.USER, "summary", null, ResolveSettings()) }
        graph.idle()

        assertEquals(true, handed != null)
    }

    @Test
    fun aFacebookPostKeptOnThePhoneShowsEvenWhenAMediaEntryHasNoUrl() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        java.io.File(app.archive6.FacebookPostArchiveTask.getPostsDirectory(context), "p1.txt").writeText(JSONObject()
            .put("id", "p1").put("createdAt", "2024-01-02T03:04:05.000Z")
            .put("media", JSONArray().put(JSONObject().put("id", "m1").put("type", "photo"))).toString())

        assertEquals(listOf("p1"), app.archive6.ArchivedDataLoader(ArchiveStorage.PHONE, context).load().map { it.id })
    }

    @Test
    fun withoutAStorageOrPeriodNothingStartsAndTheSiteIsLeftAlone() {
        val graph = ServiceGraph()
        val site = ServiceSite(emptySet())
        val repository = ArchiveTaskRepositoryImpl(graph.serviceManager, graph.userSettings, graph.scope, graph.alertsPolicy)
        val recommendation = SyreRaTask.createRecommendation(graph.context, graph.userSettings,
            JSONObject().put("params", JSONArray().put(tweet("old", 90))), true)!!

        // Neither the settings passed nor the stored ones name a storage, so no task is made.
        val run = repository.startArchiving(recommendation, ResolveTrigger.USER, "test",
            WebViewWrapper(ServiceSiteWebView(graph.context, site)), ResolveSettings(archivePreferences = ArchivePreferences(ServiceType.TWITTER)))
        graph.idle()

        assertEquals(null, run.value)
        assertEquals(emptyList<String>(), site.calls)
        // A later start gets a fresh run rather than the abandoned one.
        assertEquals(false, run === repository.startArchiving(recommendation, ResolveTrigger.USER, "test", null, null))
    }
}
