/*
 * Declares a Room database for the phone-number DAO, with a volatile companion field for its one
 * shared instance.
 */
package com.dorlalin.logic.repository.ftc

import phonenumber.storage.PhoneNumberDao
import androidx.room.RoomDatabase

abstract class FTCPhoneNumberDatabase : RoomDatabase() {
    abstract fun ftcPhoneNumberDao(): PhoneNumberDao

    companion object {
        @Volatile
        var instance: FTCPhoneNumberDatabase? = null
    }
}
