package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's push host (https://push.vendor.example, pushservice.NotificationService,
 * called by com.dorlalin.logic.repository.push.FirebaseTokenRepository): POST /v1/device/token
 * keeps the device's push token registration (the JSON body, by its deviceId), replacing the one
 * before; the registration is what the push backend would send its messages to.
 */
public final class PushEndpoints {

    static final String PUSH_HOST = "push.vendor.example";

    private final Map<String, Map<String, Object>> registrationsByDevice = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        PushEndpoints push = standIn.keep(new PushEndpoints());
        standIn.route(PUSH_HOST, "POST", "/v1/device/token", request -> {
            Map<String, Object> body = request.json(Map.class);
            Object deviceId = body == null ? null : body.get("deviceId");
            if (deviceId == null || body.get("token") == null) {
                return BackendStandIn.Response.json(400, Map.of("error", "token and deviceId are required"));
            }
            push.registrationsByDevice.put(deviceId.toString(), body);
            return BackendStandIn.Response.json(200, Map.of("deviceId", deviceId));
        });
    }

    /** The registration the device sent last (its JSON fields), or null. */
    public Map<String, Object> registrationOf(String deviceId) {
        return registrationsByDevice.get(deviceId);
    }
}
