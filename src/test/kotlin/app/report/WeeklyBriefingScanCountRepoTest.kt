package app.report

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlalin.logic.data.WeeklyBriefingScanCountDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Scans are counted per week, in one row keyed by the week's Monday.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class WeeklyBriefingScanCountRepoTest {

    private lateinit var database: WeeklyBriefingScanCountDatabase
    private lateinit var repo: WeeklyBriefingScanCountRepo

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        database = Room.inMemoryDatabaseBuilder(context, WeeklyBriefingScanCountDatabase::class.java)
            .allowMainThreadQueries().build()
        repo = WeeklyBriefingScanCountRepo(database.scanCountDao(), database.briefingDao())
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun scansOfThisWeekAddUpInOneRowFromZero() = runBlocking {
        assertEquals(0, repo.getThisWeeksDataLeakScanCount().count)
        repo.incrementDataLeakScanCount()
        repo.incrementDataLeakScanCount()
        assertEquals(2, repo.getThisWeeksDataLeakScanCount().count)
        assertEquals(0, repo.getThisWeeksWifiScanCount().count)
    }
}
