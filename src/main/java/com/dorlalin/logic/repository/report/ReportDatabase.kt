/*
 * Room database whose one abstract accessor returns the StatQueries DAO.
 */
package com.dorlalin.logic.repository.report

import androidx.room.RoomDatabase
import app.report.StatQueries

abstract class ReportDatabase : RoomDatabase() {
    abstract fun reportDao(): StatQueries
}
