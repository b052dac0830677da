package com.dorlalin.circle.db.breaches;

import coroutines.util.o_2;

import androidx.constraintlayout.widget.i_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oj.d;

import z4.q_2;
import z4.x_2;

/**
 * Reads the team breach tables; each query runs through o_2.C0 with a fresh CancellationSignal and
 * returns through the continuation.
 */
public final class TeamBreachesDAO_Impl
implements TeamBreachesDAO {
    public final q_2 database;

    public TeamBreachesDAO_Impl(TeamBreachesDatabase teamBreachesDatabase) {
        this.database = teamBreachesDatabase;
        // The statement objects are created but not kept
        new TeamBreachesDAO_Impl$1(teamBreachesDatabase);
        new TeamBreachesDAO_Impl$2(teamBreachesDatabase);
        new TeamBreachesDAO_Impl$3(teamBreachesDatabase);
        new TeamBreachesDAO_Impl$4(teamBreachesDatabase);
    }

    @Override
    public Object getTeamBreachesCoworkers(d<? super List<TeamBreachesCoworker>> continuation) {
        // No bind arguments, hence 0; the query is released in the finally block after the cursor
        // closes.
        x_2 query = x_2.d(0, "SELECT * FROM team_breaches_coworkers_db");
        CancellationSignal cancellationSignal = new CancellationSignal();
        return o_2.C0(this.database, false, cancellationSignal, new Callable<List<TeamBreachesCoworker>>(){

            @Override
            public List<TeamBreachesCoworker> call() {
                Cursor cursor = i_2.r0(TeamBreachesDAO_Impl.this.database, query, false);
                try {
                    // Column indexes are looked up by name once, before any row is read.
                    int emailColumn = o_2.E0(cursor, "email");
                    int fullNameColumn = o_2.E0(cursor, "fullName");
                    int countColumn = o_2.E0(cursor, "count");
                    // Sized from getCount() so the list does not regrow; an empty table yields an
                    // empty list, not null.
                    List<TeamBreachesCoworker> coworkers = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // email and fullName may be null; count is read as a plain int.
                        String email = cursor.isNull(emailColumn) ? null : cursor.getString(emailColumn);
                        String fullName = cursor.isNull(fullNameColumn) ? null : cursor.getString(fullNameColumn);
                        int count = cursor.getInt(countColumn);
                        coworkers.add(new TeamBreachesCoworker(email, fullName, count));
                    }
                    return coworkers;
                }
                finally {
                    // Runs on success and on exception, so cursor and query are always released.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLocalTeamBreaches(d<? super LocalTeamBreaches> continuation) {
        // LIMIT 1 reads at most one row; an empty table makes this return null.
        x_2 query = x_2.d(0, "SELECT * FROM local_team_breaches_db LIMIT 1");
        CancellationSignal cancellationSignal = new CancellationSignal();
        return o_2.C0(this.database, false, cancellationSignal, new Callable<LocalTeamBreaches>(){

            @Override
            public LocalTeamBreaches call() {
                Cursor cursor = i_2.r0(TeamBreachesDAO_Impl.this.database, query, false);
                try {
                    int idColumn = o_2.E0(cursor, "id");
                    int verifiedEmailColumn = o_2.E0(cursor, "verifiedEmail");
                    int latestBreachDateColumn = o_2.E0(cursor, "latestBreachDate");
                    int emailProviderColumn = o_2.E0(cursor, "emailProvider");
                    int breachCoworkerCountColumn = o_2.E0(cursor, "breachCoworkerCount");
                    int emailBreachCountColumn = o_2.E0(cursor, "email_breachCount");
                    int emailPasswordsColumn = o_2.E0(cursor, "email_passwords");
                    int emailAddressesColumn = o_2.E0(cursor, "email_addresses");
                    int emailEmailsColumn = o_2.E0(cursor, "email_emails");
                    int emailCreditCardsColumn = o_2.E0(cursor, "email_creditCards");
                    int emailDriversLicensesColumn = o_2.E0(cursor, "email_driversLicenses");
                    int emailPhonesColumn = o_2.E0(cursor, "email_phones");
                    int emailSsnColumn = o_2.E0(cursor, "email_ssn");
                    int companyBreachCountColumn = o_2.E0(cursor, "company_breachCount");
                    int companyPasswordsColumn = o_2.E0(cursor, "company_passwords");
                    int companyAddressesColumn = o_2.E0(cursor, "company_addresses");
                    int companyCreditCardsColumn = o_2.E0(cursor, "company_creditCards");
                    int companyDriversLicensesColumn = o_2.E0(cursor, "company_driversLicenses");
                    int companyEmailsColumn = o_2.E0(cursor, "company_emails");
                    int companySsnColumn = o_2.E0(cursor, "company_ssn");
                    int companyPhonesColumn = o_2.E0(cursor, "company_phones");
                    LocalTeamBreaches localTeamBreaches = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        // Stored as an integer; any nonzero value reads as true.
                        boolean verifiedEmail = cursor.getInt(verifiedEmailColumn) != 0;
                        String latestBreachDate = cursor.isNull(latestBreachDateColumn) ? null : cursor.getString(latestBreachDateColumn);
                        String emailProvider = cursor.isNull(emailProviderColumn) ? null : cursor.getString(emailProviderColumn);
                        int breachCoworkerCount = cursor.getInt(breachCoworkerCountColumn);
                        // In the email part only passwords is a plain int; the other counts become
                        // null when their column is NULL.
                        TeamBreachesEmail teamBreachesEmail = new TeamBreachesEmail(
                                cursor.isNull(emailBreachCountColumn) ? null : Integer.valueOf(cursor.getInt(emailBreachCountColumn)),
                                cursor.getInt(emailPasswordsColumn),
                                cursor.isNull(emailAddressesColumn) ? null : Integer.valueOf(cursor.getInt(emailAddressesColumn)),
                                cursor.isNull(emailEmailsColumn) ? null : Integer.valueOf(cursor.getInt(emailEmailsColumn)),
                                cursor.isNull(emailCreditCardsColumn) ? null : Integer.valueOf(cursor.getInt(emailCreditCardsColumn)),
                                cursor.isNull(emailDriversLicensesColumn) ? null : Integer.valueOf(cursor.getInt(emailDriversLicensesColumn)),
                                cursor.isNull(emailPhonesColumn) ? null : Integer.valueOf(cursor.getInt(emailPhonesColumn)),
                                cursor.isNull(emailSsnColumn) ? null : Integer.valueOf(cursor.getInt(emailSsnColumn)));
                        // Company counts are all plain ints, passed in the constructor's order,
                        // not the lookup order above.
                        TeamBreachesCompany teamBreachesCompany = new TeamBreachesCompany(cursor.getInt(companyBreachCountColumn), cursor.getInt(companyPasswordsColumn), cursor.getInt(companyAddressesColumn), cursor.getInt(companyCreditCardsColumn), cursor.getInt(companyDriversLicensesColumn), cursor.getInt(companyEmailsColumn), cursor.getInt(companySsnColumn), cursor.getInt(companyPhonesColumn));
                        // Both embedded objects are always built, even when every email column is
                        // NULL.
                        localTeamBreaches = new LocalTeamBreaches(id, verifiedEmail, latestBreachDate, emailProvider, teamBreachesEmail, teamBreachesCompany, breachCoworkerCount);
                    }
                    return localTeamBreaches;
                }
                finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

}
