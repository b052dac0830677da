package com.dorlalin.logic.repository.googlestreetview;

import a5.a_2;

import g5.c_2;

public final class GoogleStreetViewMigration1To2 extends a_2 {
   public GoogleStreetViewMigration1To2() {
      super(1, 2);
   }

   @Override
   public final void a(c_2 db) {
      // SQLite matches table names without regard to case. Adding a NOT NULL column needs a
      // default, which existing rows take.
      db.f("ALTER TABLE mutablegooglestreetviewaddress ADD COLUMN blurStatus INTEGER DEFAULT 1 NOT NULL");
      db.f("ALTER TABLE mutablegooglestreetviewaddress ADD COLUMN requestId TEXT NOT NULL DEFAULT ''");
      db.f("ALTER TABLE mutablegooglestreetviewaddress ADD COLUMN imageUrl TEXT");
   }
}
