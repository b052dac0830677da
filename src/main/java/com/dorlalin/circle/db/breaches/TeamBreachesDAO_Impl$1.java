package com.dorlalin.circle.db.breaches;

import f5.f_2;

import z4.h_2;

/**
 * Binds one LocalTeamBreaches to the 21 placeholders of b(); indexes 1 to 21 follow its column
 * list.
 */
class TeamBreachesDAO_Impl$1
extends h_2 {
    public TeamBreachesDAO_Impl$1(TeamBreachesDatabase teamBreachesDatabase) {
        super(teamBreachesDatabase);
    }

    @Override
    public final void d(f_2 statement, Object entity) {
        LocalTeamBreaches localTeamBreaches = (LocalTeamBreaches) entity;
        // nullif(?, 0) in b() turns a recordId of 0 into NULL.
        statement.Y(1, localTeamBreaches.recordId);
        // Booleans are stored as 1 or 0.
        statement.Y(2, localTeamBreaches.verifiedEmail ? 1 : 0);
        if (localTeamBreaches.latestBreachDate == null) {
            statement.j0(3);
        } else {
            statement.Q(3, localTeamBreaches.latestBreachDate);
        }
        if (localTeamBreaches.emailProvider == null) {
            statement.j0(4);
        } else {
            statement.Q(4, localTeamBreaches.emailProvider);
        }
        statement.Y(5, localTeamBreaches.breachCoworkerCount);
        // A null emailAccount writes NULL into all of columns 6 to 13, passwords included.
        TeamBreachesEmail teamBreachesEmail = localTeamBreaches.emailAccount;
        if (teamBreachesEmail != null) {
            if (teamBreachesEmail.breachCount == null) {
                statement.j0(6);
            } else {
                statement.Y(6, teamBreachesEmail.breachCount.intValue());
            }
            statement.Y(7, teamBreachesEmail.passwords);
            if (teamBreachesEmail.addresses == null) {
                statement.j0(8);
            } else {
                statement.Y(8, teamBreachesEmail.addresses.intValue());
            }
            if (teamBreachesEmail.emails == null) {
                statement.j0(9);
            } else {
                statement.Y(9, teamBreachesEmail.emails.intValue());
            }
            if (teamBreachesEmail.creditCards == null) {
                statement.j0(10);
            } else {
                statement.Y(10, teamBreachesEmail.creditCards.intValue());
            }
            if (teamBreachesEmail.driversLicenses == null) {
                statement.j0(11);
            } else {
                statement.Y(11, teamBreachesEmail.driversLicenses.intValue());
            }
            if (teamBreachesEmail.phones == null) {
                statement.j0(12);
            } else {
                statement.Y(12, teamBreachesEmail.phones.intValue());
            }
            if (teamBreachesEmail.ssn == null) {
                statement.j0(13);
            } else {
                statement.Y(13, teamBreachesEmail.ssn.intValue());
            }
        } else {
            statement.j0(6);
            statement.j0(7);
            statement.j0(8);
            statement.j0(9);
            statement.j0(10);
            statement.j0(11);
            statement.j0(12);
            statement.j0(13);
        }
        // A null breachedCompany likewise writes NULL into columns 14 to 21; the early return
        // skips that.
        TeamBreachesCompany teamBreachesCompany = localTeamBreaches.breachedCompany;
        if (teamBreachesCompany != null) {
            statement.Y(14, teamBreachesCompany.breachCount);
            statement.Y(15, teamBreachesCompany.passwords);
            statement.Y(16, teamBreachesCompany.addresses);
            statement.Y(17, teamBreachesCompany.creditCards);
            statement.Y(18, teamBreachesCompany.driversLicenses);
            statement.Y(19, teamBreachesCompany.emails);
            statement.Y(20, teamBreachesCompany.ssn);
            statement.Y(21, teamBreachesCompany.phones);
            return;
        }
        statement.j0(14);
        statement.j0(15);
        statement.j0(16);
        statement.j0(17);
        statement.j0(18);
        statement.j0(19);
        statement.j0(20);
        statement.j0(21);
    }

    @Override
    public final String b() {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `local_team_breaches_db` (`id`,`verifiedEmail`,`latestBreachDate`,`emailProvider`,`breachCoworkerCount`,`email_breachCount`,`email_passwords`,`email_addresses`,`email_emails`,`email_creditCards`,`email_driversLicenses`,`email_phones`,`email_ssn`,`company_breachCount`,`company_passwords`,`company_addresses`,`company_creditCards`,`company_driversLicenses`,`company_emails`,`company_ssn`,`company_phones`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
