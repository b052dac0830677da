package app.events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public final class EventRepository implements EventSource {
    public final EventDao dao;

    /** Last timestamp handed out; keys stay unique so OR IGNORE never drops an event. */
    private long lastTimestamp;

    /**
     * The DAO is stored exactly as passed; a null eventDao is kept without any check.
     */
    public EventRepository(EventDao eventDao) {
        this.dao = eventDao;
    }

    /**
     * Serializes the event as {"type", "timestamp", "isUrgent", "properties"} and stores it under
     * its timestamp. Runs on the caller's thread, so it must not be called on the main thread.
     */
    @Override
    public void insert(AnalyticsEvent event, Map<String, ?> properties, boolean isUrgent) {
        long timestamp = nextTimestamp();
        JSONObject json = new JSONObject();
        try {
            json.put("type", event.getType());
            json.put("timestamp", timestamp);
            json.put("isUrgent", isUrgent);
            json.put("properties", new JSONObject(properties));
        } catch (JSONException e) {
            return;
        }
        dao.insert(new EventEntity(timestamp, json.toString()));
    }

    @Override
    public List<EventEntity> getEvents() {
        return dao.getAll();
    }

    @Override
    public void delete(List<EventEntity> events) {
        dao.delete(events);
    }

    @Override
    public void deleteAll() {
        dao.deleteAll();
    }

    private synchronized long nextTimestamp() {
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        return lastTimestamp;
    }
}
