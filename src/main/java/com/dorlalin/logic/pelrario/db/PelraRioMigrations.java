/*
 * Holds the hand-written Room migrations that take the blocked-domain database from version 1 to
 * 4, each changing rows rather than schema. Step 1→2 removes one domain by key, while steps 2→3
 * and 3→4 add domains through MigrationHelper.insertDomain. Room applies them in order, so a
 * version 1 file receives all three.
 */
package com.dorlalin.logic.pelrario.db;

import android.content.ContentValues;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PelraRioMigrations {
    public static final class MigrationHelper {

        // Adds an enabled analytics tracker domain to the block list.
        public static void insertDomain(SupportSQLiteDatabase database, String domain, String domainName) {
            // Column names must match blocked_domain_database, where every column is NOT NULL, so
            // all four are set.
            ContentValues cv = new ContentValues();
            cv.put("blocked_domain", domain);
            cv.put("blocked_domain_name", domainName);
            cv.put("is_blocking_enabled", 1);
            cv.put("domain_category", "analytics");
            database.insert("blocked_domain_database", 5, cv);
        }
    }
    public static final Migration MIGRATION_1_2;
    public static final Migration MIGRATION_2_3;
    public static final Migration MIGRATION_3_4;

    static {
        new PelraRioMigrations.MigrationHelper();
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                // Deletes by primary key, so nothing changes when that row is absent.
                database.execSQL("DELETE FROM blocked_domain_database WHERE blocked_domain='amplitude.com'");
            }
        };
        MIGRATION_2_3 = new Migration(2, 3) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                PelraRioMigrations.MigrationHelper.insertDomain(database, "sdk.foursquare.com", "Foursquare");
                PelraRioMigrations.MigrationHelper.insertDomain(database, "api.bugfender.com", "Bugfender");
                PelraRioMigrations.MigrationHelper.insertDomain(database, "app-measurement.com", "Firebase");
            }
        };
        MIGRATION_3_4 = new  Migration(3, 4) {
            @Override
            public final void migrate(SupportSQLiteDatabase database) {
                // As the last step, a file upgraded from version 1 ends with one domain removed
                // and five added.
                PelraRioMigrations.MigrationHelper.insertDomain(database, "braze.com", "Braze");
                PelraRioMigrations.MigrationHelper.insertDomain(database, "braze.eu", "Braze EU");
            }
        };
    }
}
