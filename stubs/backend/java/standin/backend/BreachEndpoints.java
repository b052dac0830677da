package standin.backend;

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
 * (app.ixrolix.IxrolixMonitoringService) keeps an email hash under monitoring for a device.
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
    }

    /** The email hashes a device has put under monitoring. */
    public Set<String> monitoredHashesOf(String deviceId) {
        return monitoredHashesByDevice.getOrDefault(deviceId, Set.of());
    }
}
