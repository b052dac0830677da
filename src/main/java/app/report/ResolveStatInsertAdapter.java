/*
 * Writes ResolveStat entities through Room's insertion adapter. Room takes the SQL from
 * createQuery and calls bind once per entity to fill the ten placeholders. Because the SQL uses
 * INSERT OR REPLACE, a new row that clashes with an existing row on a unique or primary key
 * constraint replaces the old row instead of failing.
 */
package app.report;

import com.dorlalin.core.entity.report.ResolveStat;
import com.dorlalin.logic.repository.report.ReportDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ResolveStatInsertAdapter extends androidx.room.EntityInsertionAdapter {
    // Binds each column of the entity to the placeholders of the insert query, in column order.
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The cast throws ClassCastException if anything other than a ResolveStat is passed in.
        ResolveStat entity = (ResolveStat) value;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        // Each nullable text value goes through bindNull when it is absent, so it is stored as SQL
        // NULL. The query classes read it back as null.
        if (entity.getServiceType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getServiceType());
        }
        if (entity.getOperationName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getOperationName());
        }
        statement.bindLong(4, entity.getDate());
        statement.bindLong(5, entity.getResolvedCount());
        // SQLite has no boolean type, so success is stored as 1 or 0. The readers treat any
        // nonzero value as true.
        statement.bindLong(6, (long) (entity.getSuccess() ? 1 : 0));
        if (entity.getError() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getError());
        }
        if (entity.getVisibilityContext() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getVisibilityContext());
        }
        if (entity.getAccount() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getAccount());
        }
        if (entity.getOperationIdentifier() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getOperationIdentifier());
        }
    }

    public ResolveStatInsertAdapter(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order here must match the indices used in bind. Adding or moving a column
        // means renumbering both.
        return "INSERT OR REPLACE INTO `ResolveStat` (`id`,`serviceType`,`operationName`,`date`,`resolvedCount`,`success`,`error`,`visibilityContext`,`account`,`operationIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
