package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ResolveStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import z4.x_2;

public final class ResolveStatItemsQuery implements Callable {
    public final ReportDaoImpl database;
    public final x_2 statement;

    @Override
    public final Object call() {
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(this.database.db, this.statement, false);
        try {
            // Indexes come from column names, which makes this independent of the SELECT's column
            // order.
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
                // Keep the constructor's argument order. Text columns map NULL to null, success is
                // true for any nonzero value, and date and resolvedCount are read unchecked.
                stats.add(new ResolveStat(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex), cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex), cursor.getLong(dateIndex), cursor.getInt(resolvedCountIndex), cursor.getInt(successIndex) != 0, cursor.isNull(errorIndex) ? null : cursor.getString(errorIndex), cursor.isNull(visibilityContextIndex) ? null : cursor.getString(visibilityContextIndex), cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex), cursor.isNull(operationIdentifierIndex) ? null : cursor.getString(operationIdentifierIndex)));
            }
            return stats;
        } finally {
            // Cleanup runs on both the success and the failure path, so the statement is released
            // exactly once per call.
            cursor.close();
            this.statement.release();
        }
    }

    public ResolveStatItemsQuery(ReportDaoImpl database, x_2 statement) {
        this.database = database;
        this.statement = statement;
    }
}
