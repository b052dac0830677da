/*
 * Supplies the one SQL statement that empties event_table. EventDaoImpl.deleteAll acquires it,
 * runs it inside a transaction and releases it.
 */
package app.events;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllEventsQuery extends SharedSQLiteStatement {

    public DeleteAllEventsQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM event_table";
    }
}
