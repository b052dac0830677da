package app.pelrario.db;

import f5.f_2;

import z4.g_2;
import z4.q_2;

public final class BlockedDomainUpdateAdapter extends g_2 {
    public BlockedDomainUpdateAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Placeholders 1 to 4 follow the SET list, and 5 is the WHERE key.
        return "UPDATE OR REPLACE `blocked_domain_database` SET `blocked_domain` = ?,`blocked_domain_name` = ?,`is_blocking_enabled` = ?,`domain_category` = ? WHERE `blocked_domain` = ?";
    }

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        Domain domain = (Domain) obj;
        String blockedDomain = domain.domain;
        if (blockedDomain == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.Q(1, blockedDomain);
        }
        String name = domain.name;
        if (name == null) {
            supportSQLiteStatement.j0(2);
        } else {
            supportSQLiteStatement.Q(2, name);
        }
        supportSQLiteStatement.Y(3, domain.enabled ? 1L : 0L);
        String category = domain.category;
        if (category == null) {
            supportSQLiteStatement.j0(4);
        } else {
            supportSQLiteStatement.Q(4, category);
        }
        // Same value as placeholder 1, so blocked_domain is rewritten to itself. A null domain
        // matches no row under `=`, so nothing changes.
        String whereDomain = domain.domain;
        if (whereDomain == null) {
            supportSQLiteStatement.j0(5);
        } else {
            supportSQLiteStatement.Q(5, whereDomain);
        }
    }
}
