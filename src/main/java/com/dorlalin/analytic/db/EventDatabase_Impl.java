package com.dorlalin.analytic.db;

import androidx.constraintlayout.widget.i_2;

import app.events.EventDao;
import app.events.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.f1_2;

import z4.e_2;
import z4.l_2;
import z4.w_2;

/**
 * Database holding the single table event_table, with schema creation, validation and the lazily
 * created DAO.
 */
public final class EventDatabase_Impl
extends EventDatabase {
    public volatile EventDaoImpl dao;

    @Override
    public final f5.c_2 f(e_2 configuration) {
        // Schema version 1; the first hash here is the same value a() writes into
        // room_master_table, so both must change together.
        w_2 openHelper = new w_2(configuration, new w_2.a_2(1){

            @Override
            public final void b(g5.c_2 db) {
                // Destructive reset: every stored event is discarded.
                db.f("DROP TABLE IF EXISTS `event_table`");
                EventDatabase_Impl database = EventDatabase_Impl.this;
                if (database.g != null) {
                    int size = database.g.size();
                    for (int i = 0; i < size; ++i) {
                        EventDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(g5.c_2 db) {
                EventDatabase_Impl database = EventDatabase_Impl.this;
                if (database.g != null) {
                    int size = database.g.size();
                    for (int i = 0; i < size; ++i) {
                        EventDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void d(g5.c_2 db) {
                // The connection is stored before m(db) and the callbacks run, so they all see the
                // open database.
                EventDatabase_Impl.this.a = db;
                EventDatabase_Impl.this.m(db);
                EventDatabase_Impl database = EventDatabase_Impl.this;
                if (database.g != null) {
                    int size = database.g.size();
                    for (int i = 0; i < size; ++i) {
                        EventDatabase_Impl.this.g.get(i).b(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(g5.c_2 db) {
                i_2.G(db);
            }

            // Compares the expected schema of event_table with the one found in the database
            @Override
            public final w_2.b_2 g(g5.c_2 db) {
                // These entries must stay in step with the CREATE TABLE in a(): two NOT NULL
                // columns, timestamp being the key.
                HashMap columns = new HashMap<>(2);
                columns.put("timestamp", new b5.b_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
                columns.put("Event", new b5.b_2.a_2("Event", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                b5.b_2 expected = new b5.b_2("event_table", columns, foreignKeys, indices);
                b5.b_2 existing = b5.b_2.a(db, "event_table");
                // On a mismatch both schemas go into the message and the result is marked invalid.
                if (!expected.equals(existing)) {
                    StringBuilder stringBuilder = new StringBuilder("event_table(com.dorlalin.analytic.db.Event).\n Expected:\n");
                    stringBuilder.append(expected);
                    stringBuilder.append("\n Found:\n");
                    stringBuilder.append(existing);
                    return new w_2.b_2(stringBuilder.toString(), false);
                }
                return new w_2.b_2(null, true);
            }

            @Override
            public final void a(g5.c_2 db) {
                // timestamp is the primary key, so two events with the same timestamp cannot both
                // be kept.
                db.f("CREATE TABLE IF NOT EXISTS `event_table` (`timestamp` INTEGER NOT NULL, `Event` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at the one row with id 42, however
                // often this runs.
                db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce17d6f89e0902bcf7b0332e5ba66914')");
            }
        }, "ce17d6f89e0902bcf7b0332e5ba66914", "f538b3030987ae41f304be737e100027");
        f5.c_2.b_2.a_2 builder = f5.c_2.b_2.a(configuration.a);
        builder.b = configuration.b;
        builder.c = openHelper;
        f5.c_2.b_2 helperConfiguration = builder.a();
        return configuration.c.a(helperConfiguration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap<Class<?>, List<Class<?>>> daoTypes = new HashMap<>();
        daoTypes.put(EventDao.class, Collections.emptyList());
        return daoTypes;
    }

    @Override
    public final l_2 e() {
        // event_table is the only table name given here; a new table must be added to this list.
        return new l_2(this, new HashMap<>(0), new HashMap<>(0), "event_table");
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        // No migrations are supplied; the list is always empty.
        return Arrays.asList(new a5.a_2[0]);
    }

    @Override
    public final Set<Class<? extends f1_2>> i() {
        return new HashSet();
    }

    @Override
    public final EventDao getEventDao() {
        // Double-checked locking: volatile dao makes the unlocked read see a fully built object,
        // and the locked re-check ensures one EventDaoImpl.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new EventDaoImpl(this);
            }
            return this.dao;
        }
    }

}
