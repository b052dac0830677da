package app.breach;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

/**
 * Bind positions 1 to 5 must match the column list in b(), one entity per statement.
 */
public final class EmailDataLeakInsertionAdapter extends z4.h_2 {
    public EmailDataLeakInsertionAdapter(ContactEmailDataLeaksDatabase __db) {
        super(__db);
    }


    @Override
    public final String b() {
        // With OR REPLACE, a row that clashes on a unique key replaces the old row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `EmailDataLeakCount` (`id`,`contactId`,`contactEmail`,`count`,`lastScanned`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(f5.f_2 statement, Object obj) {
        EmailDataLeakCount value = (EmailDataLeakCount)obj;
        // A null id binds NULL instead of calling Q with null.
        if (value.getId() == null) {
            statement.j0(1);
        } else {
            statement.Q(1, value.getId());
        }

        statement.Y(2, value.getContactId());
        if (value.getContactEmail() == null) {
            statement.j0(3);
        } else {
            statement.Q(3, value.getContactEmail());
        }

        // count is widened to long for binding.
        statement.Y(4, (long)value.getCount());
        statement.Y(5, value.getLastScanned());
    }
}
