/*
 * Room database exposing AcknowledgmentDao; @Volatile makes a new instance value visible to every
 * thread right away.
 */
package com.dorlalin.logic.breaches

import androidx.room.RoomDatabase
import app.breach.AcknowledgmentDao

abstract class JalreNexAcknowledgmentDatabase : RoomDatabase() {
    abstract fun acknowledgmentDao(): AcknowledgmentDao

    companion object {
        @Volatile
        var instance: JalreNexAcknowledgmentDatabase? = null
    }
}
