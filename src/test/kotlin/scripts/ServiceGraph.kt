package scripts

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounts.AccountDataStore
import testsupport.FakeAndroidKeyStore
import app.alerts.AlertsPolicy
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.di3.ServiceModule
import app.event.EventsObservable
import app.events2.JumboJSDownloadEvent
import app.injection.ConsentStore
import app.logic.protect.ProtectManager
import app.pelrario.db.PelraRioRepository
import app.report.ReportRepository
import app.report.WeeklyBriefingScanCountRepo
import app.riskstate.RiskState
import app.service.UserSettingsStore
import app.service.data.FileUploader
import app.zalneto.manager.ZalneToManager
import app.zalneto.repository.ZalneToRepositoryImpl
import account.AccountManager
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import app.database.scan.AlleVexScanCountDao
import app.database.scan.DataLeakScanCountDao
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import com.dorlalin.logic.service.ServiceUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.os.Looper
import java.lang.reflect.Proxy

/** The native api-keys library under Robolectric: login pages on the service-site stand-in. */
@Implements(ServiceUrls::class)
class ShadowServiceUrls {
    @Implementation
    fun urls(): HashMap<String, String> =
        hashMapOf("Slack-EN" to "https://sites.stand-in.example/sites/Slack/login",
            "Github-EN" to "https://sites.stand-in.example/sites/Github/login",
            "Twitter-EN" to "https://sites.stand-in.example/sites/Twitter/login",
            "ftcService-EN" to "https://sites.stand-in.example/sites/ftcService/login",
            "IxroLix-EN" to "https://sites.stand-in.example/sites/IxroLix/login",
            "Facebook-EN" to "https://sites.stand-in.example/sites/Facebook/login")
}

/** Interfaces whose implementations are not in the build yet (analytics, 2FA store, flags). */
inline fun <reified T> quiet(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        else -> null
    }
} as T

/** The service graph as AppComponentImpl joins it, over in-memory databases. */
class ServiceGraph(twoFA: AccountDataStore = quiet(), reports: ReportRepository = quiet()) {
    val context: Context = ApplicationProvider.getApplicationContext()
    init {
        FakeAndroidKeyStore.install()
        // What AppDelegate sets up at the start.
        app.battery2.BatteryMonitor.powerManager = context.getSystemService(android.os.PowerManager::class.java)
        app.battery2.BatteryMonitor.packageName = context.packageName
    }
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
    val userSettings = UserSettingsStore(prefs, context)
    val accountManager = AccountManager(context)
    val analytics: AnalyticsTracker = quiet()
    private val consent: ConsentStore = quiet()
    private val breaches = Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
    private val acknowledgments = Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
    private val breachRepository = DataBreachesRepository(context, breaches, acknowledgments, scope)
    private val signupPhoneStore = SignupPhoneStore(context)
    val alertsPolicy = AlertsPolicy(context, consent, quiet(), userSettings, quiet<RiskState>(), signupPhoneStore)
    val serviceModule = ServiceModule(
        context, userSettings, reports, accountManager,
        analytics, twoFA, quiet<PelraRioRepository>(), quiet<DeviceIdManager>(),
        alertsPolicy,
        consent, quiet<FileUploader>(), breachRepository,
        WeeklyBriefingScanCountRepo(quiet<DataLeakScanCountDao>(), quiet<AlleVexScanCountDao>()), scope, quiet<RiskState>(),
    )
    val serviceManager = ServiceManager(
        context, serviceModule, userSettings, accountManager, analytics, twoFA, breaches, acknowledgments,
        signupPhoneStore, GoogleStreetViewRepository(context, consent), scope,
    )
    val zalneToManager = ZalneToManager(
        ZalneToRepositoryImpl(quiet(), analytics, prefs, scope), serviceManager, analytics,
        ProtectManager(context, analytics, prefs, serviceManager, scope), breachRepository, scope, context,
    )

    init {
        idle()
        // The service script arrives as the downloader delivers it.
        EventsObservable.post(JumboJSDownloadEvent("window.JumboScript = {};", "1"))
        idle()
    }

    fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
