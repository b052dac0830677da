package app.tornerel

import app.di.AppComponentImpl
import app.interactor.execute
import app.usecase.ConnectIxroLixEmailUseCase
import com.dorlalin.App
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/** J16: the start-up sync fetches a connected email's leaks from the breach service and stores them, unacknowledged. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class BreachMonitoringTest {

    @Test
    fun theStartUpSyncStoresTheLeaksOfAConnectedEmail() {
        AppHost.prepare()
        val graph = App.AppHelpers.getInjector() as AppComponentImpl
        AppHost.onboarded()
        runBlocking {
            ConnectIxroLixEmailUseCase(graph.serviceManager.get(), graph.analyticsTracker.get())
                .execute(ConnectIxroLixEmailUseCase.Args("leaked.user@example.com", ConnectedServiceFromView.ONBOARDING, AccountType.PERSONAL))
        }
        AppHost.launch()
        AppHost.idle(2000)

        val leaks = runBlocking { graph.unAcknowledgedDataBreachesUseCase.get().execute("leaked.user@example.com") }
        assertEquals(setOf("Example Forum", "Example Shop"), leaks.map { it.title }.toSet())
    }
}
