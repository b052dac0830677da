package app.ui.base

import app.event.AppEvent
import app.event.EventsObservable
import app.interactor.UseCase
import app.interactor.execute
import app.pvs.loading.ScopedFlowSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the shared base classes hold for every screen, view model and use case. */
class SharedContractsTest {

    private class CountingViewModel : BaseViewModel<String, String>() {
        var builds = 0
        override fun createInitialState(params: String?): String {
            builds++
            return "state for $params"
        }
    }

    @Test
    fun initStateBuildsTheStateOnceAndLaterParamsAreIgnored() {
        val viewModel = CountingViewModel()
        assertFalse(viewModel.isStateInitialized())

        val first = viewModel.initState("a")
        val second = viewModel.initState("b")

        assertSame(first, second)
        assertEquals(1, viewModel.builds)
        assertEquals("state for a", viewModel.currentViewState)
        assertTrue(viewModel.isStateInitialized)
    }

    @Test
    fun useCaseInvokeAndExecuteRunWithTheGivenParams() = runBlocking {
        val double = object : UseCase<Int, Int>() {
            override suspend fun run(params: Int) = params * 2
        }
        assertEquals(6, double.execute(3))
        assertEquals(8, double(4))
    }

    @Test
    fun scopedFlowSourceGivesEachCollectorItsOwnRun() = runBlocking {
        var runs = 0
        val source = object : ScopedFlowSource<Int, Int>() {
            override suspend fun performAction(params: Int, collector: FlowCollector<Int>) {
                runs++
                for (i in 1..params) collector.emit(i)
            }
        }
        assertEquals(listOf(1, 2, 3), source.observe(3).toList())
        assertEquals(listOf(1), source.observe(1).toList())
        assertEquals(2, runs)
    }

    private object PingEvent : AppEvent

    @Test
    fun postedEventsReachActiveCollectors() = runBlocking {
        // Posted once the collector is subscribed: an event posted with no collector is lost (no replay).
        val received = withTimeout(5_000) {
            EventsObservable.eventsFlow.onSubscription { EventsObservable.post(PingEvent) }.first { it === PingEvent }
        }
        assertSame(PingEvent, received)
    }
}
