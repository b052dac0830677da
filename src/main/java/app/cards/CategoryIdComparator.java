package app.cards;

import com.dorlalin.core.entity.item.CategoryCardItem;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator that allows sorting of category items by their id's.
 */
public final class CategoryIdComparator<T> implements Comparator<T> {
    /**
     * Sorts ascending by id; compareValues places null ids first. Elements that are not
     * CategoryCardItem throw ClassCastException.
     */
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(
                        ((CategoryCardItem) a).getId(),
                        ((CategoryCardItem) b).getId()
        );
    }
}
