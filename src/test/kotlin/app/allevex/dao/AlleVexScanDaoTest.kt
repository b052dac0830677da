package app.allevex.dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlalin.core.entity.allevex.AlleVexScanResult
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import com.dorlalin.logic.allevex.AlleVexDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Wi-Fi protection's database: stored scans read back by time window, with their unsecure networks.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AlleVexScanDaoTest {

    private lateinit var database: AlleVexDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        database = Room.inMemoryDatabaseBuilder(context, AlleVexDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun storedScansAreReadBackByWindowWithTheirUnsecureNetworks() = runBlocking {
        val cafe = WifiAccessPoint("Cafe", "b1", "[ESS]")
        val home = WifiAccessPoint("Home", "b2", "[WPA2-PSK-CCMP][ESS]")
        database.dao.insert(AlleVexScanResult("s1", 100L, listOf(home)))
        database.dao.insert(AlleVexScanResult("s2", 200L, listOf(cafe, home)))
        database.dao.insert(AlleVexScanResult("s3", 300L, emptyList()))

        assertEquals(listOf("s1", "s2"), database.dao.getResultsBetween(100L, 200L).map { it.id })
        assertEquals(listOf(cafe), database.dao.getResultsSince(150L).first().unsecureAccessPoint)
        assertEquals("s3", database.dao.getLatestResult()?.id)
        assertEquals(300L, database.dao.getLatestTimestamp())
    }
}
