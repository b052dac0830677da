package com.dorlalin.logic.faq;

import app.faq3.FaqKeywordDao;
import app.faq3.FaqKeywordDaoImpl;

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
 * Schema creation, schema check and DAO access for the single FAQKeywordItem table.
 */
public final class FAQKeywordsDatabase_Impl extends FAQKeywordsDatabase {
   public volatile FaqKeywordDaoImpl _faqKeywordDao;

   @Override
   public final f5.c_2 f(e_2 configuration) {
      w_2 _openCallback = new w_2(configuration, new w_2.a_2(1) {
         @Override
         public final void a(g5.c_2 _db) {
            // These columns must agree with the descriptors checked in g below, or that check
            // fails on every open.
            _db.f("CREATE TABLE IF NOT EXISTS `FAQKeywordItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT NOT NULL, `faqName` TEXT NOT NULL, `ranking` INTEGER NOT NULL)");
            _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 is overwritten each time this runs. The hash must stay identical to the first
            // string passed after this callback.
            _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90b6805b35234c6cd07940269d455a61')");
         }

         @Override
         public final void b(g5.c_2 _db) {
            _db.f("DROP TABLE IF EXISTS `FAQKeywordItem`");
            List _callbacks = FAQKeywordsDatabase_Impl.this.g;
            if (_callbacks != null) {
               // Size is read once, so the list must not shrink during the loop. getClass only
               // dereferences each entry, so a null entry throws NullPointerException.
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FAQKeywordsDatabase_Impl.this.g.get(_i).getClass();
               }
            }

         }

         @Override
         public final void c(g5.c_2 _db) {
            List _callbacks = FAQKeywordsDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FAQKeywordsDatabase_Impl.this.g.get(_i).a(_db);
               }
            }

         }

         @Override
         public final void d(g5.c_2 _db) {
            // Set before m and the callbacks run, so anything they read through this field already
            // sees this database.
            FAQKeywordsDatabase_Impl.this.a = _db;
            FAQKeywordsDatabase_Impl.this.m(_db);
            List _callbacks = FAQKeywordsDatabase_Impl.this.g;
            if (_callbacks != null) {
               int _size = _callbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  FAQKeywordsDatabase_Impl.this.g.get(_i).b(_db);
               }
            }

         }

         @Override
         public final void e() {
         }

         @Override
         public final void f(g5.c_2 _db) {
            androidx.constraintlayout.widget.i_2.G(_db);
         }

         @Override
         public final w_2.b_2 g(g5.c_2 _db) {
            HashMap<String, b5.b_2.a_2> _columnsFAQKeywordItem = new HashMap(4);
            // The boolean is true for every column, matching NOT NULL above. The int is 1 only for
            // id, the primary key.
            _columnsFAQKeywordItem.put("id", new b5.b_2.a_2("id", "INTEGER", true, 1, (String)null, 1));
            _columnsFAQKeywordItem.put("keyword", new b5.b_2.a_2("keyword", "TEXT", true, 0, (String)null, 1));
            _columnsFAQKeywordItem.put("faqName", new b5.b_2.a_2("faqName", "TEXT", true, 0, (String)null, 1));
            _columnsFAQKeywordItem.put("ranking", new b5.b_2.a_2("ranking", "INTEGER", true, 0, (String)null, 1));
            HashSet _foreignKeysFAQKeywordItem = new HashSet(0);
            HashSet _indicesFAQKeywordItem = new HashSet(0);
            b5.b_2 _infoFAQKeywordItem = new b5.b_2("FAQKeywordItem", _columnsFAQKeywordItem, _foreignKeysFAQKeywordItem, _indicesFAQKeywordItem);
            b5.b_2 _existingFAQKeywordItem = b5.b_2.a(_db, "FAQKeywordItem");
            // Any difference in columns, foreign keys or indices returns false with both the
            // expected and the found layout.
            if (!_infoFAQKeywordItem.equals(_existingFAQKeywordItem)) {
               return new w_2.b_2("FAQKeywordItem(com.dorlalin.core.entity.faq.FAQKeywordItem).\n Expected:\n" + _infoFAQKeywordItem + "\n" + " Found:\n" + _existingFAQKeywordItem, false);
            } else {
               return new w_2.b_2((String)null, true);
            }
         }
      }, "90b6805b35234c6cd07940269d455a61", "cb2e791fda0ea79f3145556426149bd3");
      f5.c_2.b_2.a_2 _sqliteConfigBuilder = f5.c_2.b_2.a(configuration.a);
      _sqliteConfigBuilder.b = configuration.b;
      _sqliteConfigBuilder.c = _openCallback;
      f5.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
      return configuration.c.a(_sqliteConfig);
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> j() {
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(FaqKeywordDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final l_2 e() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // This name must match the created table. No shadow tables or views are declared.
      return new l_2(this, _shadowTablesMap, _viewTables, "FAQKeywordItem");
   }

   @Override
   public final List g(LinkedHashMap autoMigrationSpecs) {
      return Arrays.asList(new a5.a_2[0]);
   }

   @Override
   public final Set<Class<? extends f1_2>> i() {
      return new HashSet();
   }

   @Override
   public final FaqKeywordDao keywordDao() {
      // The field is volatile so no thread sees a half-built DAO. The lock ensures at most one is
      // created per database object.
      if (this._faqKeywordDao != null) {
         return this._faqKeywordDao;
      } else {
         synchronized(this) {
            if (this._faqKeywordDao == null) {
               this._faqKeywordDao = new FaqKeywordDaoImpl(this);
            }
            return this._faqKeywordDao;
         }
      }
   }
}
