package app.referral

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.alerts.AlertsPolicy
import app.analytics.DeviceIdManager
import app.analytics2.AnalyticsTracker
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
import com.dorlalin.core.entity.subscription.ReferralInviteCode
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import telemetry.Telemetry
import testsupport.FakeAndroidKeyStore
import java.io.IOException

/**
 * The referral bonus screen's invite link and accepted-invite count, through the referral code use
 * cases and the code store in app_prefs_v2; the referral backend is a small in-test service.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ReferralBonusViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var reachable = true
    private val referrals = object : WithJumboService {
        override suspend fun getReferralInviteCode(type: String, circleId: String?): Response<ReferralInviteCode> {
            if (!reachable) throw IOException("offline")
            return if (type.contains("idInsuranceInvite")) Response.success(ReferralInviteCode("ABC", 2, "https://www.app-host.example/r/ABC"))
            else Response.error(404, "".toResponseBody(null))
        }
    }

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
        assertEquals("https://www.app-host.example/r/ABC", viewModel.getReferralLink())
        assertEquals(2L, viewModel.acceptedInviteCount)
    }

    @Test
    fun storedCodeStandsInWhileTheServiceIsUnreachable() = runBlocking {
        viewModel.getReferralLink()
        reachable = false
        assertEquals("https://www.app-host.example/r/ABC", viewModel.getReferralLink())
    }

    @Test
    fun withNoCodeTheDownloadLinkIsShared() = runBlocking {
        reachable = false
        assertEquals("https://download.example", viewModel.getReferralLink())
        assertEquals(0L, viewModel.acceptedInviteCount)
    }
}
