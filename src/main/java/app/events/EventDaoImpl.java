package app.events;

import androidx.room.RoomDatabase;

/**
 * Room DAO for event_table; each statement below is built against the given database.
 */
public final class EventDaoImpl implements EventDao {
    public EventDaoImpl(RoomDatabase roomDatabase) {
        new EventInsertAdapter(roomDatabase);
        new EventDeleteAdapter(roomDatabase);
        new DeleteAllEventsQuery(roomDatabase);
    }
}
