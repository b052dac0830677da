package standin.backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the breach lookup hosts: GET /exposures?email= on https://spycloud.service.example
 * (app.remote.api.JalreNexService) answers the breaches held for that email as
 * {"breaches": [...]}, from the data file breaches.json (one email with leaks, one without; an
 * email it doesn't hold has none); POST /v1/monitoring on https://ixrolix.api.vendor.example
 * (app.ixrolix.IxrolixMonitoringService) keeps an email hash under monitoring for a device;
 * GET /breaches/latest?startDate=&endDate= there answers the breaches published in that range
 * (dates yyyy-MM-dd, both ends included) as {"count", "affectedUsers", "results"}, from those this
 * stand-in holds: none until a test's own call publishes one; a malformed or reversed range is a 400.
 */
public final class BreachEndpoints {

    static final String LOOKUP_HOST = "spycloud.service.example";
    static final String MONITORING_HOST = "ixrolix.api.vendor.example";

    /** The data file's shape: email to its breaches. */
    static final class Data {
        Map<String, List<Map<String, Object>>> breachesByEmail;
    }

    private final Map<String, List<Map<String, Object>>> breachesByEmail = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> monitoredHashesByDevice = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> published = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        BreachEndpoints breaches = standIn.keep(new BreachEndpoints());
        BackendStandIn.data("breaches.json", Data.class).breachesByEmail
                .forEach((email, list) -> breaches.breachesByEmail.put(email.toLowerCase(Locale.ROOT), list));
        standIn.route(LOOKUP_HOST, "GET", "/exposures", request -> {
            String email = request.query.get("email");
            if (email == null || email.isBlank()) {
                return BackendStandIn.Response.json(400, Map.of("error", "email is required"));
            }
            List<Map<String, Object>> found = breaches.breachesByEmail.getOrDefault(email.toLowerCase(Locale.ROOT), List.of());
            return BackendStandIn.Response.json(200, Map.of("breaches", new ArrayList<>(found)));
        });
        standIn.route(MONITORING_HOST, "POST", "/v1/monitoring", request -> {
            Map<String, Object> body = request.json(Map.class);
            if (body == null || body.get("emailHash") == null || body.get("deviceID") == null) {
                return BackendStandIn.Response.json(400, Map.of("error", "emailHash and deviceID are required"));
            }
            breaches.monitoredHashesByDevice
                    .computeIfAbsent(body.get("deviceID").toString(), d -> ConcurrentHashMap.newKeySet())
                    .add(body.get("emailHash").toString());
            return BackendStandIn.Response.json(200, Map.of("monitored", true));
        });
        standIn.route(MONITORING_HOST, "GET", "/breaches/latest", request -> {
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(String.valueOf(request.query.get("startDate")));
                end = LocalDate.parse(String.valueOf(request.query.get("endDate")));
            } catch (DateTimeParseException e) {
                return BackendStandIn.Response.json(400, Map.of("error", "startDate and endDate are yyyy-MM-dd"));
            }
            if (end.isBefore(start)) {
                return BackendStandIn.Response.json(400, Map.of("error", "endDate is before startDate"));
            }
            return BackendStandIn.Response.json(200, breaches.publishedBetween(start, end));
        });
    }

    private synchronized Map<String, Object> publishedBetween(LocalDate start, LocalDate end) {
        List<Map<String, Object>> results = new ArrayList<>();
        long affectedUsers = 0;
        for (Map<String, Object> breach : published) {
            LocalDate date = LocalDate.parse(breach.get("publishDate").toString());
            if (!date.isBefore(start) && !date.isAfter(end)) {
                results.add(breach);
                affectedUsers += ((Number) breach.get("count")).longValue();
            }
        }
        return Map.of("count", results.size(), "affectedUsers", affectedUsers, "results", results);
    }

    /** Publishes a breach on a date (yyyy-MM-dd) with the number of accounts it leaked. */
    public synchronized void publish(String publishDate, String title, String description, long count) {
        published.add(Map.of("id", "breach-" + (published.size() + 1), "title", title, "description", description,
                "publishDate", LocalDate.parse(publishDate).toString(), "count", count));
    }

    /** The breaches held for an email (none for one it doesn't hold). */
    List<Map<String, Object>> breachesOf(String email) {
        return breachesByEmail.getOrDefault(email.toLowerCase(Locale.ROOT), List.of());
    }

    /** The emails whose breaches this stand-in holds. */
    Set<String> emails() {
        return breachesByEmail.keySet();
    }

    /** The email hashes a device has put under monitoring. */
    public Set<String> monitoredHashesOf(String deviceId) {
        return monitoredHashesByDevice.getOrDefault(deviceId, Set.of());
    }
}
