/*
 * Sorts TweetModel objects in ascending order of get__timestamp__(), using Long.compare so that
 * large gaps cannot overflow.
 */
package syrera;

import com.dorlalin.core.entity.vault.TweetModel;

import java.util.Comparator;

public final class TweetTimestampComparator<T> implements Comparator<TweetModel> {
  @Override
  public final int compare(final TweetModel a, final TweetModel b) {
    return Long.compare(a.get__timestamp__(), b.get__timestamp__());
  }
}
