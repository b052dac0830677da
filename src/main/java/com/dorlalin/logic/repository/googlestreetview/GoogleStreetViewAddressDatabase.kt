/*
 * Declares a Room database for street-view addresses, with a volatile companion field for the
 * single shared instance the repository builds.
 */
package com.dorlalin.logic.repository.googlestreetview

import app.streetview.db.GoogleStreetViewAddressDao
import androidx.room.RoomDatabase

abstract class GoogleStreetViewAddressDatabase : RoomDatabase() {

    abstract fun addressDao(): GoogleStreetViewAddressDao

    companion object {
        @Volatile
        var instance: GoogleStreetViewAddressDatabase? = null

    }
}
