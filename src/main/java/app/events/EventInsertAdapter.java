/*
 * Binds an event's timestamp and serialized text into an insert that skips conflicting rows.
 * EventDaoImpl.insert runs it inside a transaction.
 */
package app.events;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInsertAdapter extends EntityInsertionAdapter<EventEntity> {

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, EventEntity value) {
        value.getClass();
        statement.bindLong(1, value.timestamp);
        // Parameter indexes follow the column list in createQuery: 1 is timestamp and 2 is Event.
        statement.bindString(2, value.event);
    }

    public EventInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `event_table` (`timestamp`,`Event`) VALUES (?,?)";
    }
}
