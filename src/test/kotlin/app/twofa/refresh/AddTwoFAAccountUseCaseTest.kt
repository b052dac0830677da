package app.twofa.refresh

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.accounts.FakeAndroidKeyStore
import app.accounts.TwoFactorStoreImpl
import app.analytics2.AnalyticsTracker
import app.googledrive.GoogleDriveClient
import app.service.ServiceController
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.AccountType
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J31: a 2FA secret entered by hand is stored and gives the RFC 6238 code of the current 30 s step. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AddTwoFAAccountUseCaseTest {

    private lateinit var store: TwoFactorStoreImpl
    private lateinit var useCase: AddTwoFAAccountUseCase

    // "12345678901234567890", the RFC 6238 test key, in Base32.
    private val secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"

    private inline fun <reified T> noOp(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) false else null } as T

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        store = TwoFactorStoreImpl(ApplicationProvider.getApplicationContext<Context>())
        useCase = AddTwoFAAccountUseCase(store, noOp<GoogleDriveClient>(), noOp<ServiceController>(), noOp<AnalyticsTracker>())
    }

    private fun params(secret: String, override: Boolean = false) = AddTwoFAAccountUseCase.AddAccountParams(
        "me@example.com", secret, "manual", "myVault", AccountType.PERSONAL, "ExampleCo", override
    )

    /** HMAC-SHA1 over the step counter, dynamic truncation, 6 digits (RFC 4226/6238). */
    private fun expectedCode(step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("12345678901234567890".toByteArray(), "")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash.last().toInt() and 0xf
        val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return (binary % 1_000_000).toString().padStart(6, '0')
    }

    @Test
    fun secretEnteredByHandGivesTheCodeOfTheCurrentStep() = runBlocking {
        val result = useCase.run(params(secret))
        assertTrue(result is Result.Success)
        val serviceType = (result as Result.Success).value.serviceType
        assertEquals("ExampleCo", serviceType.type)
        val stored = store.getSecret(AccountType.PERSONAL, serviceType, "me@example.com")
        assertEquals(secret, stored)

        var code: String?
        var step: Long
        do {
            step = System.currentTimeMillis() / 30_000
            code = store.normalizeKey(stored!!)
        } while (step != System.currentTimeMillis() / 30_000)
        assertEquals(expectedCode(step), code)
    }

    @Test
    fun wrongSecretIsRefusedAndNothingIsStored() = runBlocking {
        val result = useCase.run(params("not a base32 key!"))
        assertEquals("Invalid Key", (result as Result.Failure).message)
        assertTrue(store.getEntries().isEmpty())
    }

    @Test
    fun sameAccountTwiceAsksToOverride() = runBlocking {
        useCase.run(params(secret))
        val again = useCase.run(params("JBSWY3DPEHPK3PXP"))
        assertEquals("Account Already Exists", (again as Result.Failure).message)
        assertTrue(useCase.run(params("JBSWY3DPEHPK3PXP", override = true)) is Result.Success)
    }
}
