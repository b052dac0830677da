/*
 * Supplies the fixed SQL that removes every row of emaildataleakcount, as a reusable Room
 * SharedSQLiteStatement.
 */
package app.breach;

import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

public final class DeleteAllEmailDataLeaksQuery extends androidx.room.SharedSQLiteStatement {
    public DeleteAllEmailDataLeaksQuery(ContactEmailDataLeaksDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM emaildataleakcount";

    }
}
