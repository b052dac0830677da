package app.pelrario.db;

import z4.q_2;
import z4.z_2;

/**
 * Empties blocked_domain_database, including the 'unblocked_domain_url' row that the queries skip.
 */
public final class BlockedDomainDeleteAllAdapter extends z_2 {
    public BlockedDomainDeleteAllAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM blocked_domain_database";
    }
}
