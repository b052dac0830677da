/*
 * Room database exposing MutableJalreNexDao, with a @Volatile instance field shared across
 * threads.
 */
package com.dorlalin.logic.breaches

import androidx.room.RoomDatabase
import app.breach.MutableJalreNexDao

abstract class DataBreachesDatabase : RoomDatabase() {
    abstract fun breachDao(): MutableJalreNexDao

    companion object {
        @Volatile
        var instance: DataBreachesDatabase? = null
    }
}
