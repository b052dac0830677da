package app.events

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlalin.analytic.db.EventDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Analytics events are stored in event_table until the analytics worker has sent them. */
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class EventRepositoryTest {

    private lateinit var database: EventDatabase
    private lateinit var repository: EventRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        database = Room.inMemoryDatabaseBuilder(context, EventDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repository = EventRepository(database.getEventDao())
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun insertedEventsAreStoredAsJsonOldestFirst() {
        val first = AnalyticsEvent.values()[0]
        val second = AnalyticsEvent.values()[1]
        repository.insert(first, mapOf("source" to "home"), true)
        repository.insert(second, emptyMap<String, Any>(), false)

        val stored = repository.events
        assertEquals(2, stored.size)
        assertTrue(stored[0].timestamp < stored[1].timestamp)
        val json = JSONObject(stored[0].event)
        assertEquals(first.type, json.getString("type"))
        assertEquals(stored[0].timestamp, json.getLong("timestamp"))
        assertTrue(json.getBoolean("isUrgent"))
        assertEquals("home", json.getJSONObject("properties").getString("source"))
        assertEquals(second.type, JSONObject(stored[1].event).getString("type"))
    }

    @Test
    fun eventsInsertedInTheSameMillisecondAreAllKeptAndSentOnesCanBeDeleted() {
        val event = AnalyticsEvent.values()[0]
        repeat(5) { repository.insert(event, emptyMap<String, Any>(), false) }
        val stored = repository.events
        assertEquals(5, stored.size)

        repository.delete(stored.take(3))
        assertEquals(stored.drop(3).map { it.timestamp }, repository.events.map { it.timestamp })

        repository.deleteAll()
        assertTrue(repository.events.isEmpty())
    }
}
