/*
 * Declares a Room database that exposes two scan-count DAOs. Its volatile companion slot holds one
 * shared instance, which callers fill.
 */
package com.dorlalin.logic.data

import app.database.scan.DataLeakScanCountDao
import app.database.scan.AlleVexScanCountDao
import androidx.room.RoomDatabase

abstract class WeeklyBriefingScanCountDatabase : RoomDatabase() {
    abstract fun scanCountDao(): DataLeakScanCountDao
    abstract fun briefingDao(): AlleVexScanCountDao

    companion object {
        @Volatile
        var instance: WeeklyBriefingScanCountDatabase? = null
    }
}
