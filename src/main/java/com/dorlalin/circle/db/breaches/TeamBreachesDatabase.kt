package com.dorlalin.circle.db.breaches

import androidx.room.RoomDatabase

/**
 * Room database exposing the team breaches DAO, with a file name constant and a volatile shared
 * instance slot.
 */
abstract class TeamBreachesDatabase : RoomDatabase() {
    companion object {
        const val DB_NAME = "team_breaches_db"

        @Volatile
        var instance: TeamBreachesDatabase? = null
    }

    abstract fun getDao(): TeamBreachesDAO
}
