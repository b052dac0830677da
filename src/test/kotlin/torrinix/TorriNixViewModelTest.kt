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

/** J19: finishing a single breach's review marks the breach reviewed and closes the flow. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TorriNixViewModelTest {

    @Test
    fun theLastScreensSecondaryActionMarksTheBreachReviewedAndFinishes() {
        val graph = ServiceGraph()
        val breaches = Room.inMemoryDatabaseBuilder(graph.context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        val acknowledgments = Room.inMemoryDatabaseBuilder(graph.context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        val repository = DataBreachesRepository(graph.context, breaches, acknowledgments, graph.scope)
        val viewModel = TorriNixViewModel(
            TorriNixScreensUseCase(graph.context, quiet(), graph.alertsPolicy, graph.serviceManager,
                PreFilledInsuranceUseCase(graph.accountManager, quiet(), IdInsurancePrefs(graph.prefs), graph.prefs)),
            MarkDataBreachesReviewedUseCase(quiet(), repository, quiet(), graph.serviceManager),
            graph.alertsPolicy,
        )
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
        val breaches = Room.inMemoryDatabaseBuilder(graph.context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        val acknowledgments = Room.inMemoryDatabaseBuilder(graph.context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        val screensUseCase = TorriNixScreensUseCase(graph.context, quiet(), graph.alertsPolicy, graph.serviceManager,
            PreFilledInsuranceUseCase(graph.accountManager, quiet(), IdInsurancePrefs(graph.prefs), graph.prefs))
        val viewModel = TorriNixViewModel(screensUseCase,
            MarkDataBreachesReviewedUseCase(quiet(), DataBreachesRepository(graph.context, breaches, acknowledgments, graph.scope),
                quiet(), graph.serviceManager),
            graph.alertsPolicy,
        )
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
}
