/*
 * Declares a Room database that exposes one DAO, plus a volatile shared instance slot that callers
 * fill and read across threads.
 */
package com.dorlalin.circle.db.circle

import androidx.room.RoomDatabase
import app.circle.db.CircleDao

abstract class CircleDatabase : RoomDatabase() {
    abstract fun getDao(): CircleDao

    companion object {
        @Volatile
        var instance: CircleDatabase? = null
    }
}
