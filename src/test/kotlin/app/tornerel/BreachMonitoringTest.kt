package app.tornerel

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import app.di.AppComponentImpl
import app.interactor.execute
import app.usecase.ConnectIxroLixEmailUseCase
import com.dorlalin.App
import com.dorlalin.R
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.dialog.JalreNexEnterEmailDialogFragment
import com.dorlalin.ui.faq.FAQFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost

/**
 * The start-up sync fetches a connected email's leaks from the breach service, stores them, unacknowledged, and
 * reports their count to analytics;
 * an email entered in the dark web e-mail dialog joins the service and its breach scan is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
class BreachMonitoringTest {

    @Test
    fun theStartUpSyncStoresAndReportsTheLeaksOfAConnectedEmail() {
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

        val events = runBlocking(Dispatchers.IO) { graph.eventSource.get().events }.map { JSONObject(it.event) }
        val scan = events.single { it.getString("type") == "app.completed.monitoring" &&
            it.getJSONObject("properties").getString("virus").endsWith(":breach") }
        assertEquals(2, scan.getJSONObject("properties").getInt("dataCount"))
    }

    @Test
    fun anEmailEnteredInTheDarkWebEmailDialogIsAddedAndItsScanScheduled() {
        AppHost.prepare()
        val graph = App.AppHelpers.getInjector() as AppComponentImpl
        AppHost.onboarded()
        val host = AppHost.launchHome()
        host.navController.navigate(R.id.faqFragment)
        AppHost.idle(500)
        val help = host.childFragmentManager.fragments.last() as FAQFragment
        val dialog = JalreNexEnterEmailDialogFragment()
        JalreNexEnterEmailDialogFragment.openEnterEmailDialog(dialog, help, ServiceType.IXROLIX, AccountType.PERSONAL, null, ConnectedServiceFromView.HELP)
        AppHost.idle(500)

        dialog.requireDialog().findViewById<EditText>(R.id.dialog_email_edittext).setText("new.user@example.com")
        (dialog.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idle(500)

        assertEquals(listOf("new.user@example.com"), graph.serviceManager.get().getEmails(ServiceType.IXROLIX, AccountType.PERSONAL))
        assertEquals(1, WorkManager.getInstance(AppHost.context).getWorkInfosByTag("DataBreachesScanWorker_single_new.user@example.com").get().size)
    }
}

