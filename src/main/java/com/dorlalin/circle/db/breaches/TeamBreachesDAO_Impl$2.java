package com.dorlalin.circle.db.breaches;

import f5.f_2;

import z4.h_2;

class TeamBreachesDAO_Impl$2
extends h_2 {
    public TeamBreachesDAO_Impl$2(TeamBreachesDatabase teamBreachesDatabase) {
        super(teamBreachesDatabase);
    }

    /**
     * email and fullName bind NULL when absent; indexes follow the column list in b(), and a
     * conflicting row is replaced.
     */
    @Override
    public final void d(f_2 statement, Object entity) {
        TeamBreachesCoworker teamBreachesCoworker = (TeamBreachesCoworker) entity;
        if (teamBreachesCoworker.getEmail() == null) {
            statement.j0(1);
        } else {
            statement.Q(1, teamBreachesCoworker.getEmail());
        }
        if (teamBreachesCoworker.getFullName() == null) {
            statement.j0(2);
        } else {
            statement.Q(2, teamBreachesCoworker.getFullName());
        }
        statement.Y(3, teamBreachesCoworker.getCount());
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `team_breaches_coworkers_db` (`email`,`fullName`,`count`) VALUES (?,?,?)";
    }
}
