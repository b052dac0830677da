package sollalio

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import app.allevex.dao.AlleVexService
import app.factory.WeeklyBriefingService
import app.report.WeeklyBriefingScanCountRepo
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import androidx.room.Room
import app.breach.DataBreachesRepository
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.StoreDataBreachesUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.tornerel.TorriNixBoosterModelUseCase
import app.tornerel.UnAcknowledgedDataBreachesUseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import app.tornerel.TorriNixEmailsUseCase
import app.usecase.GetSollaLioReviewScreensUseCase
import app.interactor.UseCase
import app.usecase.PreFilledInsuranceUseCase
import app.usecase.insurance.EnrollInsuranceUseCase
import app.usecase.insurance.UpdateIdInsuranceLevelUseCase
import com.dorlalin.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import scripts.ServiceGraph
import scripts.quiet

// The unsecured network the device joined this week waits for its review; the review's
// screens name it, and once reviewed it is listed among this week's networks.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class SollaLioReviewTest {

    @Test
    fun theReviewedUnsecuredNetworkIsListedAmongThisWeeksNetworks() = runBlocking {
        val graph = ServiceGraph()
        val context = graph.context
        val wifi = shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        wifi.setScanResults(listOf(ScanResult().apply { SSID = "Cafe"; BSSID = "b2"; capabilities = "[ESS]" }))
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Cafe"); shadowOf(it).setBSSID("b2") })
        val alleVex = AlleVexService(context, graph.analytics, graph.serviceManager, quiet(),
            WeeklyBriefingScanCountRepo(quiet(), quiet()), graph.scope)
        alleVex.storeScanResults()
        // This week's networks, as the weekly briefing reads them: from the week's start up to now.
        suspend fun thisWeeksNetworks() = WeeklyBriefingService.getCurrentWeekRange().dataRange.let {
            alleVex.getAccessPointsBetween(it.start.time, it.end.time).map { ap -> ap.SSID } }
        assertEquals("Cafe", alleVex.getUnreviewedUnsecureSsid())
        assertTrue(thisWeeksNetworks().isEmpty())

        val insurancePrefs = IdInsurancePrefs(context.getSharedPreferences("risk", Context.MODE_PRIVATE))
        val insurance = SharedInsuranceState(context.getSharedPreferences("secure", Context.MODE_PRIVATE), insurancePrefs)
        val prefill = PreFilledInsuranceUseCase(graph.accountManager, insurance, insurancePrefs, graph.prefs)
        val screens = GetSollaLioReviewScreensUseCase(context, insurance, graph.alertsPolicy, graph.serviceManager, prefill)
        val enroll = EnrollInsuranceUseCase(quiet(), graph.accountManager,
            UpdateIdInsuranceLevelUseCase(graph.analytics, insurance, quiet(), prefill, quiet()), insurancePrefs)
        val breaches = Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build()
        val acks = Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build()
        val breachRepository = DataBreachesRepository(context, breaches, acks, graph.scope)
        val breachSync = RequestBreachSyncUseCase(SyncDataBreachesUseCase(graph.serviceManager, quiet()), breachRepository)
        val ackStore = StoreDataBreachesUseCase(breachRepository)
        val viewModel = SollaLioReviewViewModel(screens, graph.analytics, graph.serviceManager, enroll, quiet(), alleVex,
            TorriNixEmailsUseCase(UnAcknowledgedDataBreachesUseCase(breachSync, ackStore), graph.serviceManager),
            TorriNixBoosterModelUseCase(UnreviewedDataBreachesUseCase(breachSync, ackStore), graph.serviceManager),
            graph.userSettings)

        val state = viewModel.initWithArgs(SollaLioReviewViewModel.Args("Cafe", 0, null, "weeklyBriefing"))
        graph.idle()
        val first = state.value.screens.first()
        assertEquals(context.getString(R.string.unsecure_wifi_review_step_1_title, "Cafe"), first.title)
        assertEquals(R.string.unsecure_wifi_review_step_1_secondary_cta, first.ctaSecondaryButtonText)

        viewModel.skip(false)
        graph.idle()
        assertEquals(SollaLioReviewViewModel.Event.Finish, viewModel.events.first())
        assertNull(alleVex.getUnreviewedUnsecureSsid())
        assertEquals(listOf("Cafe"), thisWeeksNetworks())
    }

    @Test
    fun theInsuranceSignupIsPrefilledWithTheOnboardingsEmail() = runBlocking {
        val graph = ServiceGraph()
        // The onboarding's email entry keeps the address as "email" in the risk preferences (RiskModelPreferences.saveInput).
        val riskPrefs = graph.context.getSharedPreferences("onboarding_risk_prefs_v2", Context.MODE_PRIVATE)
        riskPrefs.edit().putString("email", "leaked.user@example.com").apply()
        val insurancePrefs = IdInsurancePrefs(riskPrefs)
        val prefill = PreFilledInsuranceUseCase(graph.accountManager, SharedInsuranceState(graph.prefs, insurancePrefs), insurancePrefs, graph.prefs)
        assertEquals("leaked.user@example.com", prefill.run(UseCase.None())?.email)
    }
}
