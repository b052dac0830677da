/*
 * Seeds the domain table from a bundled JSON list of trackers when the database is created. On
 * every open it either reseeds an empty table or deletes old tracker timestamps. Both hooks launch
 * coroutines on the given scope and reach the database through the reference cell that
 * PelraRioDatabase.buildDatabase fills, so their work runs after the hook itself has returned.
 */
package com.dorlalin.logic.pelrario.db

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorlalin.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.pelrario.db.Domain

class PelraRioDatabaseCallback(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dbRef: Ref.ObjectRef<PelraRioDatabase?>
) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        scope.launch {
            val domainDao = dbRef.element!!.getBlockedDomainDao()
            val jsonData = context.resources.openRawResource(R.raw.known_trackers_data)
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }

            val moshi = Moshi.Builder().build()
            val type = Types.newParameterizedType(List::class.java, Tracker::class.java)
            val adapter = moshi.adapter<List<Tracker>>(type)
            // If the JSON decodes to null, the empty list means no rows are inserted.
            val listOfObjects = adapter.fromJson(jsonData) ?: mutableListOf()

            for (tracker in listOfObjects) {
                // Only the value 1 counts as blocked; 0, 2 or any other number gives false.
                val blocked = tracker.blocked == 1
                val entity = Domain(tracker.domain, tracker.name, blocked, tracker.category)

                domainDao.insertDomain(entity)
            }
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        scope.launch {
            val domainDao = dbRef.element!!.getBlockedDomainDao()
            // an empty domain table is seeded again, otherwise timestamps older than 12 days are dropped
            if (domainDao.count() == 0) {
                // Calling onCreate starts a second coroutine that does the seeding, so this branch
                // returns before the rows are inserted.
                onCreate(db)
            } else {
                val calendar = Calendar.getInstance()
                // The cutoff is now minus 12 days, so an open at day 20 of the year removes
                // timestamps from before day 8.
                calendar.add(Calendar.DAY_OF_YEAR, -12)

                dbRef.element!!.getStaleDomainDao().deleteTimestampsBefore(calendar.timeInMillis)
            }
        }
    }
}
