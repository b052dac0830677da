package app.pelrario.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import z4.q_2;
import z4.x_2;

public final class BlockedDomainLookupCallable implements Callable {
    public final BlockedDomainDao dao;
    public final x_2 query;

    public BlockedDomainLookupCallable(BlockedDomainDao blockedDomainDao, x_2 query) {
        this.dao = blockedDomainDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        q_2 database = this.dao.database;
        x_2 query = this.query;
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(database, query, false);
        try {
            // Indexes are looked up by column name rather than assumed from the SELECT * order.
            int domainIndex = am.o_2.E0(cursor, "blocked_domain");
            int nameIndex = am.o_2.E0(cursor, "blocked_domain_name");
            int enabledIndex = am.o_2.E0(cursor, "is_blocking_enabled");
            int categoryIndex = am.o_2.E0(cursor, "domain_category");
            Domain domain = null;
            // Only the first row is read. With no matching row, null is returned.
            if (cursor.moveToFirst()) {
                String blockedDomain = cursor.isNull(domainIndex) ? null : cursor.getString(domainIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                boolean enabled = cursor.getInt(enabledIndex) != 0;
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                domain = new Domain(blockedDomain, name, category, enabled);
            }
            return domain;
        } finally {
            // The cursor and query are released on every path.
            cursor.close();
            query.release();
        }
    }
}
