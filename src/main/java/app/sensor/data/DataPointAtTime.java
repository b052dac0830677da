/*
 * Pairs a long time with a float reading in a mutable value type whose equality and hash both
 * cover both fields, so changing a field after putting an instance in a hash set breaks lookups.
 */
package app.sensor.data;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    public final String toString() {
        StringBuilder builder = new StringBuilder("DataPointAtTime(time=");
        builder.append(this.time);
        builder.append(", dataPoint=");
        builder.append(this.dataPoint);
        builder.append(')');
        return builder.toString();
    }

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) obj;
        if (this.time != dataPointAtTime.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    public final int hashCode() {
        // Hash is 31 times the time hash plus the float hash; for example, time 2 with dataPoint
        // 0f gives 2 * 31 + 0 = 62.
        return Float.hashCode(this.dataPoint) + (Long.hashCode(this.time) * 31);
    }
}
