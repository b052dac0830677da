package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the support chat host (https://messaging.api.vendor.example,
 * app.chat.service.ChatService, called by app.chat.repository.ChatMessageRepository), keeping each
 * device's messages: POST /v1/messages with {"device_id", "conversation_id", "value", "tags"} stores
 * the user's message in that conversation (a new id opens one) and answers it as stored; GET
 * /v1/messages?device_id= answers every message of that device's conversations, the user's and the
 * support team's replies (which a test's own call adds, as the support team would).
 */
public final class ChatEndpoints {

    static final String CHAT_HOST = "messaging.api.vendor.example";

    private final Map<String, List<Map<String, Object>>> messagesByDevice = new ConcurrentHashMap<>();
    private long sent;

    @SuppressWarnings("unchecked")
    static void register(BackendStandIn standIn) {
        ChatEndpoints chat = standIn.keep(new ChatEndpoints());
        standIn.route(CHAT_HOST, "GET", "/v1/messages", request -> {
            String deviceId = request.query.get("device_id");
            if (deviceId == null || deviceId.isBlank()) {
                return BackendStandIn.Response.json(400, Map.of("error", "device_id is required"));
            }
            return BackendStandIn.Response.json(200, chat.messagesOf(deviceId));
        });
        standIn.route(CHAT_HOST, "POST", "/v1/messages", request -> {
            Map<String, Object> body = request.json(Map.class);
            if (body == null || body.get("device_id") == null || body.get("conversation_id") == null || body.get("value") == null) {
                return BackendStandIn.Response.json(400, Map.of("error", "device_id, conversation_id and value are required"));
            }
            String deviceId = body.get("device_id").toString();
            return BackendStandIn.Response.json(200, chat.add(deviceId, body.get("conversation_id").toString(),
                    body.get("value").toString(), Map.of("device_id", deviceId), true));
        });
    }

    private synchronized List<Map<String, Object>> messagesOf(String deviceId) {
        return new ArrayList<>(messagesByDevice.getOrDefault(deviceId, List.of()));
    }

    private synchronized Map<String, Object> add(String deviceId, String conversationId, String value,
                                                 Map<String, Object> sender, boolean fromUser) {
        sent++;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", "m" + sent);
        message.put("sender", sender);
        message.put("conversation_id", conversationId);
        message.put("value", value);
        message.put("created_at", System.currentTimeMillis() / 1000);
        message.put("isFromUser", fromUser);
        messagesByDevice.computeIfAbsent(deviceId, d -> new ArrayList<>()).add(message);
        return message;
    }

    /** The support team's reply in a device's conversation, as the device reads it next. */
    public void reply(String deviceId, String conversationId, String senderName, String value) {
        add(deviceId, conversationId, value, Map.of("name", senderName), false);
    }

    /** The messages the chat host keeps for a device, as the GET answers them. */
    public List<Map<String, Object>> messagesKeptFor(String deviceId) {
        return messagesOf(deviceId);
    }
}
