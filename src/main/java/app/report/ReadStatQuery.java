package app.report;

import android.database.Cursor;

import com.dorlalin.core.entity.report.ReadStat;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import z4.x_2;

public final class ReadStatQuery implements Callable {
    public final ReportDaoImpl database;
    public final x_2 statement;

    @Override
    public final Object call() {
        String operationIdentifier;
        Cursor cursor = androidx.constraintlayout.widget.i_2.r0(this.database.db, this.statement, false);
        try {
            // Column positions are looked up by name once, before the loop, so reordering the
            // selected columns does not break the reads below.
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
            // Capacity matches the row count. An empty result still returns an empty list, never
            // null.
            ArrayList stats = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String serviceType = cursor.isNull(serviceTypeIndex) ? null : cursor.getString(serviceTypeIndex);
                String operationName = cursor.isNull(operationNameIndex) ? null : cursor.getString(operationNameIndex);
                // These three columns are read without a null check, so the query must supply
                // non-null values for them.
                long date = cursor.getLong(dateIndex);
                int dataCount = cursor.getInt(dataCountIndex);
                // Any nonzero value counts as true, which matches the 1/0 written by the insert
                // adapter.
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
            // Runs even when mapping a row throws. Once call returns, the statement has been
            // released and is not reused by this object.
            cursor.close();
            this.statement.release();
        }
    }

    public ReadStatQuery(ReportDaoImpl database, x_2 statement) {
        this.database = database;
        this.statement = statement;
    }
}
