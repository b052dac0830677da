package app.usecase.insurance

import account.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AnalyticsTracker
import app.injection.ConsentStore
import app.interactor.UseCase
import app.remote.api.InsuranceEntitlementService
import app.riskstate.IdInsurancePrefs
import app.riskstate.SharedInsuranceState
import app.usecase.PreFilledInsuranceUseCase
import com.dorlalin.billing.network.InsuranceEntitlementMoshiAdapter
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.soltaVel.InsuranceStatus
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn

/**
 * ID insurance enrolment through EnrollInsuranceUseCase, UpdateIdInsuranceLevelUseCase and
 * PreFilledInsuranceUseCase over the ID insurance preferences; the entitlement backend is the
 * backend stand-in, which keeps enrolments by email digest and refuses an incomplete form.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class EnrollInsuranceUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = IdInsurancePrefs(context.getSharedPreferences("risk", Context.MODE_PRIVATE))
    // Started first: OkHttp reads the proxy setting when its client is built. Built as
    // ApiServiceProvider's branch 7 builds it.
    private val backend = BackendStandIn.start().let {
        Retrofit.Builder().baseUrl("https://www.vendorapp.example/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(InsuranceEntitlementMoshiAdapter()).build()))
            .build().create(InsuranceEntitlementService::class.java)
    }

    private val accountManager = AccountManager(context.also { testsupport.FakeAndroidKeyStore.install() })
    private val state = SharedInsuranceState(context.getSharedPreferences("secure", Context.MODE_PRIVATE), prefs)
    private val prefill = PreFilledInsuranceUseCase(accountManager, state, prefs, context.getSharedPreferences("app", Context.MODE_PRIVATE))
    private val analytics = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker
    private val level = UpdateIdInsuranceLevelUseCase(analytics, state, backend, prefill, object : ConsentStore {
        override fun isAllowed(feature: app.feature.Feature?) = true
        override fun setAllowed(feature: app.feature.Feature?, allowed: Boolean?) {}
    })
    private val enroll = EnrollInsuranceUseCase(backend, accountManager, level, prefs)

    @Test
    fun enrolmentIsKeptAndPrefillsTheFormsAndItsEntitlement() = runBlocking {
        assertEquals(Result.Success(Unit, 200), enroll.run(EnrollInsuranceUseCase.Params("Ann", "Lee", "ann@mail.example")))
        // The entitlement fetched after enrolment is what the insurance state now reads
        assertEquals(InsuranceStatus.ACTIVE, state.getInsuranceStatus())

        val data = prefill.run(UseCase.None())!!
        assertEquals(listOf("Ann", "Lee", "ann@mail.example"), listOf(data.firstName, data.lastName, data.email))
        // With no email given, the entitlement is looked up for the prefilled one.
        assertEquals(InsuranceStatus.ACTIVE, level.run(null)?.status)
    }

    @Test
    fun enrolmentFromTheNameFormToTheCertificate() = runBlocking {
        enroll.run(EnrollInsuranceUseCase.Params("Ann", "Lee", "ann@mail.example"))
        // Coming back to the form, the first-name step starts from the enrolled name.
        val firstName = app.identity2.IDInsuranceFirstNameViewModel(context, prefs, accountManager)
        assertEquals("Ann", firstName.initState(null).value.model!!.firstNameInputItem!!.text)

        val certificate = app.identity2.IDInsuranceCertificateViewModel(context, analytics, state)
        val model = certificate.initState(app.identity2.IDInsuranceCertificateViewModel.Args(false, "home")).value.model!!
        assertEquals(context.getString(com.dorlalin.R.string.id_insurance_covered, state.getLabel()), model.subtitle)
        assertEquals(com.dorlalin.R.drawable.insurance_subscribed, model.headerIcon)
    }

    @Test
    fun refusedEnrolmentKeepsNothing() = runBlocking {
        val result = enroll.run(EnrollInsuranceUseCase.Params("Bo", "", "bo@abroad.example"))
        assertEquals(400, (result as Result.Failure).code)
        assertNull(prefill.run(UseCase.None())!!.email)
        assertNull(level.run("bo@abroad.example"))
    }
}
