package app.circle.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.networking.entities.CircleType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The DAO needs no app: a plain Application stands in for com.dorlalin.App.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CircleDaoTest {

    private lateinit var database: CircleDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        database = Room.inMemoryDatabaseBuilder(context, CircleDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() = database.close()

    private fun store(id: String, type: String, members: String, user: String, name: String?) =
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO circle (id, type, members, user, name) VALUES (?, ?, ?, ?, ?)",
            arrayOf(id, type, members, user, name)
        )

    @Test
    fun getAllReadsCirclesWithTheirMembersAndUser() {
        store(
            "c1", "team",
            """[{"id":"m1","name":"Ann","createdAt":"2024-01-02"},{"id":"m2","createdAt":"2024-02-03"}]""",
            """{"id":"u1","name":"Bob","createdAt":"2023-12-31"}""",
            "Work"
        )

        val circle = database.getDao().getAll().single()

        assertEquals("c1", circle.id)
        assertEquals(CircleType.TEAM, circle.type)
        assertEquals(listOf("m1", "m2"), circle.members.map { it.id })
        assertNull(circle.members[1].name)
        assertEquals("Bob", circle.user.name)
        assertEquals("Work", circle.name)
    }

    @Test
    fun unknownTypeFallsBackToFamilyAndUserWithoutNameReadsNull() {
        store("c2", "club", "[]", """{"id":"u2","createdAt":"2024-05-06"}""", null)

        val circle = database.getDao().getAll().single()

        assertEquals(CircleType.FAMILY, circle.type)
        assertNull(circle.user.name)
        assertNull(circle.name)
    }
}
