package app.onboarding2

import app.analytics2.AnalyticsTracker
import app.onboarding4.OtherReasonViewState
import com.dorlalin.core.entity.item.RiskFactorFlowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.lang.reflect.Proxy

/** The getting-started step and the free-text feedback screen. */
@OptIn(ExperimentalCoroutinesApi::class)
class OnboardingStartTest {

    private val loggedEvents = mutableListOf<List<Any?>>()

    /** Records logEvent calls; every other analytics call does nothing. */
    private val analytics = Proxy.newProxyInstance(
        AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)
    ) { _, method, args ->
        if (method.name == "logEvent") loggedEvents += args.orEmpty().toList()
        null
    } as AnalyticsTracker

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun gettingStartedOpensTheRiskFactorFlowAtGoalSelection() = runBlocking {
        val viewModel = GettingStartedViewModel()
        val state = viewModel.observeState(null)

        viewModel.showRiskFactorScreen()

        val event = viewModel.eventFlow.first() as GettingStartedViewModel.GettingStartedEvent.ShowRiskFactorScreen
        assertEquals("riskGoalSelectionId", event.riskFactorArgs.riskModelId)
        assertEquals(RiskFactorFlowType.ONBOARDING, event.riskFactorArgs.riskFactorFlowType)
        assertFalse(state.value.isLoading)
    }

    @Test
    fun otherReasonIsReportedTrimmedAndClosesTheScreen() = runBlocking {
        val viewModel = OtherReasonViewModel(analytics)
        viewModel.initState(null)

        viewModel.submitReason("  too expensive ")

        assertEquals(OtherReasonViewModel.OtherReasonEvent.Submitting, viewModel.eventFlow.first())
        assertEquals("too expensive", loggedEvents.single()[2])
        assertFalse(viewModel.currentViewState.isSubmittingReason)
    }

    @Test
    fun blankReasonIsNotReported() = runBlocking {
        val viewModel = OtherReasonViewModel(analytics)
        viewModel.initState(null)

        viewModel.submitReason("   ")

        assertEquals(OtherReasonViewModel.OtherReasonEvent.Idle, viewModel.eventFlow.first())
        assertTrue(loggedEvents.isEmpty())
    }

    @Test
    fun reasonWhileOneIsBeingSentIsDropped() = runBlocking {
        val viewModel = OtherReasonViewModel(analytics)
        viewModel.mutableState = kotlinx.coroutines.flow.MutableStateFlow(OtherReasonViewState(isSubmittingReason = true))

        viewModel.submitReason("again")

        assertTrue(loggedEvents.isEmpty())
    }
}
