package standin.backend;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's config and feature rollout host (https://rollout.service.example,
 * app.remote.api.AndroidConfigApi, read by app.injection.FlaggerImpl): GET /android.json answers
 * the rollout percentage of each feature (by its raw value) that this stand-in holds. It starts
 * with none, so every feature keeps the percentage built into the app; a test's own call sets one.
 */
public final class ConfigEndpoints {

    static final String ROLLOUT_HOST = "rollout.service.example";

    private final Map<String, Integer> rolloutPercentages = new TreeMap<>();

    static void register(BackendStandIn standIn) {
        ConfigEndpoints config = standIn.keep(new ConfigEndpoints());
        standIn.route(ROLLOUT_HOST, "GET", "/android.json", request -> config.androidJson());
    }

    private synchronized BackendStandIn.Response androidJson() {
        return BackendStandIn.Response.json(200, BackendStandIn.GSON.toJson(rolloutPercentages));
    }

    /** Sets the rollout percentage that android.json gives for a feature's raw value. */
    public synchronized void setRolloutPercentage(String featureRawValue, int percentage) {
        rolloutPercentages.put(featureRawValue, percentage);
    }
}
