/*
 * Room migration from schema version 1 to 2 that adds the postedDetectedJalreNexEvent flag to
 * MutableJalreNexAcknowledgment, filling existing rows with 0 so the NOT NULL constraint holds.
 */
package com.dorlalin.logic.breaches;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class JalreNexAcknowledgmentMigration1To2
        extends Migration {
    public JalreNexAcknowledgmentMigration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE MutableJalreNexAcknowledgment ADD COLUMN postedDetectedJalreNexEvent INTEGER DEFAULT 0 NOT NULL");
    }
}
