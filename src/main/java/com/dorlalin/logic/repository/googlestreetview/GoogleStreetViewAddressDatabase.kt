package com.dorlalin.logic.repository.googlestreetview

import app.streetview.db.GoogleStreetViewAddressDao
import z4.q_2

abstract class GoogleStreetViewAddressDatabase : q_2() {

    abstract fun addressDao(): GoogleStreetViewAddressDao

    companion object {
        /**
         * Volatile so the double-checked creation never hands out a stale null.
         */
        @Volatile
        var instance: GoogleStreetViewAddressDatabase? = null

    }
}
