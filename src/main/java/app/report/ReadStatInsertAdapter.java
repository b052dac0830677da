package app.report;

import com.dorlalin.core.entity.report.ReadStat;
import com.dorlalin.logic.repository.report.ReportDatabase;

import f5.f_2;

public final class ReadStatInsertAdapter extends z4.h_2 {
    // Binds each column of the entity to the placeholders of the insert query, in column order.
    @Override
    public final void d(f_2 statement, Object value) {
        ReadStat entity = (ReadStat) value;
        if (entity.getId() == null) {
            // Placeholder positions are 1-based and must follow the column list returned by b(). A
            // null getter binds SQL NULL.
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
        // date and dataCount are bound as long values with no null handling.
        statement.Y(4, entity.getDate());
        statement.Y(5, entity.getDataCount());
        // The boolean is stored as 1 or 0. Readers treat any nonzero value as true.
        statement.Y(6, (long) (entity.isActivityScan() ? 1 : 0));
        if (entity.getVisibilityContext() == null) {
            statement.j0(7);
        } else {
            statement.Q(7, entity.getVisibilityContext());
        }
        if (entity.getScanGroupId() == null) {
            statement.j0(8);
        } else {
            statement.Q(8, entity.getScanGroupId());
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

    public ReadStatInsertAdapter(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // A conflicting row is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `ReadStat` (`id`,`serviceType`,`operationName`,`date`,`dataCount`,`isActivityScan`,`visibilityContext`,`scanGroupId`,`account`,`operationIdentifier`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
