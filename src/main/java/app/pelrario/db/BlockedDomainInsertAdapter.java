package app.pelrario.db;

import f5.f_2;

import z4.h_2;
import z4.q_2;

/**
 * Writes a Domain into blocked_domain_database. Placeholders follow the column list.
 */
public final class BlockedDomainInsertAdapter extends h_2 {
    public BlockedDomainInsertAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR REPLACE removes a row that conflicts on a unique column, so inserting it again
        // overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `blocked_domain_database` (`blocked_domain`,`blocked_domain_name`,`is_blocking_enabled`,`domain_category`) VALUES (?,?,?,?)";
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
        // enabled is stored as 1 or 0. name and category may be stored as NULL.
        supportSQLiteStatement.Y(3, domain.enabled ? 1L : 0L);
        String category = domain.category;
        if (category == null) {
            supportSQLiteStatement.j0(4);
        } else {
            supportSQLiteStatement.Q(4, category);
        }
    }
}
