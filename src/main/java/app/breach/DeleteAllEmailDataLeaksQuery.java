package app.breach;

import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

/**
 * The query has no WHERE clause and removes every row in the table.
 */
public final class DeleteAllEmailDataLeaksQuery extends z4.z_2 {
    public DeleteAllEmailDataLeaksQuery(ContactEmailDataLeaksDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM emaildataleakcount";

    }
}
