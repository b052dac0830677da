package app.events;

public final class EventRepository implements EventSource {
    public final EventDao dao;

    /**
     * The DAO is stored exactly as passed; a null eventDao is kept without any check.
     */
    public EventRepository(EventDao eventDao) {
        this.dao = eventDao;
    }
}
