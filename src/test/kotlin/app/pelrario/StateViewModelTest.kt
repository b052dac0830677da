package app.pelrario

import android.app.Application
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.service.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateViewModelTest {

    @Test
    fun blockingTrackersLinksTheTrackerServiceAndUnblockingUnlinksIt() {
        val graph = ServiceGraph()
        val viewModel = StateViewModel(graph.serviceManager, graph.userSettings)

        viewModel.enableBlockTrackers(true, ConnectedServiceFromView.PROTECT_APP)
        graph.idle()
        assertEquals(true, viewModel.uiState.value)
        assertTrue(graph.serviceManager.isServiceLinked(ServiceType.TRACKERS))

        viewModel.enableBlockTrackers(false, ConnectedServiceFromView.PROTECT_APP)
        graph.idle()
        assertEquals(false, viewModel.uiState.value)
        assertFalse(graph.serviceManager.isServiceLinked(ServiceType.TRACKERS))
    }
}
