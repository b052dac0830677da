package standin.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ID insurance entitlement endpoints (https://www.vendorapp.example/,
 * app.remote.api.InsuranceEntitlementService, called by app.usecase.insurance's use cases):
 * POST /insurance/enrollment keeps the enrolment form ({"firstName", "lastName", "email"}, all
 * required, else a 400) under the SHA-256 hex digest of its email and answers its entitlement;
 * GET /insurance/entitlement?emailHash= answers the entitlement of a kept enrolment, and a 404 (no
 * entitlement) for any other: nothing is entitled until enrolled.
 */
public final class InsuranceEndpoints {

    static final String INSURANCE_HOST = "www.vendorapp.example";
    /** The coverage level an enrolment gives. */
    static final int COVERAGE_LEVEL = 25000;

    private final Map<String, Map<String, Object>> enrolmentsByEmailHash = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        InsuranceEndpoints insurance = standIn.keep(new InsuranceEndpoints());
        standIn.route(INSURANCE_HOST, "POST", "/insurance/enrollment", request -> {
            Map<String, Object> form = request.json(Map.class);
            for (String field : new String[] {"firstName", "lastName", "email"}) {
                if (form == null || form.get(field) == null || form.get(field).toString().isBlank()) {
                    return BackendStandIn.Response.json(400, Map.of("error", field + " is required"));
                }
            }
            insurance.enrolmentsByEmailHash.put(sha256(form.get("email").toString()), form);
            return BackendStandIn.Response.json(200, entitlement());
        });
        standIn.route(INSURANCE_HOST, "GET", "/insurance/entitlement", request -> {
            String emailHash = request.query.get("emailHash");
            if (emailHash == null || !insurance.enrolmentsByEmailHash.containsKey(emailHash)) {
                return BackendStandIn.Response.json(404, Map.of("error", "no entitlement"));
            }
            return BackendStandIn.Response.json(200, entitlement());
        });
    }

    private static Map<String, Object> entitlement() {
        return Map.of("status", "active", "level", COVERAGE_LEVEL, "isGrandFathered", false);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
