/*
 * Binds one TeamBreachesCoworker to the three placeholders of an INSERT OR REPLACE into
 * team_breaches_coworkers_db: email and fullName as text or NULL, and count as a number.
 */
package com.dorlalin.circle.db.breaches;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class TeamBreachesDAO_Impl$2
extends EntityInsertionAdapter {
    public TeamBreachesDAO_Impl$2(TeamBreachesDatabase teamBreachesDatabase) {
        super(teamBreachesDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TeamBreachesCoworker teamBreachesCoworker = (TeamBreachesCoworker) entity;
        // A null email or fullName is stored as NULL rather than as an empty string.
        if (teamBreachesCoworker.getEmail() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, teamBreachesCoworker.getEmail());
        }
        if (teamBreachesCoworker.getFullName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, teamBreachesCoworker.getFullName());
        }
        statement.bindLong(3, teamBreachesCoworker.getCount());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a table constraint overwrite the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `team_breaches_coworkers_db` (`email`,`fullName`,`count`) VALUES (?,?,?)";
    }
}
