/*
 * Turns a Timestamp into one INSERT OR IGNORE row, binding its four fields in column order.
 */
package app.pelrario.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class TimestampInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) passes NULL as the key when the entity id is 0, and passes the id itself
        // otherwise.
        return "INSERT OR IGNORE INTO `timestamps_table` (`primary_id_col`,`domain_name`,`timestamp`,`ignored_request`) VALUES (nullif(?, 0),?,?,?)";
    }

    public TimestampInsertionAdapter(RoomDatabase database) {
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
        // The boolean is stored as 1 or 0, which matches the "ignored_request IS 0" filters the
        // DAO reads with.
        statement.bindLong(4, entity.getIgnored() ? 1 : 0);
    }
}
