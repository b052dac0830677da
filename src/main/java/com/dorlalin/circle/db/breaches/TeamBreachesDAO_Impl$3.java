/*
 * Holds the reusable statement that deletes every row of local_team_breaches_db;
 * replaceTeamBreaches acquires and releases it.
 */
package com.dorlalin.circle.db.breaches;

import androidx.room.SharedSQLiteStatement;

class TeamBreachesDAO_Impl$3
extends SharedSQLiteStatement {
    public TeamBreachesDAO_Impl$3(TeamBreachesDatabase teamBreachesDatabase) {
        super(teamBreachesDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local_team_breaches_db";
    }
}
