package app.cards;

import com.dorlalin.core.entity.item.CategoryCardItem;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator that allows sorting of card items by their ids.
 */
public final class CardIdComparator<T> implements Comparator<T> {
    /**
     * Sorts ascending by id, with null ids first. Every element must be a CategoryCardItem, or the
     * cast throws.
     */
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(
                        ((CategoryCardItem) a).getId(),
                        ((CategoryCardItem) b).getId()
        );
    }
}
