/*
 * Sorts FacebookArchivePost items oldest first by their __timestamp__ values, the same rule
 * FacebookPostTimestampComparator applies; other element types throw ClassCastException.
 */
package app.archive6;

import kotlin.comparisons.ComparisonsKt;

import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost;

import java.util.Comparator;

public final class FacebookPostTimestampOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((FacebookArchivePost) t).get__timestamp__(), ((FacebookArchivePost) t2).get__timestamp__());
    }
}
