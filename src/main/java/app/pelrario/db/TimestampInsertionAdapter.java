package app.pelrario.db;

import f5.f_2;
import z4.h_2;
import z4.q_2;

/**
 * Inserts timestamp rows. A row that conflicts with an existing one is skipped silently because of
 * OR IGNORE.
 */
public final class TimestampInsertionAdapter extends h_2 {
    @Override
    public final String b() {
        // An id of 0 binds as NULL through nullif, leaving the key to the table. Any other id is
        // stored as given.
        return "INSERT OR IGNORE INTO `timestamps_table` (`primary_id_col`,`domain_name`,`timestamp`,`ignored_request`) VALUES (nullif(?, 0),?,?,?)";
    }

    public TimestampInsertionAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final void d(f_2 statement, Object value) {
        Timestamp entity = (Timestamp) value;
        statement.Y(1, entity.id);
        String str = entity.domain;
        if (str == null) {
            statement.j0(2);
        } else {
            statement.Q(2, str);
        }
        statement.Y(3, entity.timestamp);
        // The flag is stored as 1 or 0, which is what the `ignored_request` IS 0 filters compare
        // against.
        statement.Y(4, entity.ignored ? 1 : 0);
    }
}
