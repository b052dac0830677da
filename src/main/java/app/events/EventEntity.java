package app.events;

/**
 * Row of event_table: the timestamp key and the serialized Event text.
 */
public final class EventEntity {
    public final long timestamp;
    public final String event;

    public EventEntity(long timestamp, String event) {
        this.timestamp = timestamp;
        this.event = event;
    }
}
