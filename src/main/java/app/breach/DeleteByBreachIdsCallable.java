/*
 * Deletes acknowledgment rows whose breachId is in the captured list. When call() runs, it builds
 * an IN clause with one placeholder per element and compiles a fresh statement. It binds each id,
 * executes the statement inside a transaction and yields kotlin.Unit.
 */
package app.breach;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteByBreachIdsCallable implements Callable {
    public DeleteByBreachIdsCallable(AcknowledgmentDaoImpl acknowledgmentDaoImpl, List list) {
        super();
        this.dao = acknowledgmentDaoImpl;
        this.breachIds = list;
    }

    public final List breachIds;
    public final AcknowledgmentDaoImpl dao;

    @Override
    public final Object call() {
        StringBuilder builder = new StringBuilder("DELETE FROM MutableJalreNexAcknowledgment WHERE breachId In (");
        List ids = this.breachIds;
        // For ids ["x","y"] the SQL becomes "...WHERE breachId In (?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        // A new statement is compiled on every call, unlike the shared statement that deleteAll
        // uses.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.database.compileStatement(builder.toString());
        int index = 1;
        // The unchecked cast means an element that is not a String throws ClassCastException here.
        for (String breachId : (List<String>) ids) {
            // A null element binds NULL, which the IN test never matches, so it deletes nothing.
            if (breachId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, breachId);
            }
            index++;
        }

        androidx.room.RoomDatabase db = this.dao.database;
        // Compiling and binding happen before the transaction opens. Only the execution runs
        // inside it.
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
