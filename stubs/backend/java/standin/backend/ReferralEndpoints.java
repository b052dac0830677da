package standin.backend;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the referral endpoint (https://www.vendorapp.example/, app.remote.api.WithJumboService,
 * called by app.usecase.GetReferralInviteCodeUseCase): GET /referral/code?type=&circleId= answers the
 * invite code of that type (and circle, for a circle invite) as {"code", "count", "url"}: made on the
 * first request and the same one after, with its invite link and the number of invites accepted
 * with it (none until an invite is accepted; a test's own call accepts one, as an invitee would).
 */
public final class ReferralEndpoints {

    static final String REFERRAL_HOST = "www.vendorapp.example";

    private final Map<String, String> codeByTypeAndCircle = new ConcurrentHashMap<>();
    private final Map<String, Integer> acceptedByCode = new ConcurrentHashMap<>();

    static void register(BackendStandIn standIn) {
        ReferralEndpoints referrals = standIn.keep(new ReferralEndpoints());
        standIn.route(REFERRAL_HOST, "GET", "/referral/code", request -> {
            String type = request.query.get("type");
            if (type == null || type.isBlank()) {
                return BackendStandIn.Response.json(400, Map.of("error", "type is required"));
            }
            String code = referrals.codeOf(type, request.query.get("circleId"));
            return BackendStandIn.Response.json(200, Map.of("code", code,
                    "count", referrals.acceptedByCode.getOrDefault(code, 0), "url", "https://" + REFERRAL_HOST + "/r/" + code));
        });
    }

    /** The invite code of a type (and circle, or null), as the GET gives it to the inviter. */
    public synchronized String codeOf(String type, String circleId) {
        return codeByTypeAndCircle.computeIfAbsent(type + "\n" + (circleId == null ? "" : circleId),
                key -> "R" + Integer.toString(1000 + codeByTypeAndCircle.size(), 36).toUpperCase(Locale.ROOT));
    }

    /** An invite accepted with a code, as the invitee's install would report it. */
    public void accept(String code) {
        acceptedByCode.merge(code, 1, Integer::sum);
    }
}
