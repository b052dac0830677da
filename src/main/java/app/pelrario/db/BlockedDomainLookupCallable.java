/*
 * Reads at most one Domain from the query it is given, run against the DAO's database. Column
 * positions are found by name, so the query may return its columns in any order, but a missing
 * column throws. It returns null when the query yields no rows and ignores any rows after the
 * first. The query is released in the finally block, so each instance can be called once.
 */
package app.pelrario.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class BlockedDomainLookupCallable implements Callable {
    public final BlockedDomainDao dao;
    public final RoomSQLiteQuery query;

    public BlockedDomainLookupCallable(BlockedDomainDao blockedDomainDao, RoomSQLiteQuery query) {
        this.dao = blockedDomainDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);
        try {
            int domainIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "blocked_domain");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "blocked_domain_name");
            int enabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_blocking_enabled");
            int categoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "domain_category");
            Domain domain = null;
            if (cursor.moveToFirst()) {
                String blockedDomain = cursor.isNull(domainIndex) ? null : cursor.getString(domainIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // is_blocking_enabled is read as an int, and any nonzero value means enabled.
                boolean enabled = cursor.getInt(enabledIndex) != 0;
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                domain = new Domain(blockedDomain, name, enabled, category);
            }
            return domain;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
