package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The e-mails the backend stand-in sends (it has no mail server): kept per address, oldest first, as the addressee's
 * mailbox would hold them. An area sends one with {@link #send}; the mail app's part (the start's step mail, a test)
 * reads them with {@link #to}.
 */
public final class SentMail {

    /** One e-mail: its subject and the link it carries. */
    public static final class Mail {
        public final String subject;
        public final String link;

        Mail(String subject, String link) {
            this.subject = subject;
            this.link = link;
        }
    }

    private final Map<String, List<Mail>> byAddress = new ConcurrentHashMap<>();

    static void register(BackendStandIn standIn) {
        standIn.keep(new SentMail());
    }

    synchronized void send(String address, String subject, String link) {
        byAddress.computeIfAbsent(address.toLowerCase(Locale.ROOT), a -> new ArrayList<>()).add(new Mail(subject, link));
    }

    /** The e-mails sent to an address, oldest first. */
    public synchronized List<Mail> to(String address) {
        return new ArrayList<>(byAddress.getOrDefault(address.toLowerCase(Locale.ROOT), List.of()));
    }
}
