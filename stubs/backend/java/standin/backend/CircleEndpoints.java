package standin.backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the circle (family and team) endpoints (https://www.vendorapp.example/,
 * circle.service.CircleService, called by circle.repo.CircleRepoImpl and app.circle's use cases).
 * The caller is the device its x-jumbo-deviceid header names. POST /circles creates a circle owned
 * by the caller; GET /circles lists the caller's circles; POST /circles/invites/accept joins the
 * circle whose invite code (its id) is given, and refuses (410) a code of no circle, as an expired
 * or tampered one; a team circle is created and joined only by a device whose work email (the one
 * it last asked the team breaches of, as the app does before either) is of the team's domain (403
 * otherwise), and a domain has one team circle (creating another: 403); GET /circles/team/domain
 * answers the invite code of a domain's team circle (404 when there is none) only to a device
 * whose work email of that domain is verified, and withholds it (no code) from any other: one who
 * joined by an invite link's code is a member, its address still unverified. POST /circles/team/validation-email mails (SentMail) the address a link to the
 * app's team email verification page carrying the address's SHA-256 hash, a validity date and their
 * HMAC under this stand-in's own random key; POST /circles/team/validate accepts only such a link (403 when its HMAC
 * doesn't match, 410 when expired) and marks the address verified. GET /circles/team/breaches counts
 * the breaches of a work email (by address, or by the hash of a verified one) and of the other
 * addresses of its domain, from BreachEndpoints' data. An address of a personal mail provider is
 * not a work email: 403. The circles another device created before this one came are the data file
 * circles.json's (a family and a team circle; an invite code is the circle's id).
 */
public final class CircleEndpoints {

    static final String CIRCLE_HOST = "www.vendorapp.example";
    /** Personal mail providers: their addresses are no work emails. */
    static final Set<String> PERSONAL_MAIL_DOMAINS = Set.of(
            "gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com", "aol.com", "mail.example");
    /** Days a validation link stays valid. */
    static final int LINK_VALID_DAYS = 2;
    /** The app's web host, whose links the app opens (its manifest's deep links). */
    static final String APP_LINK_HOST = "www.app-host.example";

    /** The data file's shape: circles other devices created. */
    static final class Data {
        List<Map<String, String>> circles;
    }

    /** A circle as kept here: its members by the device each joined from. */
    private static final class CircleState {
        final String id;
        final String type;
        final String name;
        final String domain;
        final Map<String, Map<String, Object>> memberByDevice = new LinkedHashMap<>();

