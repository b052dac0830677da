package com.dorlalin.logic.allevex;

import androidx.constraintlayout.widget.i_2;

import app.allevex.dao.AlleVexScanDao;
import app.allevex.dao.AlleVexScanDaoImpl;

import helpers.ArgsToStringBuilder;
import helpers.IdGenerator;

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
 * Generated schema and DAO wiring for the single AlleVexScanResult table. The table definition
 * here, the expected schema in the validation step and the identity hash must all be changed
 * together.
 */
public final class AlleVexDatabase_Impl extends AlleVexDatabase {
    public volatile AlleVexScanDaoImpl alleVexDao;

    @Override
    public final f5.c_2 f(e_2 configuration) {
        // The first hash literal passed below is the same value that a(db) writes into
        // room_master_table. If the two drift apart, the stored identity no longer matches the one
        // this helper is built with.
        w_2 openHelper = new w_2(configuration, new w_2.a_2(1) {

            @Override
            public final void b(g5.c_2 db) {
                // Dropping the table discards every stored scan result. Each registered callback
                // is then only touched through getClass(), so a null entry in the list throws.
                db.f("DROP TABLE IF EXISTS `AlleVexScanResult`");
                AlleVexDatabase_Impl alleVexDatabase_impl = AlleVexDatabase_Impl.this;
                List callbacks = alleVexDatabase_impl.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        alleVexDatabase_impl.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(g5.c_2 db) {
                AlleVexDatabase_Impl alleVexDatabase_impl = AlleVexDatabase_Impl.this;
                List callbacks = alleVexDatabase_impl.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Every registered callback gets a(db) in list order. With a null list,
                        // nothing runs.
                        alleVexDatabase_impl.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void d(g5.c_2 db) {
                // The database is stored in this.a before m(db) and the callbacks run. Anything
                // they reach that reads this.a already finds this open database.
                AlleVexDatabase_Impl.this.a = db;
                AlleVexDatabase_Impl.this.m(db);
                List callbacks = AlleVexDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        AlleVexDatabase_Impl.this.g.get(i).b(db);
                    }
                }
            }

            @Override
            public final w_2.b_2 g(g5.c_2 db) {
                // The expected columns must mirror the CREATE TABLE statement in a(db): id TEXT,
                // timestamp INTEGER and accessPoints TEXT, all NOT NULL, with id as the primary
                // key. Capacity 3 matches those three columns.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new b5.b_2.a_2("id", "TEXT", true, 1, null, 1));
                hashMap.put("timestamp", new b5.b_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = ArgsToStringBuilder.buildSet(hashMap, "accessPoints", new b5.b_2.a_2("accessPoints", "TEXT", true, 0, null, 1), 0);
                b5.b_2 expected = new b5.b_2("AlleVexScanResult", hashMap, foreignKeys, new HashSet(0));
                b5.b_2 existing = b5.b_2.a(db, "AlleVexScanResult");
                // A matching schema yields a valid result with no message. Otherwise the message
                // carries both the expected and the found table info.
                if (expected.equals(existing)) {
                    return new w_2.b_2(null, true);
                }
                return new w_2.b_2(IdGenerator.buildMessage("AlleVexScanResult(com.dorlalin.core.entity.allevex.AlleVexScanResult).\n Expected:\n", expected, "\n Found:\n", existing), false);
            }

            @Override
            public final void a(g5.c_2 db) {
                // IF NOT EXISTS lets this run again against an existing file without failing.
                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row.
                db.f("CREATE TABLE IF NOT EXISTS `AlleVexScanResult` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `accessPoints` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0fb2deed28e98df73feb241eed147c8')");
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(g5.c_2 db) {
                i_2.G(db);
            }
        }, "d0fb2deed28e98df73feb241eed147c8", "2062411e0a13c472f62868a33defa5f3");
        // The builder takes its context and name from the configuration and uses the helper above
        // as its callback.
        f5.c_2.b_2.a_2 builder = f5.c_2.b_2.a(configuration.a);
        builder.b = configuration.b;
        builder.c = openHelper;
        return configuration.c.a(builder.a());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // The only DAO type is listed here, and its list of classes is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(AlleVexScanDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final l_2 e() {
        // AlleVexScanResult is the only table named here, and both maps are empty.
        return new l_2(this, new HashMap(0), new HashMap(0), "AlleVexScanResult");
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        // An empty list is returned for any argument.
        return Arrays.asList(new a5.a_2[0]);
    }

    @Override
    public final Set<Class<? extends f1_2>> i() {
        // A new empty set is returned on every call.
        return new HashSet();
    }

    @Override
    public final AlleVexScanDao getDao() {
        if (this.alleVexDao != null) {
            return this.alleVexDao;
        }
        synchronized (this) {
            if (this.alleVexDao == null) {
                this.alleVexDao = new AlleVexScanDaoImpl(this);
            }
            return this.alleVexDao;
        }
    }
}
