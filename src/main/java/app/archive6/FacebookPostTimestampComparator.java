/*
 * Orders FacebookArchivePost items by ascending __timestamp__ using compareValues, which puts a
 * null before any value; other element types fail the cast.
 */
package app.archive6;

import kotlin.comparisons.ComparisonsKt;

import com.dorlalin.core.entity.vault.facebook.FacebookArchivePost;

import java.util.Comparator;

public final class FacebookPostTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((FacebookArchivePost) t).get__timestamp__(), ((FacebookArchivePost) t2).get__timestamp__());
    }
}
