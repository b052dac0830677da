package com.dorlalin.circle.db.breaches;

import z4.z_2;

class TeamBreachesDAO_Impl$4
extends z_2 {
    public TeamBreachesDAO_Impl$4(TeamBreachesDatabase teamBreachesDatabase) {
        super(teamBreachesDatabase);
    }

    /**
     * No WHERE clause, so every row is removed.
     */
    @Override
    public final String b() {
        return "DELETE FROM team_breaches_coworkers_db";
    }
}
