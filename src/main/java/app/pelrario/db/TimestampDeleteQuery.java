package app.pelrario.db;

import z4.q_2;
import z4.z_2;

public final class TimestampDeleteQuery extends z_2 {
    @Override
    public final String b() {
        // Strict less-than: a row stamped exactly at the cutoff survives.
        return "DELETE FROM timestamps_table WHERE `timestamp` < ?";
    }

    public TimestampDeleteQuery(q_2 database) {
        super(database);
    }
}
