package app.pelrario.db;

import f5.f_2;
import z4.g_2;
import z4.q_2;

/**
 * Updates a row matched by its id. With OR REPLACE, a constraint conflict deletes the other row
 * instead of failing.
 */
public final class TimestampUpdateAdapter extends g_2 {
    @Override
    public final String b() {
        return "UPDATE OR REPLACE `timestamps_table` SET `primary_id_col` = ?,`domain_name` = ?,`timestamp` = ?,`ignored_request` = ? WHERE `primary_id_col` = ?";
    }

    public TimestampUpdateAdapter(q_2 database) {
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
        statement.Y(4, entity.ignored ? 1 : 0);
        // The fifth placeholder is the WHERE key. Because column 1 is bound to the same id, the
        // key itself never changes.
        statement.Y(5, entity.id);
    }
}
