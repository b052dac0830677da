package app.breach;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class IsReviewedByUserCallable implements Callable {
    public IsReviewedByUserCallable(AcknowledgmentDaoImpl acknowledgmentDaoImpl, androidx.room.RoomSQLiteQuery roomSQLiteQuery) {
        super();
        this.dao = acknowledgmentDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    public final AcknowledgmentDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;


    /**
     * There are three outcomes: null for no row or a NULL value, false for 0, and true for any
     * other integer.
     */
    @Override
    public final Object call() {
        boolean reviewed = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
        Boolean result;
        try {
            result = null;
            if (cursor.moveToFirst()) {
                Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (value != null) {
                    if (value.intValue() != 0) {
                        reviewed = true;
                    }
                    result = Boolean.valueOf(reviewed);
                }
            }
        } finally {
            cursor.close();
            // The statement is released after one run, so this callable must not be called twice.
            this.statement.release();
        }
        return result;
    }
}
