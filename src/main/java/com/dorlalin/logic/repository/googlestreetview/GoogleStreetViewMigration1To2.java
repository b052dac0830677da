/*
 * Moves the address table from schema version 1 to 2 by adding the blurStatus, requestId and
 * imageUrl columns.
 */
package com.dorlalin.logic.repository.googlestreetview;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class GoogleStreetViewMigration1To2 extends Migration {
   public GoogleStreetViewMigration1To2() {
      super(1, 2);
   }

   @Override
   public final void migrate(SupportSQLiteDatabase db) {
      // SQLite adds a NOT NULL column only with a default, which fills existing rows; the
      // lowercase table name still matches because SQLite names are case-insensitive.
      db.execSQL("ALTER TABLE mutablegooglestreetviewaddress ADD COLUMN blurStatus INTEGER DEFAULT 1 NOT NULL");
      db.execSQL("ALTER TABLE mutablegooglestreetviewaddress ADD COLUMN requestId TEXT NOT NULL DEFAULT ''");
      db.execSQL("ALTER TABLE mutablegooglestreetviewaddress ADD COLUMN imageUrl TEXT");
   }
}
