/*
 * Supplies Room with a reusable statement that empties blocked_domain_database, including any
 * 'unblocked_domain_url' row.
 */
package app.pelrario.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BlockedDomainDeleteAllAdapter extends SharedSQLiteStatement {
    public BlockedDomainDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM blocked_domain_database";
    }
}
