package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's analytics host (https://analytics.vendor.example/, app.api.AnalyticsService,
 * called by com.dorlalin.worker.SerializedAnalyticsWorker): POST /v1/events keeps the events of the
 * JSON array it is sent (each event's JSON fields), in the order they came. While a test's own call
 * has it refuse, it answers 503 and keeps nothing.
 */
public final class AnalyticsEndpoints {

    static final String ANALYTICS_HOST = "analytics.vendor.example";

    private final List<Map<String, Object>> received = new ArrayList<>();
    private boolean refusing;

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        AnalyticsEndpoints analytics = standIn.keep(new AnalyticsEndpoints());
        standIn.route(ANALYTICS_HOST, "POST", "/v1/events", request -> analytics.events(request.json(List.class)));
    }

    private synchronized BackendStandIn.Response events(List<Map<String, Object>> events) {
        if (refusing) {
            return BackendStandIn.Response.json(503, Map.of("error", "not taking events"));
        }
        received.addAll(events);
        return BackendStandIn.Response.json(200, Map.of("received", events.size()));
    }

    /** Every event received so far, oldest first. */
    public synchronized List<Map<String, Object>> received() {
        return new ArrayList<>(received);
    }

    /** Has the host refuse the events it is sent (true) or take them again (false). */
    public synchronized void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }
}
