package app.accounts

import testsupport.FakeAndroidKeyStore
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.deeplink.VelreVanServiceType
import com.dorlalin.core.entity.service.AccountType
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Vault: the 2FA store's backup codes and the countdown to the next code. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TwoFactorStoreImplTest {

    private lateinit var store: TwoFactorStoreImpl

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        store = TwoFactorStoreImpl(ApplicationProvider.getApplicationContext<Context>())
    }

    @Test
    fun backupCodesAreStoredWithTheSecretAndExportedInTwoColumns() {
        val service = VelreVanServiceType("ExampleCo")
        val codes = JSONArray(listOf("11111", "22222", "33333", "44444", "55555"))
        store.importCodes("me@example.com", service, "JBSWY3DPEHPK3PXP", codes, AccountType.PERSONAL)

        val stored = store.getDisplayValue(AccountType.PERSONAL, service, "me@example.com")
        val export = store.getBackupCodesExport(stored)
        // An odd count puts the extra code in the right column.
        assertEquals("11111\n22222\n", export.part1)
        assertEquals("33333\n44444\n55555\n", export.part2)
        assertEquals(listOf("me@example.com"), store.listKeys(service, AccountType.PERSONAL))
    }

    @Test
    fun countdownEndsWhenTheNextThirtySecondStepBegins() {
        val before = System.currentTimeMillis()
        val remaining = store.getLastSyncTime()
        val elapsed = System.currentTimeMillis() - before
        assertTrue(remaining in 1..30_000)
        // before + remaining falls on a step boundary, give or take the time the call took.
        assertTrue(Math.floorMod(-(before + remaining), 30_000L) <= elapsed)
    }
}
