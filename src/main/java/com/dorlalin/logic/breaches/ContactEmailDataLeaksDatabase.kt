/*
 * Room database exposing EmailDataLeakDao; @Volatile makes each write to instance visible to other
 * threads at once.
 */
package com.dorlalin.logic.breaches

import androidx.room.RoomDatabase
import app.breach.EmailDataLeakDao

abstract class ContactEmailDataLeaksDatabase : RoomDatabase() {
    abstract fun contactEmailDao(): EmailDataLeakDao

    companion object {
        @Volatile
        var instance: ContactEmailDataLeaksDatabase? = null
    }
}
