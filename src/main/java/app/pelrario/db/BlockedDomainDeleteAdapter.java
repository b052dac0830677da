package app.pelrario.db;

import f5.f_2;

import z4.g_2;
import z4.q_2;

public final class BlockedDomainDeleteAdapter extends g_2 {
    public BlockedDomainDeleteAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Under `=`, a null domain matches no row, so nothing is deleted. getByDomain uses IS
        // instead.
        return "DELETE FROM `blocked_domain_database` WHERE `blocked_domain` = ?";
    }

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        String blockedDomain = ((Domain) obj).domain;
        if (blockedDomain == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.Q(1, blockedDomain);
        }
    }
}
