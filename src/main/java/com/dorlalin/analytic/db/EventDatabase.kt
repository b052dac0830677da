/*
 * Abstract Room database exposing one accessor, which returns an EventDao.
 */
package com.dorlalin.analytic.db

import androidx.room.RoomDatabase
import app.events.EventDao

abstract class EventDatabase : RoomDatabase() {
    abstract fun getEventDao(): EventDao
}
