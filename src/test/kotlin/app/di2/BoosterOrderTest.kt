package app.di2

import android.app.KeyguardManager
import android.content.Context
import androidx.room.Room
import app.allevex.dao.AlleVexService
import app.breach.DataBreachesRepository
import app.factory.WeeklyBriefingBuilder
import app.factory.WeeklyBriefingService
import app.report.WeeklyBriefingScanCountRepo
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.StoreDataBreachesUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.tornerel.UnAcknowledgedDataBreachesUseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import app.usecase.LatestDataBreachesUseCase
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import devicesecurity.DeviceSecurityService
import devicesecurity.ShadowRootBeer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

// Boosters: when one booster is done, the repository opens the next one that has something to show.
@Config(application = android.app.Application::class, shadows = [ShadowRootBeer::class],
    instrumentedPackages = ["com.scottyab.rootbeer"])
@RunWith(RobolectricTestRunner::class)
class BoosterOrderTest {

    @Test
    fun afterTheSingleLeakBoosterTheUnsecuredDeviceOpensTheDeviceSecurityBooster() = runBlocking {
        val graph = ServiceGraph()
        val context = graph.context
        val breaches = Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        val acks = Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        val breachRepository = DataBreachesRepository(context, breaches, acks, graph.scope)
        val breachSync = RequestBreachSyncUseCase(SyncDataBreachesUseCase(graph.serviceManager, quiet()), breachRepository)
        val ackStore = StoreDataBreachesUseCase(breachRepository)
        val alleVex = AlleVexService(context, graph.analytics, graph.serviceManager, quiet(),
            WeeklyBriefingScanCountRepo(quiet(), quiet()), graph.scope)
        val briefing = WeeklyBriefingService(context,
            WeeklyBriefingBuilder(context, graph.serviceManager, LatestDataBreachesUseCase(quiet()), alleVex, quiet(), quiet(),
                graph.alertsPolicy, quiet()),
            graph.prefs, quiet())
        val deviceSecurity = DeviceSecurityService(quiet(), graph.analytics, graph.serviceManager, graph.userSettings,
            quiet(), graph.scope, context)
        val boosters: BoosterRepository = ProtectionInitializer(graph.userSettings, alleVex,
            TorriNixBoosterModelUseCase(UnreviewedDataBreachesUseCase(breachSync, ackStore), graph.serviceManager),
            briefing, TorriNixEmailsUseCase(UnAcknowledgedDataBreachesUseCase(breachSync, ackStore), graph.serviceManager),
            graph.alertsPolicy, deviceSecurity)
        val keyguard = shadowOf(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        ShadowRootBeer.rooted = false

        keyguard.setIsDeviceSecure(false)
        assertEquals(BoosterId.DEVICE_SECURITY_V1, boosters.getNextActiveBooster(BoosterId.REVIEW_LEAKS_V1))

        // Secured, the device-security booster is skipped: the push-notification one comes next.
        keyguard.setIsDeviceSecure(true)
        assertEquals(BoosterId.PUSH_NOTIFICATION_BOOSTER_V1, boosters.getNextActiveBooster(BoosterId.REVIEW_LEAKS_V1))
        graph.idle()
    }
}
