/*
 * Empties the acknowledgment table by running AcknowledgmentDaoImpl's shared DELETE statement
 * inside its own transaction, then yields kotlin.Unit.
 */
package app.breach;

import java.util.concurrent.Callable;

public final class DeleteAllAcknowledgmentsCallable implements Callable {
    public DeleteAllAcknowledgmentsCallable(AcknowledgmentDaoImpl acknowledgmentDaoImpl) {
        super();
        this.dao = acknowledgmentDaoImpl;
    }

    public final AcknowledgmentDaoImpl dao;

    @Override
    public final Object call() {
        androidx.room.RoomDatabase db = this.dao.database;
        DeleteAllAcknowledgmentsQuery query = this.dao.deleteAllQuery;
        // The statement is acquired before the transaction opens. It is handed back in the finally
        // block, after endTransaction, whether the delete succeeded or threw.
        androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
        db.beginTransaction();
        try {
            // The returned count of deleted rows is discarded.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            db.endTransaction();
            query.release(statement);
        }
    }
}
