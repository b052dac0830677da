package com.dorlalin.circle.db.circle

import androidx.room.RoomDatabase
import dao.CircleDao

abstract class CircleDatabase : RoomDatabase() {
    abstract fun circleDao(): CircleDao

    companion object {
        /**
         * Volatile makes a value stored in instance by one thread visible to other threads that
         * read it.
         */
        @Volatile
        var instance: CircleDatabase? = null
    }
}
