package app.breach;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

/**
 * Deletes by id alone; every other field of the passed entity is ignored.
 */
public final class EmailDataLeakDeletionAdapter extends z4.g_2 {
    public EmailDataLeakDeletionAdapter(ContactEmailDataLeaksDatabase __db) {
        super(__db);
    }


    @Override
    public final String b() {
        return "DELETE FROM `EmailDataLeakCount` WHERE `id` = ?";
    }

    @Override
    public final void d(f5.f_2 statement, Object obj) {
        EmailDataLeakCount value = (EmailDataLeakCount)obj;
        // A null id binds NULL, and `id` = NULL matches no row, so nothing is deleted.
        if (value.getId() == null) {
            statement.j0(1);
        } else {
            statement.Q(1, value.getId());
        }

    }
}
