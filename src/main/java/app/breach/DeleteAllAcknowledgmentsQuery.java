/*
 * Supplies the fixed SQL that removes every acknowledgment row. Room's SharedSQLiteStatement
 * compiles it and lends it out through acquire and release.
 */
package app.breach;

import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;

public final class DeleteAllAcknowledgmentsQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteAllAcknowledgmentsQuery(JalreNexAcknowledgmentDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MutableJalreNexAcknowledgment";
    }
}
