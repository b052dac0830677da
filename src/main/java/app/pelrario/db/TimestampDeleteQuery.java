/*
 * Supplies the compiled DELETE that TimestampDaoImpl binds and runs to drop every row older than a
 * cutoff.
 */
package app.pelrario.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TimestampDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM timestamps_table WHERE `timestamp` < ?";
    }

    public TimestampDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
