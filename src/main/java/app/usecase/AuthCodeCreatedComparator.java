/*
 * Sorts AuthenticationCodesModel items newest first by passing the second item's timestamp before
 * the first's. Because compareValues ranks null below any value, an item with a null timestamp
 * sorts last.
 */
package app.usecase;

import kotlin.comparisons.ComparisonsKt;
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel;
import java.util.Comparator;

public final class AuthCodeCreatedComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // sort in descending order.
        return ComparisonsKt.compareValues(((AuthenticationCodesModel) t2).getCreatedTimestamp(),
                ((AuthenticationCodesModel) t).getCreatedTimestamp());
    }
}
