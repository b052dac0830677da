package app.vault.viewmodel

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import app.accounts.TwoFactorStoreImpl
import app.analytics2.AnalyticsTracker
import app.googledrive.GoogleDriveClient
import app.interactor.execute
import app.service.ServiceController
import app.twofa.AuthenticationCodesSection
import app.twofa.refresh.AddTwoFAAccountUseCase
import app.twofa.ui.TwoFaCodeItem
import app.usecase.ArchivedServicesUseCase
import app.usecase.AuthCodesLoadUseCase
import app.usecase.GoogleDrivePermissionUseCase
import app.velrevan.TwoFACodeCard
import com.dorlalin.R
import com.dorlalin.core.entity.googledrive.GoogleDriveSigninResult
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import com.dorlalin.core.entity.two_fa.BackupCodes
import com.dorlalin.core.service.ServiceType
import com.dorlalin.ui.vault.VaultFragment
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet
import standin.messaging.FirebaseMessagingStandIn
import standin.play.PlayStandIns
import testsupport.AppHost
import testsupport.FakeAndroidKeyStore

/** My vault: the stored 2FA accounts are listed with their current code and the seconds it has left. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class VaultViewModelTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun endAppWork() = AppHost.endWork()

    /** HMAC-SHA1 over the step counter, dynamic truncation, 6 digits (RFC 4226/6238). */
    private fun expectedCode(step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("12345678901234567890".toByteArray(), "")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash.last().toInt() and 0xf
        return ((ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1_000_000).toString().padStart(6, '0')
    }

    @Test
    fun storedCodesAreListedWithTheirCountdown() {
        FakeAndroidKeyStore.install()
        val graph = ServiceGraph(TwoFactorStoreImpl(androidx.test.core.app.ApplicationProvider.getApplicationContext()))
        val store = graph.serviceManager.twoFAManager as TwoFactorStoreImpl
        runBlocking {
            AddTwoFAAccountUseCase(store, quiet<GoogleDriveClient>(), quiet<ServiceController>(), quiet<AnalyticsTracker>())
                .execute(AddTwoFAAccountUseCase.AddAccountParams("me@example.com", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ",
                    "manual", "myVault", AccountType.PERSONAL, "ExampleCo", false))
        }
        // Drive not signed in: the vault shows its "connect Google Drive" warning above the codes.
        val drive = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GoogleDriveClient::class.java)) { _, _, _ ->
            GoogleDriveSigninResult(false, null)
        } as GoogleDriveClient
        val viewModel = VaultViewModel(
            AuthCodesLoadUseCase(graph.serviceManager, store), ArchivedServicesUseCase(graph.serviceManager),
            GoogleDrivePermissionUseCase(drive), store, graph.serviceManager, graph.context, drive,
            graph.alertsPolicy, quiet<AnalyticsTracker>(),
        )

        var step: Long
        do {
            step = System.currentTimeMillis() / 30_000
            val state = viewModel.initState(VaultViewModel.Params(null, AccountType.PERSONAL))
            // The codes load on a background dispatcher and come back on the main thread.
            repeat(300) {
                if (state.value.isLoading2FA || state.value.countDownProgress == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
            }
            val codes = state.value.authenticationCodes
            assertEquals(listOf("me@example.com"), codes.map { it.userId })
            if (step == System.currentTimeMillis() / 30_000) {
                assertEquals(expectedCode(step), codes.single().authenticationCodes)
                assertEquals(false, state.value.isLoading2FA)
                assertEquals("google_drive_disconnected", state.value.googleDriveStatus)
                // The countdown shows the whole seconds left in this 30-second window.
                val secondsLeft = 30 - (System.currentTimeMillis() / 1000 % 30).toInt()
                val shown = state.value.countDownProgress!!
                assertTrue("shown $shown, left $secondsLeft", shown in secondsLeft - 1..secondsLeft + 1)
            }
        } while (step != System.currentTimeMillis() / 30_000)
    }

    @Test
    fun aCodeRowsOverflowIconShowsAndOpensTheAccountsSheet() {
        val model = AuthenticationCodesModel("github_ann", ServiceType.GITHUB, R.drawable.default_2fa_icon, "ann", "ann@example.com",
            "JBSWY3DPEHPK3PXP", "123456", listOf(BackupCodes("1111", false)), false, false, false, 0L)
        var selected: String? = null
        compose.setContent { TwoFaCodeItem(model, true, { _, _ -> }, { _, _, name, _, _, _ -> selected = name }, {}) }

        // The row's clickable parts: the copy icon, the transfer button, the overflow icon
        compose.onAllNodes(hasClickAction()).onLast().assertWidthIsEqualTo(24.dp).performClick()
        assertEquals("ann@example.com", selected)
    }

    @Test
    fun theCodeCardsDismissButtonShowsItsLabel() {
        val card = TwoFACodeCard("Code", "Body", "Copy code", "Dismiss", emptyList())
        var dismissed = false
        compose.mainClock.autoAdvance = false
        compose.setContent { AuthenticationCodesSection(model = card, getTwoFARemainingTimeInMillis = { 30_000L },
            onTwoFACountDownCompleteTimer = {}, onCopyClicked = {}, onDoneClicked = { dismissed = true }) }

        compose.onNodeWithText("Dismiss").performClick()
        assertTrue(dismissed)
    }

    @Test
    @Config(application = com.dorlalin.App::class, shadows = [FirebaseMessagingStandIn::class, PlayStandIns.AppUpdate::class, PlayStandIns.Review::class])
    fun anAccountsBackupCodesShowFromItsSheet() {
        AppHost.prepare()
        AppHost.onboarded()
        val host = AppHost.launchHome()
        host.navController.navigate(R.id.fragment_vault)
        AppHost.idle(1000)
        val vault = host.childFragmentManager.fragments.last() as VaultFragment
        // The row's overflow icon: the account's sheet, then its export button
        runBlocking { vault.viewModel.eventChannel.send(VaultViewModel.UiEvent.Show2faBottomSheet(
            false, ServiceType.GITHUB, "ann@example.com", "ann", listOf(BackupCodes("1111", false), BackupCodes("2222", false)))) }
        AppHost.idle(500)
        AppHost.tap(AppHost.context.getString(R.string.dialog_backup_codes_export_button))
        AppHost.idle(500)

        val shown = AppHost.windows().flatMap { AppHost.views(it).toList() }.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf(AppHost.context.getString(R.string.backup_codes_bottom_sheet_title, "ann@example.com"), "1111", "2222")))
    }
}

