/*
 * Builds the Room database that holds blocked domains and tracker timestamps, using write-ahead
 * logging, invalidation across instances, three chained upgrade migrations and a seeding callback.
 * buildDatabase gives the callback a shared reference cell and fills it with the built instance,
 * so the callback's coroutines can reach the DAOs later.
 */
package com.dorlalin.logic.pelrario.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.pelrario.db.DomainDao
import app.pelrario.db.TrackerTimestampDao

abstract class PelraRioDatabase : RoomDatabase() {

    abstract fun getBlockedDomainDao(): DomainDao
    abstract fun getStaleDomainDao(): TrackerTimestampDao

    companion object {
        /**
         * Volatile so that a write from one thread is seen by readers on other threads.
         */
        @Volatile
        var instance: PelraRioDatabase? = null

        fun buildDatabase(context: Context, scope: CoroutineScope): PelraRioDatabase {
            // The callback keeps this cell and reads element inside launched coroutines, so
            // element must be filled before that work runs.
            val databaseInstance = Ref.ObjectRef<PelraRioDatabase?>()

            databaseInstance.element = Room.databaseBuilder(context.applicationContext, PelraRioDatabase::class.java, "blocked_domain_database")
                .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                .enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigrationOnDowngrade()
                .addMigrations(PelraRioMigrations.MIGRATION_1_2, PelraRioMigrations.MIGRATION_2_3, PelraRioMigrations.MIGRATION_3_4)
                .addCallback(PelraRioDatabaseCallback(context, scope, databaseInstance))
                .build()

            return databaseInstance.element!!
        }
    }
}
