package app.events;

import java.util.List;

/**
 * Room DAO of event_table; EventDaoImpl prepares its statements.
 */
public interface EventDao {

    /** Stores one event; a row whose timestamp is already stored is skipped (OR IGNORE). */
    void insert(EventEntity event);

    /** Every stored event, oldest first. */
    List<EventEntity> getAll();

    /** Removes the given events, matched on their timestamps. */
    void delete(List<EventEntity> events);

    void deleteAll();
}
