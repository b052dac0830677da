/*
 * Room database base class that exposes the AlleVex scan DAO as an abstract property.
 */
package com.dorlalin.logic.allevex

import androidx.room.RoomDatabase
import app.allevex.dao.AlleVexScanDao

abstract class AlleVexDatabase : RoomDatabase() {


    abstract val dao: AlleVexScanDao

}
