/*
 * Binds one LocalTeamBreaches to the 21 placeholders of an INSERT OR REPLACE into
 * local_team_breaches_db, flattening its embedded email and company objects into email_ and
 * company_ prefixed columns. Placeholder numbers in bind follow the column list in createQuery
 * exactly. A null nested object binds NULL to all of its columns, while nullable strings and
 * Integers bind NULL one by one.
 */
package com.dorlalin.circle.db.breaches;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

class TeamBreachesDAO_Impl$1
extends EntityInsertionAdapter {
    public TeamBreachesDAO_Impl$1(TeamBreachesDatabase teamBreachesDatabase) {
        super(teamBreachesDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // An entity of any other type fails here with a ClassCastException.
        LocalTeamBreaches localTeamBreaches = (LocalTeamBreaches) entity;
        // An id of 0 becomes NULL through nullif(?, 0) in createQuery; any other id, such as 7, is
        // stored as given.
        statement.bindLong(1, localTeamBreaches.getId());
        // The boolean is stored as 1 or 0, which getLocalBreaches reads back by testing for
        // non-zero.
        statement.bindLong(2, localTeamBreaches.getVerifiedEmail() ? 1 : 0);
        if (localTeamBreaches.getLatestBreachDate() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, localTeamBreaches.getLatestBreachDate());
        }
        if (localTeamBreaches.getEmailProvider() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, localTeamBreaches.getEmailProvider());
        }
        statement.bindLong(5, localTeamBreaches.getBreachCoworkerCount());
        TeamBreachesEmail teamBreachesEmail = localTeamBreaches.getEmail();
        // With an email present, each nullable Integer count binds NULL or its int value, while
        // passwords is always bound as a number.
        if (teamBreachesEmail != null) {
            if (teamBreachesEmail.getBreachCount() == null) {
                statement.bindNull(6);
            } else {
                statement.bindLong(6, teamBreachesEmail.getBreachCount().intValue());
            }
            statement.bindLong(7, teamBreachesEmail.getPasswords());
            if (teamBreachesEmail.getAddresses() == null) {
                statement.bindNull(8);
            } else {
                statement.bindLong(8, teamBreachesEmail.getAddresses().intValue());
            }
            if (teamBreachesEmail.getEmails() == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, teamBreachesEmail.getEmails().intValue());
            }
            if (teamBreachesEmail.getCreditCards() == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, teamBreachesEmail.getCreditCards().intValue());
            }
            if (teamBreachesEmail.getDriversLicenses() == null) {
                statement.bindNull(11);
            } else {
                statement.bindLong(11, teamBreachesEmail.getDriversLicenses().intValue());
            }
            if (teamBreachesEmail.getPhones() == null) {
                statement.bindNull(12);
            } else {
                statement.bindLong(12, teamBreachesEmail.getPhones().intValue());
            }
            if (teamBreachesEmail.getSsn() == null) {
                statement.bindNull(13);
            } else {
                statement.bindLong(13, teamBreachesEmail.getSsn().intValue());
            }
        } else {
            // With no email object, all eight email columns, placeholders 6 to 13, become NULL.
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }
        TeamBreachesCompany teamBreachesCompany = localTeamBreaches.getCompany();
        if (teamBreachesCompany != null) {
            // Company counts are bound directly as numbers; the return skips the NULL branch
            // below.
            statement.bindLong(14, teamBreachesCompany.getBreachCount());
            statement.bindLong(15, teamBreachesCompany.getPasswords());
            statement.bindLong(16, teamBreachesCompany.getAddresses());
            statement.bindLong(17, teamBreachesCompany.getCreditCards());
            statement.bindLong(18, teamBreachesCompany.getDriversLicenses());
            statement.bindLong(19, teamBreachesCompany.getEmails());
            statement.bindLong(20, teamBreachesCompany.getSsn());
            statement.bindLong(21, teamBreachesCompany.getPhones());
            return;
        }
        // With no company object, placeholders 14 to 21 become NULL.
        statement.bindNull(14);
        statement.bindNull(15);
        statement.bindNull(16);
        statement.bindNull(17);
        statement.bindNull(18);
        statement.bindNull(19);
        statement.bindNull(20);
        statement.bindNull(21);
    }

    @Override
    public final String createQuery() {
        // Column order sets each placeholder's number. The company columns put creditCards and
        // driversLicenses before emails, unlike the email columns, and bind follows that order, so
        // an edit to either list needs the same edit in the other.
        return "INSERT OR REPLACE INTO `local_team_breaches_db` (`id`,`verifiedEmail`,`latestBreachDate`,`emailProvider`,`breachCoworkerCount`,`email_breachCount`,`email_passwords`,`email_addresses`,`email_emails`,`email_creditCards`,`email_driversLicenses`,`email_phones`,`email_ssn`,`company_breachCount`,`company_passwords`,`company_addresses`,`company_creditCards`,`company_driversLicenses`,`company_emails`,`company_ssn`,`company_phones`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
