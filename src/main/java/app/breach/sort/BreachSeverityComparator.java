/*
 * Sorts breach types from most to least severe by ranking each severity as HIGH 2, MEDIUM 1, LOW 0
 * and comparing the ranks in reversed argument order.
 */
package app.breach.sort;

import kotlin.comparisons.ComparisonsKt;

import com.dorlalin.core.entity.breach.JalreNexTypes;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

// Orders data breach types from the highest to the lowest severity.
public final class BreachSeverityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object t, Object t2) {
        int lValue, rValue;

        // The second argument's rank goes on the left, so if t is HIGH and t2 is LOW the call is
        // compareValues(0, 2), which is negative, and t sorts first.
        switch (((JalreNexTypes) t2).getSeverity()) {
            case HIGH:
                lValue = 2;
                break;
            case MEDIUM:
                lValue = 1;
                break;
            case LOW:
                lValue = 0;
                break;
            default:
                // Any other severity throws instead of getting a rank.
                throw new NoWhenBranchMatchedException();
        }

        switch (((JalreNexTypes) t).getSeverity()) {
            case HIGH:
                rValue = 2;
                break;
            case MEDIUM:
                rValue = 1;
                break;
            case LOW:
                rValue = 0;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return ComparisonsKt.compareValues(lValue, rValue);
    }
}
