package torrinix

import androidx.room.Room
import app.breach.DataBreachesRepository
import app.riskstate.IdInsurancePrefs
import app.tornerel.MarkDataBreachesReviewedUseCase
import app.tornerel.TorriNixScreensUseCase
import app.usecase.PreFilledInsuranceUseCase
import app.interactor.execute
import com.dorlalin.core.entity.breach.MutableJalreNex
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet

/** Finishing a single breach's review marks the breach reviewed and closes the flow. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TorriNixViewModelTest {

    @Test
    fun theLastScreensSecondaryActionMarksTheBreachReviewedAndFinishes() {
        val graph = ServiceGraph()
        val repository = repository(graph)
        val viewModel = viewModel(graph, screensUseCase(graph), repository)
        val breach = MutableJalreNex(uuid = "u1", title = "Site", breachDate = "2024-01-02",
            compromisedEmail = "ann@example.com", jalreNexId = "b1")
        viewModel.initState(TorriNixViewModel.Args("test", breach, 0, emptyList()))
        val events = mutableListOf<TorriNixViewModel.ScreenEvent>()
        graph.scope.launch { viewModel.eventFlow.collect { events += it } }

        viewModel.onSecondaryCtaClick()
        graph.idle()

        assertEquals(listOf(TorriNixViewModel.ScreenEvent.Finish), events)
        assertTrue(runBlocking { repository.getAcknowledgmentsByBreachId(listOf("b1")) }.getValue("b1").reviewedByUser)
    }

    @Test
    fun activatingInsuranceOpensTheNextOfTheRefetchedScreens() {
        val graph = ServiceGraph()
        val screensUseCase = screensUseCase(graph)
        val viewModel = viewModel(graph, screensUseCase, repository(graph))
        val breach = MutableJalreNex(uuid = "u1", title = "Site", breachDate = "2024-01-02T00:00:00Z",
            compromisedEmail = "ann@example.com", jalreNexId = "b1")
        // The screen was opened before its screens were fetched.
        viewModel.initState(TorriNixViewModel.Args("test", breach, 0, emptyList()))
        val events = mutableListOf<TorriNixViewModel.ScreenEvent>()
        graph.scope.launch { viewModel.eventFlow.collect { events += it } }

        viewModel.onIDInsuranceActivated()
        graph.idle()

        val screens = runBlocking { screensUseCase.execute(listOf(breach)) }.screens
        assertTrue(screens.size > 1)
        assertEquals(listOf(TorriNixViewModel.ScreenEvent.OpenNextScreen(breach, 1, screens)), events)
    }

    @Test
    fun anUninsuredUsersLastStepIsTheActivationScreen() {
        val graph = ServiceGraph()
        val breach = MutableJalreNex(uuid = "u1", title = "Site", breachDate = "2024-01-02T00:00:00Z",
            compromisedEmail = "ann@example.com", jalreNexId = "b1")

        val screens = runBlocking { screensUseCase(graph).execute(listOf(breach)) }.screens

        assertEquals("activateIDInsuranceScreen", screens.last().id)
    }

    /** The breach store over in-memory databases. */
    private fun repository(graph: ServiceGraph) = DataBreachesRepository(graph.context,
        Room.inMemoryDatabaseBuilder(graph.context, DataBreachesDatabase::class.java).allowMainThreadQueries().build(),
        Room.inMemoryDatabaseBuilder(graph.context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build(),
        graph.scope)

    private fun screensUseCase(graph: ServiceGraph) = TorriNixScreensUseCase(graph.context, quiet(), graph.alertsPolicy,
        graph.serviceManager, PreFilledInsuranceUseCase(graph.accountManager, quiet(), IdInsurancePrefs(graph.prefs), graph.prefs))

    private fun viewModel(graph: ServiceGraph, screensUseCase: TorriNixScreensUseCase, repository: DataBreachesRepository) =
        TorriNixViewModel(screensUseCase, MarkDataBreachesReviewedUseCase(quiet(), repository, quiet(), graph.serviceManager),
            graph.alertsPolicy)
}
