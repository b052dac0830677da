/*
 * Contract for keys that feed their identity into a MessageDigest and define equals and hashCode,
 * with CHARSET fixed to UTF-8.
 */
package load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
