package app.report;

import com.dorlalin.core.entity.report.ResolveStat;
import com.dorlalin.logic.repository.report.ReportDatabase;

import f5.f_2;

public final class ResolveStatInsertAdapter extends z4.h_2 {
    // Binds each column of the entity to the placeholders of the insert query, in column order.
    @Override
    public final void d(f_2 statement, Object value) {
        ResolveStat entity = (ResolveStat) value;
        if (entity.getId() == null) {
            // Positions start at 1 and track the column list in b(). A null value binds SQL NULL
            // instead of text.
            statement.j0(1);
        } else {
            statement.Q(1, entity.getId());
        }
        if (entity.getServiceType() == null) {
            statement.j0(2);
        } else {
            statement.Q(2, entity.getServiceType());
        }
        if (entity.getOperationName() == null) {
            statement.j0(3);
        } else {
            statement.Q(3, entity.getOperationName());
        }
        // date and resolvedCount are bound directly as long values.
        statement.Y(4, entity.getDate());
        statement.Y(5, entity.getResolvedCount());
        // success is written as 1 or 0. The reading side maps nonzero to true.
        statement.Y(6, (long) (entity.getSuccess() ? 1 : 0));
        if (entity.getError() == null) {
            statement.j0(7);
        } else {
            statement.Q(7, entity.getError());
        }
        if (entity.getVisibilityContext() == null) {
            statement.j0(8);
        } else {
            statement.Q(8, entity.getVisibilityContext());
        }
        if (entity.getAccount() == null) {
            statement.j0(9);
        } else {
            statement.Q(9, entity.getAccount());
        }
        if (entity.getOperationIdentifier() == null) {
            statement.j0(10);
        } else {
            statement.Q(10, entity.getOperationIdentifier());
        }
    }

    public ResolveStatInsertAdapter(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // With OR REPLACE, a conflicting existing row is overwritten rather than aborting the
        // insert.
        return "INSERT OR REPLACE INTO `ResolveStat` (`id`,`serviceType`,`operationName`,`date`,`resolvedCount`,`success`,`error`,`visibilityContext`,`account`,`operationIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
