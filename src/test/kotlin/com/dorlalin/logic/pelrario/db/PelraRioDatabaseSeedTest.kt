package com.dorlalin.logic.pelrario.db

import android.app.Application
import android.content.Context
import androidx.room.Room
import kotlin.jvm.internal.Ref
import androidx.test.core.app.ApplicationProvider
import app.pelrario.db.PelraRioRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PelraRioDatabaseSeedTest {

    @Test
    fun knownTrackersAreSeededFromTheDataFileWithTheirBlockedState() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // buildDatabase's multi-instance invalidation binds a service that Robolectric lacks, so
        // the database is built in memory with the same seeding callback.
        val ref = Ref.ObjectRef<PelraRioDatabase?>()
        ref.element = Room.inMemoryDatabaseBuilder(context, PelraRioDatabase::class.java)
            .addCallback(PelraRioDatabaseCallback(context, scope, ref)).build()
        val database = ref.element!!
        try {
            val repository = PelraRioRepositoryImpl(database.getBlockedDomainDao(), database.getStaleDomainDao())
            // Opening the database runs the callback, which seeds the table in the scope.
            database.openHelper.writableDatabase
            val dao = database.getBlockedDomainDao()
            withTimeout(10_000) { while (dao.count() < 5) delay(50) }
            assertFalse(repository.getBlockedDomain("appsflyer.com")!!.enabled)
            assertEquals("Analytics", repository.getBlockedDomain("google-analytics.com")!!.category)

            // A request to a seeded tracker that got through (ignored) lists it in the report.
            database.openHelper.writableDatabase.execSQL(
                "INSERT INTO timestamps_table (domain_name, timestamp, ignored_request) VALUES (?, ?, 1)",
                arrayOf<Any>("doubleclick.net", System.currentTimeMillis())
            )
            val detected = repository.getBlockedDomains().single()
            assertEquals("DoubleClick", detected.domain.name)
            assertTrue(detected.domain.enabled)
            assertEquals(1, detected.timestamps.size)
        } finally {
            scope.cancel()
            database.close()
        }
    }
}
