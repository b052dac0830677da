/*
 * Binds a Timestamp into an UPDATE OR REPLACE that rewrites every column of the row whose
 * primary_id_col equals the entity's id.
 */
package app.pelrario.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class TimestampUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means that if the update clashes with a constraint on another row, that other
        // row is deleted instead of the update failing.
        return "UPDATE OR REPLACE `timestamps_table` SET `primary_id_col` = ?,`domain_name` = ?,`timestamp` = ?,`ignored_request` = ? WHERE `primary_id_col` = ?";
    }

    public TimestampUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        Timestamp entity = (Timestamp) value;
        statement.bindLong(1, entity.getId());
        String str = entity.getDomain();
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        statement.bindLong(3, entity.getTimestamp());
        statement.bindLong(4, entity.getIgnored() ? 1 : 0);
        // The fifth placeholder is the WHERE key. It reuses the same id bound at slot 1, so the
        // row's key is written back unchanged.
        statement.bindLong(5, entity.getId());
    }
}
