package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ReadStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import z4.x_2;

public final class ReadStatRowsQuery implements Callable {
    public final ReportDaoImpl database;
    public final x_2 statement;

    @Override
    public final Object call() {
        String operationIdentifier;
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(this.database.db, this.statement, false);
        try {
            // Indexes are resolved by column name before iterating, so the SELECT may list columns
            // in any order.
            int idIndex = am.o_2.E0(cursor, "id");
            int serviceTypeIndex = am.o_2.E0(cursor, "serviceType");
            int operationNameIndex = am.o_2.E0(cursor, "operationName");
            int dateIndex = am.o_2.E0(cursor, "date");
            int dataCountIndex = am.o_2.E0(cursor, "dataCount");
            int isActivityScanIndex = am.o_2.E0(cursor, "isActivityScan");
            int visibilityContextIndex = am.o_2.E0(cursor, "visibilityContext");
            int scanGroupIdIndex = am.o_2.E0(cursor, "scanGroupId");
            int accountIndex = am.o_2.E0(cursor, "account");
            int operationIdentifierIndex = am.o_2.E0(cursor, "operationIdentifier");
            // Presized to the row count. No rows gives an empty list, not null.
            ArrayList stats = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String serviceType = cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex);
                String operationName = cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex);
                // date, dataCount and isActivityScan skip the isNull check and assume the stored
                // value is non-null.
                long date = cursor.getLong(dateIndex);
                int dataCount = cursor.getInt(dataCountIndex);
                // Nonzero means true, consistent with the 1/0 the insert adapter binds.
                boolean isActivityScan = cursor.getInt(isActivityScanIndex) != 0;
                String visibilityContext = cursor.isNull(visibilityContextIndex) ? null : cursor.getString(visibilityContextIndex);
                String scanGroupId = cursor.isNull(scanGroupIdIndex) ? null : cursor.getString(scanGroupIdIndex);
                String account = cursor.isNull(accountIndex) ? null : cursor.getString(accountIndex);
                if (cursor.isNull(operationIdentifierIndex)) {
                    operationIdentifier = null;
                } else {
                    operationIdentifier = cursor.getString(operationIdentifierIndex);
                }
                stats.add(new ReadStat(id, serviceType, operationName, date, dataCount, isActivityScan, visibilityContext, scanGroupId, account, operationIdentifier));
            }
            return stats;
        } finally {
            // Closing and releasing happen on both the normal and the exception path, so this
            // callable is single-use.
            cursor.close();
            this.statement.release();
        }
    }

    public ReadStatRowsQuery(ReportDaoImpl database, x_2 statement) {
        this.database = database;
        this.statement = statement;
    }
}
