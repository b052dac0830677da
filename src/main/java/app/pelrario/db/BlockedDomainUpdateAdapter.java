/*
 * Rewrites one row of blocked_domain_database from a Domain with a reusable UPDATE OR REPLACE. The
 * first four placeholders take the new values and the fifth the WHERE key; both come from
 * getDomain, so the row's key is unchanged and only its name, blocking flag and category change.
 * OR REPLACE lets SQLite remove another row that the new values would collide with on a unique
 * column, instead of failing.
 */
package app.pelrario.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BlockedDomainUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public BlockedDomainUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `blocked_domain_database` SET `blocked_domain` = ?,`blocked_domain_name` = ?,`is_blocking_enabled` = ?,`domain_category` = ? WHERE `blocked_domain` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Domain domain = (Domain) obj;
        String blockedDomain = domain.getDomain();
        if (blockedDomain == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, blockedDomain);
        }
        String name = domain.getName();
        if (name == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, name);
        }
        supportSQLiteStatement.bindLong(3, domain.getEnabled() ? 1L : 0L);
        String category = domain.getCategory();
        if (category == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, category);
        }
        // A null domain binds NULL here, which = never matches, so no row is updated.
        String whereDomain = domain.getDomain();
        if (whereDomain == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, whereDomain);
        }
    }
}
