/*
 * Gives Room a reusable DELETE that removes the blocked_domain_database row whose blocked_domain
 * equals the Domain's domain.
 */
package app.pelrario.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class BlockedDomainDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public BlockedDomainDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `blocked_domain_database` WHERE `blocked_domain` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        String blockedDomain = ((Domain) obj).getDomain();
        // A null domain binds NULL, and = never matches NULL, so nothing is deleted.
        if (blockedDomain == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, blockedDomain);
        }
    }
}
