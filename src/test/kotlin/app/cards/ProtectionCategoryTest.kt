package app.cards

import android.content.Context
import android.Manifest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.dorlalin.core.entity.item.CategoryCardItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import android.os.Looper
import androidx.room.Room
import app.accounts.AccountDataStore
import app.allevex.dao.AlleVexService
import app.analytics.SharedPreferencesDeviceIdRepository
import app.breach.DataBreachesRepository
import app.di4.AuthHeaderInterceptor
import app.injection.ConsentStore
import app.navigation2.ProtectionCategoryArgs
import app.recommendation.RecommendationRepository
import app.referral2.ReferralCodeCleaner
import app.report.ReportRepository
import app.report.WeeklyBriefingScanCountRepo
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import app.tornerel.ContactDataLeaksRepository
import app.tornerel.ContactDataLeaksUseCase
import app.tornerel.RequestBreachSyncUseCase
import app.tornerel.StoreDataBreachesUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.tornerel.UnreviewedDataBreachesUseCase
import app.usecase.*
import belriza.AlleVexDetailsViewModel
import com.dorlalin.R
import circle.repo.CircleRepoImpl
import circle.service.CircleService
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.CircleTypeMoshiAdapter
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.protection.ProtectionCategory
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewRepository
import devicesecurity.DeviceSecurityService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scripts.ServiceGraph
import scripts.quiet
import standin.backend.BackendStandIn

