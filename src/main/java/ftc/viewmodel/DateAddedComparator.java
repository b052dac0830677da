/*
 * Sorts FtcManagedNumber values by the date each phone number was added.
 */
package ftc.viewmodel;

import java.util.Comparator;

import app.ftc.model.FtcManagedNumber;
import kotlin.comparisons.ComparisonsKt;

// Orders managed numbers by date added, newest first
public final class DateAddedComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // The arguments are swapped, second before first, so later dates come first. compareValues
        // treats null as smaller, which places numbers without a date last.
        return ComparisonsKt.compareValues(((FtcManagedNumber) t2).getFtcPhoneNumber().getDateAdded(), ((FtcManagedNumber) t).getFtcPhoneNumber().getDateAdded());
    }
}
