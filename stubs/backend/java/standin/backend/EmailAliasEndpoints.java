package standin.backend;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the email alias host (https://emailtoemail.api.vendor.example,
 * emailalias.EmailAliasService, called by app.usecase.EmailAliasUseCase): POST
 * /devices/{deviceId}/aliases with {"email"} gives the alias that forwards to that email for the
 * device, as {"emailAlias"}: made on the first request (201) and the same one after (200). A body
 * without a valid email is a 400.
 */
public final class EmailAliasEndpoints {

    static final String ALIAS_HOST = "emailtoemail.api.vendor.example";

    private final Map<String, String> aliasByDeviceAndEmail = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        EmailAliasEndpoints aliases = standIn.keep(new EmailAliasEndpoints());
        standIn.route(ALIAS_HOST, "POST", "/devices/{deviceId}/aliases", request -> {
            Map<String, Object> body = request.json(Map.class);
            Object email = body == null ? null : body.get("email");
            if (email == null || !email.toString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return BackendStandIn.Response.json(400, Map.of("error", "a valid email is required"));
            }
            return aliases.aliasOf(request.pathParams.get("deviceId"), email.toString().toLowerCase(Locale.ROOT));
        });
    }

    private synchronized BackendStandIn.Response aliasOf(String deviceId, String email) {
        String key = deviceId + "\n" + email;
        String alias = aliasByDeviceAndEmail.get(key);
        int status = 200;
        if (alias == null) {
            alias = email.substring(0, email.indexOf('@')) + "." + (aliasByDeviceAndEmail.size() + 1) + "@alias.vendor.example";
            aliasByDeviceAndEmail.put(key, alias);
            status = 201;
        }
        return BackendStandIn.Response.json(status, Map.of("emailAlias", alias));
    }
}
