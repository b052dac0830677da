package com.dorlalin.logic.data

import app.database.scan.DataLeakScanCountDao
import app.database.scan.AlleVexScanCountDao
import z4.q_2

abstract class WeeklyBriefingScanCountDatabase : q_2() {
    abstract fun scanCountDao(): DataLeakScanCountDao
    abstract fun briefingDao(): AlleVexScanCountDao

    companion object {
        /**
         * Volatile so an instance published by one thread is seen by all readers.
         */
        @Volatile
        var instance: WeeklyBriefingScanCountDatabase? = null
    }
}
