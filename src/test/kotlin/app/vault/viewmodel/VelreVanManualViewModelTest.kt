package app.vault.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import testsupport.FakeAndroidKeyStore
import app.accounts.TwoFactorStoreImpl
import app.analytics2.AnalyticsTracker
import app.googledrive.GoogleDriveClient
import app.service.ServiceController
import app.twofa.refresh.AddTwoFAAccountUseCase
import com.dorlalin.core.entity.service.AccountType
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Manual entry: a 2FA secret typed by hand is saved and gives the RFC 6238 code of the current step. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class VelreVanManualViewModelTest {

    private lateinit var store: TwoFactorStoreImpl
    private lateinit var viewModel: VelreVanManualViewModel

    // "12345678901234567890", the RFC 6238 test key, in Base32.
    private val secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        store = TwoFactorStoreImpl(context)
        val useCase = AddTwoFAAccountUseCase(store, noOp<GoogleDriveClient>(), noOp<ServiceController>(), noOp<AnalyticsTracker>())
        viewModel = VelreVanManualViewModel(context, useCase, noOp<AnalyticsTracker>(), store)
        viewModel.initState(VelreVanManualViewModel.Args("code2FAType", "me@example.com", null, AccountType.PERSONAL, "myVault"))
    }

    /** HMAC-SHA1 over the step counter, dynamic truncation, 6 digits (RFC 4226/6238). */
    private fun expectedCode(step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("12345678901234567890".toByteArray(), "")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash.last().toInt() and 0xf
        return ((ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1_000_000).toString().padStart(6, '0')
    }

    @Test
    fun secretEnteredByHandGivesTheCodeOfTheCurrentStep() = runBlocking {
        viewModel.saveAccount("me@example.com", secret, "ExampleCo", false)
        val event = viewModel.eventFlow.first() as VelreVanManualViewModel.UiEvent.ShowActivatedScreen
        assertEquals("ExampleCo", event.account)

        val stored = store.getSecret(AccountType.PERSONAL, event.serviceType, "me@example.com")!!
        var step: Long
        var code: String?
        do {
            step = System.currentTimeMillis() / 30_000
            code = store.normalizeKey(stored)
        } while (step != System.currentTimeMillis() / 30_000)
        assertEquals(expectedCode(step), code)
    }

    @Test
    fun wrongSecretIsRefusedWithAnErrorAndNothingIsStored() = runBlocking {
        viewModel.saveAccount("me@example.com", "not a base32 key!", "ExampleCo", false)
        assertTrue(viewModel.eventFlow.first() is VelreVanManualViewModel.UiEvent.ShowErrorDialog)
        assertTrue(store.getEntries().isEmpty())
    }

    @Test
    fun sameAccountAgainAsksToOverrideAndTheConfirmationReplacesIt() = runBlocking {
        viewModel.saveAccount("me@example.com", secret, "ExampleCo", false)
        viewModel.eventFlow.first()
        viewModel.saveAccount("me@example.com", "JBSWY3DPEHPK3PXP", "ExampleCo", false)
        val ask = viewModel.eventFlow.first() as VelreVanManualViewModel.UiEvent.ShowOverrideConfirmationDialog
        viewModel.overrideAccount(ask.account, ask.secret, "ExampleCo")
        val event = viewModel.eventFlow.first() as VelreVanManualViewModel.UiEvent.ShowActivatedScreen
        assertEquals("JBSWY3DPEHPK3PXP", store.getSecret(AccountType.PERSONAL, event.serviceType, "me@example.com"))
    }

    @Test
    fun nicknameMustBeUniqueAndUseAllowedCharacters() {
        viewModel.initState(VelreVanManualViewModel.Args("account2FAType", null, null, AccountType.PERSONAL, "myVault"))
        assertFalse(viewModel.validateNickname("my work"))
        assertTrue(viewModel.validateNickname("work.mail"))
    }
}
