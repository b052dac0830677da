package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ResolveStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import z4.x_2;

public final class ResolveStatQuery implements Callable {
    public final ReportDaoImpl database;
    public final x_2 statement;

    @Override
    public final Object call() {
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(this.database.db, this.statement, false);
        try {
            // Each column index is fetched by name once, so the order of the selected columns does
            // not matter.
            int idIndex = am.o_2.E0(cursor, "id");
            int serviceTypeIndex = am.o_2.E0(cursor, "serviceType");
            int operationNameIndex = am.o_2.E0(cursor, "operationName");
            int dateIndex = am.o_2.E0(cursor, "date");
            int resolvedCountIndex = am.o_2.E0(cursor, "resolvedCount");
            int successIndex = am.o_2.E0(cursor, "success");
            int errorIndex = am.o_2.E0(cursor, "error");
            int visibilityContextIndex = am.o_2.E0(cursor, "visibilityContext");
            int accountIndex = am.o_2.E0(cursor, "account");
            int operationIdentifierIndex = am.o_2.E0(cursor, "operationIdentifier");
            ArrayList stats = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments must keep ResolveStat's constructor order: id, serviceType,
                // operationName, date, resolvedCount, success, error, visibilityContext, account,
                // operationIdentifier. Any nonzero success value counts as true.
                stats.add(new ResolveStat(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex), cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex), cursor.getLong(dateIndex), cursor.getInt(resolvedCountIndex), cursor.getInt(successIndex) != 0, cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex), cursor.isNull(visibilityContextIndex) ? null : cursor.getString(visibilityContextIndex), cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex), cursor.isNull(operationIdentifierIndex) ? null : cursor.getString(operationIdentifierIndex)));
            }
            return stats;
        } finally {
            // The cursor is closed and the statement released even when a row fails to map.
            cursor.close();
            this.statement.release();
        }
    }

    public ResolveStatQuery(ReportDaoImpl database, x_2 statement) {
        this.database = database;
        this.statement = statement;
    }
}
