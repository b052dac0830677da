package app.referral

import android.Manifest
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertsPolicy
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
import app.event.EventsObservable
import app.events2.PermissionRequestReturnedEvent
import app.feature.Feature
import app.injection.ConsentStore
import app.referral2.ReferralCodeCleaner
import app.remote.api.WithJumboService
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import app.service.ServiceController
import app.usecase.ContactDataLeakInviteUseCase
import app.usecase.GetReferralInviteCodeUseCase
import circle.repo.CircleRepoImpl
import circle.service.CircleService
import com.dorlalin.circle.db.breaches.TeamBreachesDatabase
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn
import standin.backend.ReferralEndpoints
import telemetry.Telemetry
import testsupport.FakeAndroidKeyStore
import java.io.IOException

/**
 * The referral bonus screen's invite link and accepted-invite count, through the referral code use
 * cases and the code store in app_prefs_v2; the referral backend is the backend stand-in.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ReferralBonusViewModelTest {

    // Started first: OkHttp reads the proxy setting when its client is built.
    private val standIn = BackendStandIn.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var reachable = true
    // A client whose calls fail while unreachable stands for a device offline.
    private val referrals = Retrofit.Builder()
        .client(OkHttpClient.Builder().addInterceptor { if (reachable) it.proceed(it.request()) else throw IOException("offline") }.build())
        .baseUrl("https://www.vendorapp.example/").addConverterFactory(MoshiConverterFactory.create())
        .build().create(WithJumboService::class.java)

    private inline fun <reified T> none(): T = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    private lateinit var viewModel: ReferralBonusViewModel

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        val prefs = IdInsurancePrefs(context.getSharedPreferences("risk", Context.MODE_PRIVATE))
        val consent = object : ConsentStore {
            override fun isAllowed(feature: Feature?) = true
            override fun setAllowed(feature: Feature?, allowed: Boolean?) {}
        }
        val risk = SharedInsuranceState(context.getSharedPreferences("secure", Context.MODE_PRIVATE), prefs)
        val circleRepo = CircleRepoImpl(
            none<CircleService>(), context.getSharedPreferences("circle", Context.MODE_PRIVATE), prefs,
            Room.inMemoryDatabaseBuilder(context, CircleDatabase::class.java).build(),
            Room.inMemoryDatabaseBuilder(context, TeamBreachesDatabase::class.java).build(), Telemetry(),
        )
        val codes = ReferralCodeCleaner(context)
        val inviteUseCase = ContactDataLeakInviteUseCase(context, GetReferralInviteCodeUseCase(codes, referrals, circleRepo), circleRepo)
        val controller = none<ServiceController>()
        val policy = AlertsPolicy(context, consent, none<DeviceIdManager>(), controller, risk, SignupPhoneStore(context))
        viewModel = ReferralBonusViewModel(context, inviteUseCase, codes, none<AnalyticsTracker>(), policy, consent, risk, controller)
    }

    @Test
    fun inviteLinkComesFromTheReferralCodeAndItsAcceptedInvitesAreCounted() = runBlocking {
        val referrals = standIn.area(ReferralEndpoints::class.java)
        val code = referrals.codeOf(ReferralInviteType.SHARE_SHEET_ID_INSURANCE_INVITE_V1.type, null)
        repeat(2) { referrals.accept(code) }

        assertEquals("https://www.vendorapp.example/r/$code", viewModel.getReferralLink())
        assertEquals(2L, viewModel.acceptedInviteCount)
    }

    @Test
    fun storedCodeStandsInWhileTheServiceIsUnreachable() = runBlocking {
        val link = viewModel.getReferralLink()
        reachable = false
        assertEquals(link, viewModel.getReferralLink())
    }

    @Test
    fun withNoCodeTheDownloadLinkIsShared() = runBlocking {
        reachable = false
        assertEquals("https://download.example", viewModel.getReferralLink())
        assertEquals(0L, viewModel.acceptedInviteCount)
    }

    @Test
    fun inviteFriendsAsksForContactsOnTheScreenAndSharesOnceAllowed() {
        viewModel.initState(null)
        // Never asked: the screen's own contacts dialog, not the rationale.
        runBlocking { viewModel.onInviteFriendsClicked() }
        assertEquals(ReferralBonusViewModel.ReferralEvent.OpenShareSheet, nextEvent())
        // Okay on the dialog asks the system; its answer: allowed.
        runBlocking { viewModel.onContactPermissionResult(true) }
        EventsObservable.post(PermissionRequestReturnedEvent(mapOf(Manifest.permission.READ_CONTACTS to true)))
        assertTrue(nextEvent() is ReferralBonusViewModel.ReferralEvent.InviteFriends)
    }

    private fun nextEvent(): ReferralBonusViewModel.ReferralEvent {
        var event: ReferralBonusViewModel.ReferralEvent? = null
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { event = viewModel.events.first() }
        val deadline = System.currentTimeMillis() + 5_000
        while (event == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        job.cancel()
        return event!!
    }
}