/**
 * The protection category screen's view model as AppComponentImpl builds it, over the service
 * graph, Room and the backend stand-in: the family category lists the cards of the stored circle.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ProtectionCategoryTest {

    // Started first: OkHttp reads the proxy setting when its client is built.
    private val standIn = BackendStandIn.start()
    private val graph = ServiceGraph()
    private val context: Context = graph.context

    private fun circleRepo(): CircleRepoImpl {
        val ids = SharedPreferencesDeviceIdRepository(context.getSharedPreferences("ids", Context.MODE_PRIVATE), context)
        ids.setDeviceId("family-owner")
        val service = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(ids, context.getSharedPreferences("token", Context.MODE_PRIVATE))).build())
            .baseUrl("https://www.vendorapp.example/")
            .addConverterFactory(MoshiConverterFactory.create(com.squareup.moshi.Moshi.Builder().add(CircleTypeMoshiAdapter()).build()))
            .build().create(CircleService::class.java)
        return CircleRepoImpl(service, context.getSharedPreferences("circle", Context.MODE_PRIVATE),
            IdInsurancePrefs(context.getSharedPreferences("risk", Context.MODE_PRIVATE)),
            Room.inMemoryDatabaseBuilder(context, CircleDatabase::class.java).build(),
            Room.inMemoryDatabaseBuilder(context, TeamBreachesDatabase::class.java).build(), telemetry.Telemetry())
    }

    private fun viewModel(circles: CircleRepoImpl): ProtectionCategoryViewModel = with(graph) {
        val consent = quiet<ConsentStore>()
        val risk = quiet<RiskState>()
        val twoFA = quiet<AccountDataStore>()
        val reports = quiet<ReportRepository>()
        val breaches = DataBreachesRepository(context, Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).build(),
            Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).build(), scope)
        val unreviewed = UnreviewedDataBreachesUseCase(RequestBreachSyncUseCase(
            SyncDataBreachesUseCase(serviceManager, quiet<RecommendationRepository>()), breaches), StoreDataBreachesUseCase(breaches))
        val leaks = ContactDataLeaksRepository(context, consent, scope)
        val streetView = GoogleStreetViewRepository(context, consent)
        val alleVex = AlleVexService(context, analytics, serviceManager, consent, WeeklyBriefingScanCountRepo(quiet(), quiet()), scope)
        val referrals = ReferralCodeCleaner(context)
        val inviteCodes = GetReferralInviteCodeUseCase(referrals, quiet(), circles)
        ProtectionCategoryViewModel(
            ConnectIxroLixEmailUseCase(serviceManager, analytics), alleVex,
            GetMyDeviceScreenUseCase(context, serviceManager, quiet(), userSettings,
                DeviceSecurityService(consent, analytics, serviceManager, userSettings, quiet(), scope, context), alleVex, alertsPolicy),
            GetMyFamilyScreenUseCase(context, circles, accountManager, alertsPolicy, risk),
            GetMyIdentityScreenUseCase(context, serviceManager, userSettings, reports, unreviewed, leaks, alertsPolicy, streetView),
            GetMySecurityScreenUseCase(context, serviceManager, userSettings, reports, unreviewed, leaks, alertsPolicy),
            GetMyPrivacyScreenUseCase(context, serviceManager, reports, streetView, alertsPolicy, userSettings,
                streetview.GetGoogleStreetViewCarousel(StreetViewImageUseCase(context, quiet()))),
            MyMoneyInsuranceCardsUseCase(context, alertsPolicy, risk),
            app.twofa.refresh.RefreshAuthCodesUseCase(context, ServiceLoginUseCase(serviceManager, zalneToManager), reports,
                TwoFactorUseCase(serviceManager, twoFA), serviceManager, twoFA),
            CardActionUseCase(), NullCardMapper(), Card21Mapper(), OnMyDeviceCardClickedUseCase(alleVex),
            IdentityCardActionUseCase(serviceManager, analytics), SecureAddressActionUseCase(serviceManager, analytics),
            SecurityCardMapper(analytics), CategoryCardActionUseCase(analytics), FamilyCardMapper(), CarouselActionUseCase(analytics),
            CategoryCardActionResolver(serviceManager, context, analytics), CardActionResolver(alertsPolicy),
            OnMyFamilyCtaClickedUseCase(context, analytics, alertsPolicy, GetReferralInviteUrlUseCase(context, inviteCodes, circles), userSettings),
            DataStringCardMapper(), RoboCallCardMapper(analytics), BadgeCardMapper(), ServiceCardMapper(), context, analytics,
            InsuranceCardMapper(), ContactDataLeakInviteUseCase(context, inviteCodes, circles), alertsPolicy, userSettings,
            serviceManager, quiet(), circles,
            ContactDataLeaksUseCase(NoOpUseCase(context, alertsPolicy), quiet(), leaks, serviceManager, context, circles,
                PreFilledInsuranceUseCase(accountManager, risk, IdInsurancePrefs(prefs), prefs)),
            referrals, twoFA, GoogleDrivePermissionUseCase(quiet()),
        )
    }

    @Test
    fun familyCategoryListsTheStoredCircle() {
        val circles = circleRepo()
        runBlocking { circles.createCircle("Ann", "Lee", CircleType.FAMILY, null) }

        val state = viewModel(circles).initState(ProtectionCategoryArgs(ProtectionCategory.FAMILY))
        repeat(200) {
            if (state.value.items.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        // The owner's own card (its first name) and one card per member; no invite card once a circle exists.
        assertEquals(listOf(21 to "Ann", 5000 to "Ann Lee"), state.value.items.map { it.id to it.title.toString() }.sortedBy { it.first })
        assertEquals(false, state.value.isLoading)
    }

    @Test
    fun wifiCardAsksToTurnMonitoringOnThenOpensTheDetailsOnceScansArePermitted() = with(graph) {
        Dispatchers.setMain(Dispatchers.Unconfined)
        val alleVex = AlleVexService(context, analytics, serviceManager, quiet(), WeeklyBriefingScanCountRepo(quiet(), quiet()), scope)
        val clicked = OnMyDeviceCardClickedUseCase(alleVex)
        val wifiCard = CategoryCardItem(1066, ProtectionCategory.DEVICE)
        assertEquals(ProtectionCategoryViewModel.NavigationEvent.AlleVexDialog(true, 2), runBlocking { clicked.run(wifiCard) })

        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        assertEquals(ProtectionCategoryViewModel.NavigationEvent.AlleVexOn, runBlocking { clicked.run(wifiCard) })

        // The details, connected to a WPA2 network, call it secure (they closed on any connected network)
        val wifi = shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        wifi.setScanResults(listOf(ScanResult().apply { SSID = "Home"; BSSID = "b1"; capabilities = "[WPA2-PSK-CCMP][ESS]" }))
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home"); shadowOf(it).setBSSID("b1") })
        val details = AlleVexDetailsViewModel(context, alleVex).loadAccessPoint(null)
        repeat(200) { if (details.value.body.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(context.getString(R.string.wifi_protect_details_secure_networks), details.value.body)
        Dispatchers.resetMain()
    }
}
