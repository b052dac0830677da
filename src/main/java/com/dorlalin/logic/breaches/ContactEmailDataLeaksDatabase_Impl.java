/*
 * Implements a Room database at schema version 2 that holds one table, EmailDataLeakCount, keyed
 * by a text id and carrying a contact id, a contact email, a count and a last-scanned value.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper factory. When
 * the file is opened, that delegate creates the table, validates it after migrations, or drops it
 * for a destructive rebuild, and it reports each of these events to the registered callbacks. On
 * every open the connection is stored in mDatabase and the invalidation tracker is started before
 * callbacks run. contactEmailDao lazily builds one shared EmailDataLeakDaoImpl for this instance,
 * and clearAllTables empties the table away from the main thread.
 */
package com.dorlalin.logic.breaches;

import androidx.room.util.DBUtil;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.breach.EmailDataLeakDao;
import app.breach.EmailDataLeakDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


import androidx.room.migration.AutoMigrationSpec;

public final class ContactEmailDataLeaksDatabase_Impl
extends ContactEmailDataLeaksDatabase {
    /**
     * Set once by contactEmailDao. It is volatile so that a thread reading it outside the lock
     * sees a fully built DAO after another thread has published it.
     */
    public volatile EmailDataLeakDaoImpl emailDataLeakCountDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Room compares the delegate's version 2 with the version stored in the file to choose
        // between creating, migrating or rebuilding. On open Room checks the stored identity hash
        // against the first hash, or failing that the second, so the first must equal the literal
        // that createAllTables writes.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2){

            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `EmailDataLeakCount` (`id` TEXT NOT NULL, `contactId` INTEGER NOT NULL, `contactEmail` TEXT NOT NULL, `count` INTEGER NOT NULL, `lastScanned` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The index is non-unique, so several ids may share one contact and email pair.
                // onValidateSchema expects exactly this name, this column order and ascending sort
                // on both columns.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_EmailDataLeakCount_contactId_contactEmail` ON `EmailDataLeakCount` (`contactId`, `contactEmail`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row even when createAllTables runs
                // again after dropAllTables.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ecbf58b996226cdb404b26c770a649')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `EmailDataLeakCount`");
                // mCallbacks is null when none were registered, hence the guard. Callbacks are
                // told of the destructive migration only after the table is already gone.
                if (ContactEmailDataLeaksDatabase_Impl.this.mCallbacks != null) {
                    int n = ContactEmailDataLeaksDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        ContactEmailDataLeaksDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ContactEmailDataLeaksDatabase_Impl.this.mCallbacks != null) {
                    int n = ContactEmailDataLeaksDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        ContactEmailDataLeaksDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored first so that the rest of the database can reach it.
                // The tracker is then set up on that same connection, so user onOpen callbacks
                // find it ready.
                ContactEmailDataLeaksDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                ContactEmailDataLeaksDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ContactEmailDataLeaksDatabase_Impl.this.mCallbacks != null) {
                    int n = ContactEmailDataLeaksDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < n; ++i) {
                        ContactEmailDataLeaksDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs before migration steps to remove Room's FTS content-sync triggers. This
                // schema creates no FTS tables, so there are normally none to remove.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // No post-migration work.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The expected layout has five columns, all NOT NULL with no default. Only id has
                // a primary-key position of 1; every other column has 0.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(5);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0, null, 1));
                hashMap.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", true, 0, null, 1));
                hashMap.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap.put("lastScanned", new TableInfo.Column("lastScanned", "INTEGER", true, 0, null, 1)); HashSet foreignKeys = new HashSet(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(1);
                indices.add(new TableInfo.Index("index_EmailDataLeakCount_contactId_contactEmail", false, Arrays.asList("contactId", "contactEmail"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("EmailDataLeakCount", hashMap, foreignKeys, indices);
                // TableInfo.read inspects the table as it exists on disk. Equality then compares
                // columns, foreign keys and indices, so a nullable contactEmail or a missing index
                // on disk would make the check fail.
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "EmailDataLeakCount");
                if (!tableInfo.equals(existingTableInfo)) {
                    // Returning false with both layouts printed lets Room's open helper report
                    // exactly what differs, instead of carrying on with a mismatched schema.
                    return new RoomOpenHelper.ValidationResult(false, "EmailDataLeakCount(com.dorlalin.core.entity.breach.EmailDataLeakCount).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10ecbf58b996226cdb404b26c770a649", "14e6dd6e55cc4028a6ae471944714cbb");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The factory builds the real helper with roomOpenHelper as its callback, so create,
        // upgrade and open events all pass through the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no views or shadow tables. Observers are notified
        // only of changes to EmailDataLeakCount.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "EmailDataLeakCount");
    }

    @Override
    public final EmailDataLeakDao contactEmailDao() {
        // This is double-checked locking. The unlocked read skips synchronization once the DAO
        // exists, and the check under the lock stops two threads that both saw null from building
        // two instances.
        if (this.emailDataLeakCountDao != null) {
            return this.emailDataLeakCountDao;
        }
        synchronized (this) {
            if (this.emailDataLeakCountDao == null) {
                this.emailDataLeakCountDao = new EmailDataLeakDaoImpl(this);
            }
            return this.emailDataLeakCountDao;
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO maps to an empty list because every column is TEXT or INTEGER and needs no
        // converter.
        hashMap.put(EmailDataLeakDao.class, Collections.emptyList());
        return hashMap;
    }

    // No auto-migrations.
    @Override
    public final List getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM all block
        // on disk I/O.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `EmailDataLeakCount`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already had an outer
            // transaction open, endTransaction leaves it open and VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
