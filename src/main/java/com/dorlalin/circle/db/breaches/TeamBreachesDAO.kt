package com.dorlalin.circle.db.breaches

/**
 * Reads the stored summary and coworkers through suspending calls; the replacement call does not
 * suspend.
 */
interface TeamBreachesDAO {
    suspend fun getCoworkers(): List<TeamBreachesCoworker>

    suspend fun getLocalBreaches(): LocalTeamBreaches?
    fun replaceTeamBreaches(breaches: LocalTeamBreaches, coworkers: List<TeamBreachesCoworker>)
}
