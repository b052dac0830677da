package ftc.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.analytics2.AnalyticsTracker
import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber
import com.dorlalin.logic.repository.ftc.FTCPhoneNumberDatabase
import com.dorlalin.logic.repository.ftc.SignupPhoneStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Managing the Do Not Call numbers: the registered numbers are listed newest first from the
 * ftcRegisteredPhoneNumbers database, and a number whose removal is confirmed leaves the list.
 */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ManageNumbersViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, FTCPhoneNumberDatabase::class.java)
        .allowMainThreadQueries().build()

    // The store keeps the pending number in encrypted preferences, which need the AndroidKeyStore
    // that Robolectric lacks; these tests only read its database, so the store is allocated without
    // its constructor and given the in-memory database.
    private val store = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        .apply { isAccessible = true }.get(null).let { unsafe ->
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, SignupPhoneStore::class.java) as SignupPhoneStore
        }.also { s -> SignupPhoneStore::class.java.getDeclaredField("database").apply { isAccessible = true }.set(s, database) }

    private val analytics = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker

    @Test
    fun registeredNumbersAreListedAndAConfirmedOneIsRemoved() {
        runBlocking {
            database.ftcPhoneNumberDao().insert(MutableFTCPhoneNumber(phoneNumber = "+12025550123", dateAdded = 1_000))
            database.ftcPhoneNumberDao().insert(MutableFTCPhoneNumber(phoneNumber = "+12025550188", dateAdded = 2_000))
        }
        val vm = ManageNumbersViewModel(context, analytics, store)
        val state = vm.initState(ManageNumbersViewModel.Args("home", false))
        val deadline = System.currentTimeMillis() + 5_000
        while (state.value.model == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val listed = state.value.model!!.phoneNumbers
        assertEquals(listOf("+12025550188", "+12025550123"), listed.map { it.ftcPhoneNumber.phoneNumber })

        runBlocking { vm.onNumberDeletionConfirmed(listed.first()) }
        assertEquals(listOf("+12025550123"), state.value.model!!.phoneNumbers.map { it.ftcPhoneNumber.phoneNumber })
        assertEquals(1, runBlocking { database.ftcPhoneNumberDao().getAll() }.size)
    }
}
