package app.googledrive

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import testsupport.FakeAndroidKeyStore
import app.accounts.TwoFactorStoreImpl
import app.deeplink.VelreVanServiceType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceApp
import com.dorlalin.core.service.ServiceType
import com.dorlalin.core.service.TwoFAServiceTypeMoshiAdapter
import java.io.File
import java.net.URLClassLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scripts.ServiceGraph
import scripts.quiet
import standin.backend.BackendStandIn
import standin.signin.GoogleSignInStandIn

/**
 * The 2FA accounts are backed up to the Drive app data folder (the Drive stand-in, signed in
 * through the sign-in stand-in) and restored from there into an emptied store.
 */
@Config(application = android.app.Application::class, shadows = [GoogleSignInStandIn::class])
@RunWith(RobolectricTestRunner::class)
class GoogleDriveRepositoryImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun sync(store: TwoFactorStoreImpl) = runBlocking {
        val graph = ServiceGraph(store)
        val job = Job()
        GoogleDriveRepositoryImpl(context, graph.analytics, graph.serviceManager.userDataManager, store,
            graph.serviceManager, CoroutineScope(job), quiet()).syncGoogleDrive2FAData()
        job.children.forEach { it.join() }
    }

    @Test
    fun twoFADataBackedUpIsRestoredIntoAnEmptyStore() {
        BackendStandIn.start()
        FakeAndroidKeyStore.install()
        GoogleSignInStandIn.signIn(context, "me@example.com", "https://www.googleapis.com/auth/drive.appdata")
        val store = TwoFactorStoreImpl(context)
        store.importCodes("me@slack.example", ServiceType.SLACK, "JBSWY3DPEHPK3PXP", JSONArray(listOf("11111", "22222")), AccountType.PERSONAL)
        store.saveValue(ServiceType.SLACK, "me@slack.example", "Me at work", AccountType.PERSONAL)
        sync(store)

        // The phone is reset: the 2FA store starts empty and the backup is read back.
        context.getSharedPreferences("account_manager_prefs_v2", Context.MODE_PRIVATE).edit().clear().commit()
        val emptied = TwoFactorStoreImpl(context)
        assertNull(emptied.getSecret(AccountType.PERSONAL, ServiceType.SLACK, "me@slack.example"))
        sync(emptied)

        assertEquals("JBSWY3DPEHPK3PXP", emptied.getSecret(AccountType.PERSONAL, ServiceType.SLACK, "me@slack.example"))
        assertEquals("Me at work", emptied.getStoredValue(AccountType.PERSONAL, ServiceType.SLACK, "me@slack.example"))
        val codes = emptied.getBackupCodesExport(emptied.getDisplayValue(AccountType.PERSONAL, ServiceType.SLACK, "me@slack.example"))
        assertEquals("11111\n" to "22222\n", codes.part1 to codes.part2)
    }

    @Test
    fun universalServiceWhoseNameStartsAKnownTypeIsRestoredUnderItsOwnName() {
        BackendStandIn.start()
        FakeAndroidKeyStore.install()
        GoogleSignInStandIn.signIn(context, "me@example.com", "https://www.googleapis.com/auth/drive.appdata")
        val microsoft = VelreVanServiceType("Microsoft")
        val store = TwoFactorStoreImpl(context)
        store.clearCache(microsoft)
        store.importCodes("me@outlook.example", microsoft, "JBSWY3DPEHPK3PXP", JSONArray(), AccountType.PERSONAL)
        sync(store)

        context.getSharedPreferences("account_manager_prefs_v2", Context.MODE_PRIVATE).edit().clear().commit()
        val emptied = TwoFactorStoreImpl(context)
        sync(emptied)

        assertEquals("JBSWY3DPEHPK3PXP", emptied.getSecret(AccountType.PERSONAL, microsoft, "me@outlook.example"))
    }

    @Test
    fun appsStillNameTheirServiceTypeWhenTheAdapterLoadsServiceTypeFirst() {
        // A loader of its own, so the adapter's decoding is the first use of ServiceType and of ServiceApp.
        val loader = URLClassLoader(System.getProperty("java.class.path").split(File.pathSeparator)
            .map { File(it).toURI().toURL() }.toTypedArray(), ClassLoader.getPlatformClassLoader())
        val adapter = loader.loadClass(TwoFAServiceTypeMoshiAdapter::class.java.name)
        val google = adapter.getMethod("fromJson", String::class.java)
            .invoke(adapter.getDeclaredConstructor().newInstance(), "Google")
        val gmail = loader.loadClass(ServiceApp::class.java.name).getField("GMAIL").get(null)
        assertSame(google, gmail.javaClass.getMethod("getServiceType").invoke(gmail))
    }
}
