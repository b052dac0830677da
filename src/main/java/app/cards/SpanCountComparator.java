package app.cards;

import com.dorlalin.core.entity.item.CategoryCardItem;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator that allows sorting of card items by their span counts.
 */
public final class SpanCountComparator<T> implements Comparator<T> {
    /**
     * Sorts ascending by span count; compareValues orders null counts first. Elements must be
     * CategoryCardItem.
     */
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(
                        ((CategoryCardItem) a).getSpanCount(),
                        ((CategoryCardItem) b).getSpanCount()
        );
    }
}
