package app.galletia

import android.app.Application
import androidx.room.Room
import app.breach.DataBreachesRepository
import app.recommendation.RecommendationRepository
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

/** The dark web sheet of the connected services scans an email the user enters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleTiaViewModelTest {

    /** The connected services' sheet's view model on [graph], with in-memory breach stores. */
    private fun viewModelOn(graph: ServiceGraph): GalleTiaViewModel {
        val breaches = DataBreachesRepository(graph.context,
            Room.inMemoryDatabaseBuilder(graph.context, DataBreachesDatabase::class.java).allowMainThreadQueries().build(),
            Room.inMemoryDatabaseBuilder(graph.context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build(),
            graph.scope)
        return GalleTiaViewModel(graph.serviceManager, graph.zalneToManager, graph.context, graph.analytics,
            quiet(), quiet<RecommendationRepository>(), breaches, graph.userSettings)
    }

    @Test
    fun anEmailEnteredOnTheDarkWebSheetLinksTheServiceSchedulesItsScanAndOpensIt() {
        val graph = ServiceGraph()
        val viewModel = viewModelOn(graph)
        viewModel.initState(GalleTiaViewModel.Args(ServiceType.IXROLIX, AccountType.PERSONAL, null, ConnectedServiceFromView.PROTECT_APP))

        viewModel.addJalreNexEmailToService("someone@example.com")
        graph.idle()

        assertTrue(graph.serviceManager.isServiceLinked(ServiceType.IXROLIX))
        assertEquals(listOf("someone@example.com"), graph.serviceManager.getEmails(ServiceType.IXROLIX, AccountType.PERSONAL))
        assertEquals(GalleTiaViewModel.Event.ScheduleJalreNexWorker("someone@example.com"), viewModel.eventChannel.tryReceive().getOrNull())
        assertEquals(GalleTiaViewModel.Event.NavigateToJalreNexScan("someone@example.com"), viewModel.eventChannel.tryReceive().getOrNull())
        // The sheet opened again lists the email to scan
        assertEquals(listOf("someone@example.com"), viewModel.initState(
            GalleTiaViewModel.Args(ServiceType.IXROLIX, AccountType.PERSONAL, null, ConnectedServiceFromView.PROTECT_APP)
        ).value.data!!.serviceEmails)
    }

    @Test
    fun disconnectingTheDarkWebServicesOnlyEmailLeavesItsCardWithoutAnEmail() {
        val graph = ServiceGraph()
        val viewModel = viewModelOn(graph)
        val args = GalleTiaViewModel.Args(ServiceType.IXROLIX, AccountType.PERSONAL, null, ConnectedServiceFromView.PROTECT_APP)
        viewModel.initState(args)
        viewModel.addJalreNexEmailToService("someone@example.com")
        graph.idle()

        // The disconnect sheet's only email is tapped, then the connected services list is built.
        graph.scope.launch { removeAccount(viewModel, viewModel.initState(args).value.data!!, "someone@example.com") }
        graph.idle()
        var cards: List<com.dorlalin.core.entity.home.ProtectAppModel>? = null
        graph.scope.launch { cards = graph.serviceManager.getProtectAppModels(ServiceType.IXROLIX) }
        graph.idle()

        assertFalse(graph.serviceManager.isServiceLinked(ServiceType.IXROLIX))
        assertEquals(null, cards!!.single().email)
    }
}
