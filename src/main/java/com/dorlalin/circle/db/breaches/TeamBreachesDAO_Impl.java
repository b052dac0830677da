/*
 * Keeps one team-breach summary row and a list of coworkers in a Room database and reads them back
 * for suspend callers. The constructor builds two insertion adapters and two delete statements
 * against the same database. replaceTeamBreaches runs both deletes and then both inserts inside
 * one transaction, so a failure at any step rolls all of them back. getCoworkers and
 * getLocalBreaches each acquire a pooled RoomSQLiteQuery, map its cursor inside a Callable handed
 * to CoroutinesRoom.execute, and close the cursor and release the query in finally.
 */
package com.dorlalin.circle.db.breaches;


import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Reads the team breach tables; each query runs through CoroutinesRoom.execute with a fresh CancellationSignal and
 * returns through the continuation.
 */
public final class TeamBreachesDAO_Impl
implements TeamBreachesDAO {
    /**
     * Shared by the adapters, the delete statements and the query Callables, which reach it
     * through the outer instance.
     */
    public final RoomDatabase database;
    /**
     * Binds LocalTeamBreaches rows for insert-or-replace; TeamBreachesDAO_Impl$1 defines the
     * placeholder layout.
     */
    private final TeamBreachesDAO_Impl$1 insertionAdapterOfLocalTeamBreaches;
    private final TeamBreachesDAO_Impl$2 insertionAdapterOfCoworker;
    /**
     * Reusable delete statements, one per table, acquired and released around each use in
     * replaceTeamBreaches.
     */
    private final TeamBreachesDAO_Impl$3 deleteLocalTeamBreaches;
    private final TeamBreachesDAO_Impl$4 deleteCoworkers;

    public TeamBreachesDAO_Impl(TeamBreachesDatabase teamBreachesDatabase) {
        this.database = teamBreachesDatabase;
        this.insertionAdapterOfLocalTeamBreaches = new TeamBreachesDAO_Impl$1(teamBreachesDatabase);
        this.insertionAdapterOfCoworker = new TeamBreachesDAO_Impl$2(teamBreachesDatabase);
        this.deleteLocalTeamBreaches = new TeamBreachesDAO_Impl$3(teamBreachesDatabase);
        this.deleteCoworkers = new TeamBreachesDAO_Impl$4(teamBreachesDatabase);
    }

    /**
     * Replaces the stored team breaches and coworkers in one transaction.
     */
    @Override
    public void replaceTeamBreaches(LocalTeamBreaches breaches, List<TeamBreachesCoworker> coworkers) {
        // Room's check that this blocking transaction is not started from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Releasing in finally returns the shared statement even when the delete throws, so
            // later calls can acquire it again.
            androidx.sqlite.db.SupportSQLiteStatement statement = deleteLocalTeamBreaches.acquire();
            try {
                statement.executeUpdateDelete();
            } finally {
                deleteLocalTeamBreaches.release(statement);
            }
            // Both tables are emptied before anything is inserted, so old coworkers never survive
            // next to a new summary row.
            statement = deleteCoworkers.acquire();
            try {
                statement.executeUpdateDelete();
            } finally {
                deleteCoworkers.release(statement);
            }
            // An empty coworkers list inserts no rows, which leaves the coworker table empty.
            insertionAdapterOfLocalTeamBreaches.insert(breaches);
            insertionAdapterOfCoworker.insert(coworkers);
            // Without this mark, endTransaction rolls back the deletes and the inserts.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object getCoworkers(Continuation<? super List<TeamBreachesCoworker>> continuation) {
        // There are no bind arguments, and row order is whatever SQLite returns, since the query
        // has no ORDER BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM team_breaches_coworkers_db", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs the Callable without a surrounding transaction. The returned Object is either
        // the result or the coroutine suspension marker; in the second case the list arrives
        // through the continuation.
        return androidx.room.CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<TeamBreachesCoworker>>(){

            @Override
            public List<TeamBreachesCoworker> call() {
                Cursor cursor = DBUtil.query(TeamBreachesDAO_Impl.this.database, query, false);
                try {
                    // Looking columns up by name throws before any row is read if the table lacks
                    // one of them.
                    int emailColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int fullNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
                    int countColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    List<TeamBreachesCoworker> coworkers = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL email or fullName stays null in the object; a NULL count would
                        // read as 0 from getInt.
                        String email = cursor.isNull(emailColumn) ? null : cursor.getString(emailColumn);
                        String fullName = cursor.isNull(fullNameColumn) ? null : cursor.getString(fullNameColumn);
                        int count = cursor.getInt(countColumn);
                        coworkers.add(new TeamBreachesCoworker(email, fullName, count));
                    }
                    return coworkers;
                }
                finally {
                    // Runs even if mapping throws. The query goes back to Room's pool, so it must
                    // not be touched after this.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLocalBreaches(Continuation<? super LocalTeamBreaches> continuation) {
        // LIMIT 1 returns at most one row; after replaceTeamBreaches only one exists, since it
        // clears the table before inserting.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM local_team_breaches_db LIMIT 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<LocalTeamBreaches>(){

            @Override
            public LocalTeamBreaches call() {
                Cursor cursor = DBUtil.query(TeamBreachesDAO_Impl.this.database, query, false);
                try {
                    int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int verifiedEmailColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "verifiedEmail");
                    int latestBreachDateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latestBreachDate");
                    int emailProviderColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "emailProvider");
                    int breachCoworkerCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "breachCoworkerCount");
                    int emailBreachCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_breachCount");
                    int emailPasswordsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_passwords");
                    int emailAddressesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_addresses");
                    int emailEmailsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_emails");
                    int emailCreditCardsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_creditCards");
                    int emailDriversLicensesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_driversLicenses");
                    int emailPhonesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_phones");
                    int emailSsnColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email_ssn");
                    int companyBreachCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_breachCount");
                    int companyPasswordsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_passwords");
                    int companyAddressesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_addresses");
                    int companyCreditCardsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_creditCards");
                    int companyDriversLicensesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_driversLicenses");
                    int companyEmailsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_emails");
                    int companySsnColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_ssn");
                    int companyPhonesColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "company_phones");
                    // Stays null when moveToFirst finds no row, so an empty table resumes the
                    // caller with null.
                    LocalTeamBreaches localTeamBreaches = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        // Any non-zero value counts as verified, matching the 1 or 0 that
                        // insertion stores.
                        boolean verifiedEmail = cursor.getInt(verifiedEmailColumn) != 0;
                        String latestBreachDate = cursor.isNull(latestBreachDateColumn) ? null : cursor.getString(latestBreachDateColumn);
                        String emailProvider = cursor.isNull(emailProviderColumn) ? null : cursor.getString(emailProviderColumn);
                        int breachCoworkerCount = cursor.getInt(breachCoworkerCountColumn);
                        // The email object is always built, even when every email column is NULL
                        // as written for a missing email. In that case the result carries a
                        // non-null email with null counts and passwords 0.
                        TeamBreachesEmail teamBreachesEmail = new TeamBreachesEmail(
                                cursor.isNull(emailBreachCountColumn) ? null : Integer.valueOf(cursor.getInt(emailBreachCountColumn)),
                                cursor.getInt(emailPasswordsColumn),
                                cursor.isNull(emailAddressesColumn) ? null : Integer.valueOf(cursor.getInt(emailAddressesColumn)),
                                cursor.isNull(emailEmailsColumn) ? null : Integer.valueOf(cursor.getInt(emailEmailsColumn)),
                                cursor.isNull(emailCreditCardsColumn) ? null : Integer.valueOf(cursor.getInt(emailCreditCardsColumn)),
                                cursor.isNull(emailDriversLicensesColumn) ? null : Integer.valueOf(cursor.getInt(emailDriversLicensesColumn)),
                                cursor.isNull(emailPhonesColumn) ? null : Integer.valueOf(cursor.getInt(emailPhonesColumn)),
                                cursor.isNull(emailSsnColumn) ? null : Integer.valueOf(cursor.getInt(emailSsnColumn)));
                        // Company counts are read as plain ints, so NULL company columns come back
                        // as 0.
                        TeamBreachesCompany teamBreachesCompany = new TeamBreachesCompany(cursor.getInt(companyBreachCountColumn), cursor.getInt(companyPasswordsColumn), cursor.getInt(companyAddressesColumn), cursor.getInt(companyCreditCardsColumn), cursor.getInt(companyDriversLicensesColumn), cursor.getInt(companyEmailsColumn), cursor.getInt(companySsnColumn), cursor.getInt(companyPhonesColumn));
                        // breachCoworkerCount is the last constructor argument, although its
                        // column comes fifth.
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
