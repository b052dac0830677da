package app.events;

import java.util.List;
import java.util.Map;

/**
 * Source of stored analytics events; EventRepository serves it from event_table.
 */
public interface EventSource {

    /**
     * Stores one event with its properties, to be sent later by the analytics worker.
     */
    void insert(AnalyticsEvent event, Map<String, ?> properties, boolean isUrgent);

    /** The stored events not yet sent, oldest first. */
    List<EventEntity> getEvents();

    /** Removes events once they are sent. */
    void delete(List<EventEntity> events);

    void deleteAll();
}