        CircleState(String id, String type, String name, String domain) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.domain = domain;
        }
    }

    private final Map<String, CircleState> circles = new LinkedHashMap<>();
    private final Map<String, String> emailByHash = new ConcurrentHashMap<>();
    private final Map<String, String> workEmailByDevice = new ConcurrentHashMap<>();
    private final Set<String> verifiedHashes = ConcurrentHashMap.newKeySet();
    private final byte[] linkKey = new byte[32];
    private int members;
    private BreachEndpoints breaches;
    private SentMail mail;

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        CircleEndpoints circle = standIn.keep(new CircleEndpoints());
        new SecureRandom().nextBytes(circle.linkKey);
        circle.mail = standIn.area(SentMail.class);
        for (Map<String, String> seed : BackendStandIn.data("circles.json", Data.class).circles) {
            CircleState state = new CircleState(seed.get("id"), seed.get("type"), seed.get("name"), seed.get("domain"));
            state.memberByDevice.put(seed.get("ownerDevice"), circle.member(seed.get("ownerName")));
            circle.circles.put(state.id, state);
        }
        standIn.route(CIRCLE_HOST, "POST", "/circles", request -> {
            String device = request.header("x-jumbo-deviceid");
            Map<String, Object> body = request.json(Map.class);
            if (device == null || body == null) {
                return BackendStandIn.Response.json(400, Map.of("error", "a device and a body are required"));
            }
            String type = body.get("type") == null ? "family" : body.get("type").toString();
            String domain = body.get("domain") == null ? null : body.get("domain").toString().toLowerCase(Locale.ROOT);
            if ("team".equals(type) && (domain == null || PERSONAL_MAIL_DOMAINS.contains(domain))) {
                return BackendStandIn.Response.json(403, Map.of("error", "a team circle needs a work domain"));
            }
            if ("team".equals(type) && !domain.equals(circle.workDomainOf(device))) {
                return BackendStandIn.Response.json(403, Map.of("error", "a team circle is for the caller's work domain"));
            }
            if ("team".equals(type) && circle.teamCircleOf(domain) != null) {
                return BackendStandIn.Response.json(403, Map.of("error", "the domain's team circle exists: a verified address joins it"));
            }
            return BackendStandIn.Response.json(200, circle.create(device, type, (String) body.get("circleName"),
                    domain, (String) body.get("name")));
        });
        standIn.route(CIRCLE_HOST, "GET", "/circles", request ->
                BackendStandIn.Response.json(200, Map.of("circles", circle.circlesOf(request.header("x-jumbo-deviceid")))));
        standIn.route(CIRCLE_HOST, "POST", "/circles/invites/accept", request -> {
            String device = request.header("x-jumbo-deviceid");
            Map<String, Object> body = request.json(Map.class);
            String code = device == null || body == null || body.get("inviteCode") == null ? null : body.get("inviteCode").toString();
            if (code != null && !circle.mayJoin(device, code)) {
                return BackendStandIn.Response.json(403, Map.of("error", "the caller's work email is not of the team's domain"));
            }
            Map<String, Object> joined = code == null ? null : circle.join(device, code, (String) body.get("name"));
            return joined == null ? BackendStandIn.Response.json(410, Map.of("error", "the invite code is not valid"))
                    : BackendStandIn.Response.json(200, joined);
        });
        standIn.route(CIRCLE_HOST, "GET", "/circles/team/domain", request -> {
            String domain = String.valueOf(request.query.get("domain")).toLowerCase(Locale.ROOT);
            if (PERSONAL_MAIL_DOMAINS.contains(domain)) {
                return BackendStandIn.Response.json(403, Map.of("error", "not a work domain"));
            }
            String code = circle.teamCircleOf(domain);
            if (code == null) {
                return BackendStandIn.Response.json(404, Map.of("error", "no team circle"));
            }
            return BackendStandIn.Response.json(200, circle.isVerifiedAt(request.header("x-jumbo-deviceid"), domain)
                    ? Map.of("code", code) : Map.of());
        });
        standIn.route(CIRCLE_HOST, "POST", "/circles/team/validation-email", request -> {
            Map<String, Object> body = request.json(Map.class);
            String email = body == null || body.get("email") == null ? null : body.get("email").toString().toLowerCase(Locale.ROOT);
            if (email == null || !isWorkEmail(email)) {
                return BackendStandIn.Response.json(403, Map.of("error", "not a work email"));
            }
            String hash = sha256(email);
            String validUntil = LocalDate.now().plusDays(LINK_VALID_DAYS).toString();
            circle.emailByHash.put(hash, email);
            circle.mail.send(email, "Verify your work email", "https://" + APP_LINK_HOST + "/myteam/verify?e=" + hash
                    + "&u=" + validUntil + "&v=" + circle.hmac(hash + "|" + validUntil));
            return BackendStandIn.Response.json(200, "");
        });
        standIn.route(CIRCLE_HOST, "POST", "/circles/team/validate", request -> {
            Map<String, Object> body = request.json(Map.class);
            if (body == null || body.get("e") == null || body.get("v") == null || body.get("u") == null) {
                return BackendStandIn.Response.json(400, Map.of("error", "e, v and u are required"));
            }
            String hash = body.get("e").toString();
            String validUntil = body.get("u").toString();
            if (!MessageDigest.isEqual(circle.hmac(hash + "|" + validUntil).getBytes(StandardCharsets.UTF_8),
                    body.get("v").toString().getBytes(StandardCharsets.UTF_8))) {
                return BackendStandIn.Response.json(403, Map.of("error", "the link is not valid"));
            }
            try {
                if (LocalDate.parse(validUntil).isBefore(LocalDate.now())) {
                    return BackendStandIn.Response.json(410, Map.of("error", "the link has expired"));
                }
            } catch (DateTimeParseException e) {
                return BackendStandIn.Response.json(403, Map.of("error", "the link is not valid"));
            }
            circle.verifiedHashes.add(hash);
            return BackendStandIn.Response.json(200, "");
        });
        standIn.route(CIRCLE_HOST, "GET", "/circles/team/breaches", request -> {
            String email = request.query.get("email");
            String hash = request.query.get("emailHash");
            if (email == null && hash != null) {
                email = circle.verifiedHashes.contains(hash) ? circle.emailByHash.get(hash) : null;
            }
            if (email == null) {
                return BackendStandIn.Response.json(404, Map.of("error", "no such verified address"));
            }
            email = email.toLowerCase(Locale.ROOT);
            if (!isWorkEmail(email)) {
                return BackendStandIn.Response.json(403, Map.of("error", "not a work email"));
            }
            String device = request.header("x-jumbo-deviceid");
            if (device != null) {
                circle.workEmailByDevice.put(device, email);
            }
            if (circle.breaches == null) {
                circle.breaches = standIn.area(BreachEndpoints.class);
            }
            return BackendStandIn.Response.json(200, circle.teamBreaches(email));
        });
    }

    private synchronized Map<String, Object> create(String device, String type, String name, String domain, String memberName) {
        CircleState circle = new CircleState("circle-" + (circles.size() + 1), type, name, domain);
        circles.put(circle.id, circle);
        circle.memberByDevice.put(device, member(memberName));
        return json(circle, device);
    }

    private synchronized Map<String, Object> join(String device, String inviteCode, String memberName) {
        CircleState circle = circles.get(inviteCode);
        if (circle == null) {
            return null;
        }
        circle.memberByDevice.computeIfAbsent(device, d -> member(memberName));
        return json(circle, device);
    }

    /** A family circle takes anyone with its code; a team circle only a device that works at its domain. */
    private synchronized boolean mayJoin(String device, String inviteCode) {
        CircleState circle = circles.get(inviteCode);
        return circle == null || !"team".equals(circle.type) || circle.domain.equals(workDomainOf(device));
    }

    /** The domain of the work email the device last asked the team breaches of; or null. */
    private String workDomainOf(String device) {
        String email = device == null ? null : workEmailByDevice.get(device);
        return email == null ? null : email.substring(email.indexOf('@') + 1);
    }

    /** Whether the work email the device last asked the team breaches of is of the domain and verified. */
    private boolean isVerifiedAt(String device, String domain) {
        String email = device == null ? null : workEmailByDevice.get(device);
        return domain.equals(workDomainOf(device)) && verifiedHashes.contains(sha256(email));
    }

    private synchronized List<Map<String, Object>> circlesOf(String device) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (CircleState circle : circles.values()) {
            if (device != null && circle.memberByDevice.containsKey(device)) {
                found.add(json(circle, device));
            }
        }
        return found;
    }

    private synchronized String teamCircleOf(String domain) {
        for (CircleState circle : circles.values()) {
            if ("team".equals(circle.type) && domain.equals(circle.domain)) {
                return circle.id;
            }
        }
        return null;
    }

    private Map<String, Object> member(String name) {
        members++;
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("id", "member-" + members);
        member.put("name", name);
        // The API's time stamp form, which the family cards read ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").
        member.put("createdAt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)));
        return member;
    }

    private static Map<String, Object> json(CircleState circle, String device) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", circle.id);
        json.put("type", circle.type);
        json.put("members", new ArrayList<>(circle.memberByDevice.values()));
        json.put("user", circle.memberByDevice.get(device));
        json.put("name", circle.name);
        return json;
    }

    private Map<String, Object> teamBreaches(String email) {
        String domain = email.substring(email.indexOf('@') + 1);
        List<Map<String, Object>> own = breaches.breachesOf(email);
        List<Map<String, Object>> company = new ArrayList<>(own);
        List<Map<String, Object>> coworkers = new ArrayList<>();
        String latest = null;
        for (String other : breaches.emails()) {
            if (!other.equals(email) && other.endsWith("@" + domain)) {
                List<Map<String, Object>> theirs = breaches.breachesOf(other);
                company.addAll(theirs);
                if (!theirs.isEmpty()) {
                    coworkers.add(Map.of("email", other, "count", theirs.size()));
                }
            }
        }
        for (Map<String, Object> breach : own) {
            Object date = breach.get("breachDate");
            if (date != null && (latest == null || date.toString().compareTo(latest) > 0)) {
                latest = date.toString();
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("verifiedEmail", verifiedHashes.contains(sha256(email)));
        json.put("latestBreachDate", latest);
        json.put("emailProvider", domain);
        json.put("email", counts(own));
        json.put("company", counts(company));
        json.put("coworkers", coworkers);
        json.put("breachCoworkerCount", coworkers.size());
        return json;
    }

    /** Breach count and, per kind of data leaked, the number of breaches that leaked it. */
    private static Map<String, Object> counts(List<Map<String, Object>> list) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("breachCount", list.size());
        String[][] kinds = {{"passwords", "PASSWORD"}, {"emails", "EMAIL"}, {"creditCards", "CREDIT_CARD"},
                {"driversLicenses", "DRIVERS_LICENSE"}, {"phones", "PHONE"}, {"ssn", "SSN"}, {"addresses", "ADDRESS"}};
        for (String[] kind : kinds) {
            int n = 0;
            for (Map<String, Object> breach : list) {
                Object types = breach.get("userBreachDataTypes");
                if (types instanceof List<?> && ((List<?>) types).contains(kind[1])) {
                    n++;
                }
            }
            counts.put(kind[0], n);
        }
        return counts;
    }

    private static boolean isWorkEmail(String email) {
        int at = email.indexOf('@');
        return at > 0 && !PERSONAL_MAIL_DOMAINS.contains(email.substring(at + 1));
    }

    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(linkKey, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query ("e", "v", "u") of the validation link last mailed to an address, as its mailbox holds it; or null. */
    public Map<String, String> sentLinkTo(String email) {
        List<SentMail.Mail> sent = mail.to(email);
        return sent.isEmpty() ? null : BackendStandIn.query(java.net.URI.create(sent.get(sent.size() - 1).link).getRawQuery());
    }
}
