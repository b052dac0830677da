/*
 * Orders ActivityProtectionInfo items by last background scan timestamp, ascending. A missing
 * timestamp counts as 0, so such items sort before any positive timestamp. For example, null
 * versus 5 compares 0 with 5 and returns a negative number.
 */
package app.service.data;

import kotlin.comparisons.ComparisonsKt;

import com.dorlalin.core.entity.protect.ActivityProtectionInfo;

import java.util.Comparator;

public final class ScanTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        Long lastBackgroundScanTimestamp = ((ActivityProtectionInfo) t).getLastBackgroundScanTimestamp();
        Long l = null;
        Long valueOf = Long.valueOf(lastBackgroundScanTimestamp != null ? lastBackgroundScanTimestamp.longValue() : 0L);
        Long lastBackgroundScanTimestamp2 = ((ActivityProtectionInfo) t2).getLastBackgroundScanTimestamp();
        if (lastBackgroundScanTimestamp2 != null) {
            l = Long.valueOf(lastBackgroundScanTimestamp2.longValue());
        }
        return ComparisonsKt.compareValues(valueOf, Long.valueOf(l != null ? l.longValue() : 0L));
    }
}
