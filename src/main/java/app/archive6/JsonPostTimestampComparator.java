/*
 * Orders JSONObject posts by the long stored under "__timestamp__", smallest first.
 */
package app.archive6;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import org.json.JSONObject;

public final class JsonPostTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // getLong throws JSONException when the key is missing or not numeric. The catch passes
        // that exception on unchanged and unwrapped, so whoever sorts sees the original.
        try {
            return ComparisonsKt.compareValues(((JSONObject) t).getLong("__timestamp__"), ((JSONObject) t2).getLong("__timestamp__"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
