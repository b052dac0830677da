package com.dorlalin.logic.repository.ftc

import phonenumber.storage.PhoneNumberDao
import z4.q_2

abstract class FTCPhoneNumberDatabase : q_2() {
    abstract fun phoneNumberDao(): PhoneNumberDao

    companion object {
        /**
         * Volatile so the double-checked creation never hands out a stale null.
         */
        @Volatile
        var instance: FTCPhoneNumberDatabase? = null
    }
}
