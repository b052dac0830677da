package app.viewmodel2

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.room.Room
import app.accounts.TwoFactorStoreImpl
import app.analytics.SharedPreferencesDeviceIdRepository
import app.analytics2.AnalyticsTracker
import app.breach.DataBreachesRepository
import app.injection.FlaggerImpl
import app.interactor.execute
import app.service.ServiceController
import app.googledrive.GoogleDriveClient
import app.tornerel.JalreNexStartupOperationsUseCase
import app.tornerel.SyncDataBreachesUseCase
import app.twofa.refresh.AddTwoFAAccountUseCase
import app.usecase.ArchivedServicesUseCase
import app.usecase.AuthCodesLoadUseCase
import app.viewmodel2.MainViewModel.MainEvent
import app.windowsize.WindowSizeInfoProvider
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.logic.breaches.DataBreachesDatabase
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet
import testsupport.FakeAndroidKeyStore

/** The start screen's routing through MainViewModel as AppComponentImpl builds it. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val context: Context = androidx.test.core.app.ApplicationProvider.getApplicationContext()
    private val twoFA = FakeAndroidKeyStore.install().let { TwoFactorStoreImpl(context) }
    private val graph = ServiceGraph(twoFA)
    private val flagger = FlaggerImpl(SharedPreferencesDeviceIdRepository(graph.prefs, context),
        context.getSharedPreferences("flagger_prefs", Context.MODE_PRIVATE), context, quiet())
    private val breaches = DataBreachesRepository(context,
        Room.inMemoryDatabaseBuilder(context, DataBreachesDatabase::class.java).allowMainThreadQueries().build(),
        Room.inMemoryDatabaseBuilder(context, JalreNexAcknowledgmentDatabase::class.java).allowMainThreadQueries().build(), graph.scope)

    /** Classes the routing never calls (the booster trigger, the risk answers), without their own graph. */
    private inline fun <reified T> untouched(): T = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.let { (it.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T }

    private val viewModel = MainViewModelFactory(
        Provider { graph.userSettings }, Provider { quiet<app.zalneto.repository.ZalneToRepository>() },
        Provider { quiet<app.report.ReportRepository>() }, Provider { flagger }, Provider { graph.analytics },
        Provider { graph.alertsPolicy }, Provider { untouched<app.usecase.BoosterIntentUseCase>() },
        WindowSizeInfoProvider(), Provider { BiometricManager.from(context) },
        Provider { context.getSystemService(KeyguardManager::class.java) },
        Provider { untouched<app.riskfactor.RiskModelPreferences>() },
        Provider { JalreNexStartupOperationsUseCase(breaches, graph.serviceManager, SyncDataBreachesUseCase(graph.serviceManager, quiet())) },
        Provider { AuthCodesLoadUseCase(graph.serviceManager, twoFA) }, Provider { ArchivedServicesUseCase(graph.serviceManager) },
    ).get() as MainViewModel
    private val events = mutableListOf<MainEvent>().also { list -> graph.scope.launch { viewModel.events.collect { list += it } } }

    /** The event the next run of the routing sends (MainFragment asks for the view state on each resume). */
    private fun route(run: () -> Unit = { viewModel.viewState(Intent()) }): MainEvent {
        val before = events.size
        run()
        repeat(300) { if (events.size == before) graph.idle() }
        return events.getOrNull(before) ?: throw AssertionError("no event")
    }

    @Test
    fun aFreshInstallOpensTheOnboardingAndAFinishedOneHomeOrTheSunsetToTheVault() {
        assertEquals(MainEvent.Jumbo5OnboardingScreen(), route())

        // The onboarding pages end: the survey goes on (hear of us).
        graph.userSettings.setShowOnboarding(true)
        assertEquals(MainEvent.OnboardingScreen, route())

        graph.userSettings.finishOnboarding(false)
        assertEquals(MainEvent.ShowSetupBiometrics, route())

        runBlocking {
            AddTwoFAAccountUseCase(twoFA, quiet<GoogleDriveClient>(), quiet<ServiceController>(), quiet<AnalyticsTracker>())
                .execute(AddTwoFAAccountUseCase.AddAccountParams("me@example.com", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ",
                    "manual", "myVault", AccountType.PERSONAL, "ExampleCo", false))
        }
        assertEquals(MainEvent.SunsetScreen(has2FAVault = true, hasArchiveVault = false, hasInsurance = false, screenCount = 2), route())
    }

    @Test
    fun theLockOpensWhenItIsOnAndDueAndAnUnlockGoesOnToHome() {
        graph.userSettings.finishOnboarding(false)
        // The settings' biometrics switch, after its prompt succeeded a while ago.
        graph.userSettings.setAnalytics(true)
        graph.userSettings.setSyncInterval(System.currentTimeMillis() - 60_000)
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setAuthenticatorType(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        assertEquals(MainEvent.ShowBiometricUnlock, route())

        assertEquals(MainEvent.ShowSetupBiometrics, route { viewModel.onBiometricsUnlocked(Intent()) })
    }
}
