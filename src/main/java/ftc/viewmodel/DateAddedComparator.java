package ftc.viewmodel;

import java.util.Comparator;

import app.ftc.model.FtcManagedNumber;

// Orders managed numbers by date added, newest first
public final class DateAddedComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // The arguments are passed as (t2, t), reversed from compare's own order. Swapping them
        // back would reverse the sorting.
        return androidx.activity.t_2.l(((FtcManagedNumber) t2).ftcPhoneNumber.getDateAdded(), ((FtcManagedNumber) t).ftcPhoneNumber.getDateAdded());
    }
}
