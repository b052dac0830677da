/*
 * Orders JSON objects in ascending order by the long stored under their "__timestamp__" key. A
 * missing or non-numeric key raises JSONException, which sneakyThrow lets escape compare
 * unwrapped.
 */
package syrera;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonTimestampComparator<T> implements Comparator<JSONObject> {
  @Override
  public final int compare(final JSONObject a, final JSONObject b) {
    try {
      return Long.compare(a.getLong("__timestamp__"), b.getLong("__timestamp__"));
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  /** Rethrows the checked exception unchanged without declaring it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
    throw (E) thrown;
  }
}
