/*
 * Writes one Domain into blocked_domain_database through a reusable INSERT OR REPLACE. When the
 * new row would break a uniqueness constraint, SQLite deletes the conflicting row and inserts this
 * one, so a repeated insert overwrites the row instead of raising an error.
 */
package app.pelrario.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class BlockedDomainInsertAdapter extends EntityInsertionAdapter {
    public BlockedDomainInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `blocked_domain_database` (`blocked_domain`,`blocked_domain_name`,`is_blocking_enabled`,`domain_category`) VALUES (?,?,?,?)";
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
        // Blocking state is stored as 1 when enabled and 0 otherwise; the string columns bind NULL
        // for null values.
        supportSQLiteStatement.bindLong(3, domain.getEnabled() ? 1L : 0L);
        String category = domain.getCategory();
        if (category == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, category);
        }
    }
}
