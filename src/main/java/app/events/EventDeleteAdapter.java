/*
 * Binds an event's timestamp into a delete keyed on that column alone. EventDaoImpl.delete runs it
 * for each entity in the list.
 */
package app.events;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventDeleteAdapter extends EntityDeletionOrUpdateAdapter<EventEntity> {

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, EventEntity value) {
        // A null entity throws NullPointerException here, before anything is bound.
        value.getClass();
        statement.bindLong(1, value.timestamp);
    }

    public EventDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `event_table` WHERE `timestamp` = ?";
    }
}
