package app.alerts2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import app.allevex.dao.AlleVexService
import app.breach.DataBreachesRepository
import app.di2.ProtectionInitializer
import app.factory.WeeklyBriefingBuilder
import app.factory.WeeklyBriefingService
import app.home4.HomeScreenViewModel.NavigationEvent
import app.interactor.execute
import app.referral2.ReferralCodeCleaner
import app.report.WeeklyBriefingScanCountRepo
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.StoreDataBreachesUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.TorriNixEmailsUseCase
import app.tornerel.UnAcknowledgedDataBreachesUseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import app.usecase.BoosterIntentUseCase
import app.usecase.BoosterTriggerIntentHandler
import app.usecase.DefaultNotificationUseCase
import app.usecase.LatestDataBreachesUseCase
import app.windowsize.WindowSizeInfo
import androidx.room.Room
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.google.firebase.messaging.RemoteMessage
import devicesecurity.DeviceSecurityService
import intents.IntentConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet
import java.lang.reflect.Proxy

/**
 * A push message's notification, tapped, starts the app with an intent
 * that the home screen's launch-intent handler turns into the screen the message names.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class PushNotificationIntentTest {

    @Test
    fun aLeakPushOpensTheEmailsLeakReview() = runBlocking {
        val graph = ServiceGraph()
        val context = graph.context
        val breaches = DataBreachesRepository(context,
            Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build(),
            Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build(), graph.scope)
        val breachSync = RequestBreachSyncUseCase(SyncDataBreachesUseCase(graph.serviceManager, quiet()), breaches)
        val unacknowledged = UnAcknowledgedDataBreachesUseCase(breachSync, StoreDataBreachesUseCase(breaches))
        val alleVex = AlleVexService(context, graph.analytics, graph.serviceManager, quiet(), WeeklyBriefingScanCountRepo(quiet(), quiet()), graph.scope)
        val briefing = WeeklyBriefingService(context, WeeklyBriefingBuilder(context, graph.serviceManager,
            LatestDataBreachesUseCase(quiet()), alleVex, quiet(), quiet(), graph.alertsPolicy, quiet()), graph.prefs, quiet())
        val deviceSecurity = DeviceSecurityService(quiet(), graph.analytics, graph.serviceManager, graph.userSettings, quiet(), graph.scope, context)
        val torriNix = TorriNixBoosterModelUseCase(UnreviewedDataBreachesUseCase(breachSync, StoreDataBreachesUseCase(breaches)), graph.serviceManager)
        val torriNixEmails = TorriNixEmailsUseCase(unacknowledged, graph.serviceManager)
        // The started intent as AppIntentFactory (START, out of this build) makes it: the push's extras, opening the app
        val intents = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IntentConstants::class.java)) { _, method, args ->
            if (method.name != "createStartedIntent") null
            else PendingIntent.getActivity(context, 0, Intent().putExtras(args[0] as Bundle), PendingIntent.FLAG_IMMUTABLE)
        } as IntentConstants
        val alerts = AlertManagerImpl(graph.prefs, context, graph.serviceManager, graph.analytics, intents, graph.alertsPolicy,
            graph.userSettings, briefing, graph.scope, quiet(), DefaultNotificationUseCase(context, ReferralCodeCleaner(context), graph.alertsPolicy),
            LatestDataBreachesUseCase(quiet()))
        val handler = BoosterTriggerIntentHandler(graph.serviceManager, WindowSizeInfo(), graph.userSettings,
            BoosterIntentUseCase(torriNixEmails, ProtectionInitializer(graph.userSettings, alleVex, torriNix, briefing, torriNixEmails,
                graph.alertsPolicy, deviceSecurity), graph.userSettings, alleVex, torriNix, deviceSecurity), graph.alertsPolicy, graph.analytics)

        alerts.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("clickAction", "SHOW_REVIEW_EMAIL_LEAK_VIEW")
            putString("service_email", "ann@mail.example")
            putString("gcm.n.title", "New leak")
        }), "breach")
        graph.idle()

        val tapped = shadowOf(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        assertEquals(NavigationEvent.ShowReviewEmailLeakScreen("ann@mail.example"), handler.execute(tapped))
    }
}
