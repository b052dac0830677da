/*
 * Deletes one EmailDataLeakCount row by its id. Room's EntityDeletionOrUpdateAdapter compiles the
 * DELETE from createQuery and calls bind once per entity.
 */
package app.breach;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

public final class EmailDataLeakDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public EmailDataLeakDeletionAdapter(ContactEmailDataLeaksDatabase __db) {
        super(__db);
    }


    @Override
    public final String createQuery() {
        return "DELETE FROM `EmailDataLeakCount` WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Only the id is bound. A null id binds NULL, and "id = NULL" is never true, so such an
        // entity deletes nothing.
        EmailDataLeakCount value = (EmailDataLeakCount)obj;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }

    }
}
