/*
 * Sorts TorriNixEmailData by breach count, highest first, because the second item is compared
 * against the first; equal counts give zero.
 */
package app.tornerel;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TorriNixEmailComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((TorriNixEmailsUseCase.TorriNixEmailData) t2).getBreachCount(), ((TorriNixEmailsUseCase.TorriNixEmailData) t).getBreachCount());
    }
}
