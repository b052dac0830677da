/*
 * Holds one shared Identifier named KotlinTypeRefiner with number 1.
 */
package coroutines.util;

import ids.Identifier;

public final class RefinerIdHolder {
    public static final Identifier refinerId = new Identifier("KotlinTypeRefiner", 1);
}
