/*
 * Maps an EmailDataLeakCount onto the five-parameter INSERT OR REPLACE that
 * EmailDataLeakDaoImpl.insertAll runs for each element inside one transaction.
 */
package app.breach;

import com.dorlalin.core.entity.breach.EmailDataLeakCount;
import com.dorlalin.logic.breaches.ContactEmailDataLeaksDatabase;

public final class EmailDataLeakInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public EmailDataLeakInsertionAdapter(ContactEmailDataLeaksDatabase __db) {
        super(__db);
    }


    @Override
    public final String createQuery() {
        // A row that conflicts with an existing key replaces it rather than failing, so
        // re-inserting the same row overwrites it.
        return "INSERT OR REPLACE INTO `EmailDataLeakCount` (`id`,`contactId`,`contactEmail`,`count`,`lastScanned`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Positions 1 to 5 follow the column list of createQuery. id and contactEmail may be bound
        // as NULL, while the other three are always bound as integers.
        EmailDataLeakCount value = (EmailDataLeakCount)obj;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }

        statement.bindLong(2, value.getContactId());
        if (value.getContactEmail() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getContactEmail());
        }

        // count widens from int to long, and lastScanned is bound as given.
        statement.bindLong(4, (long)value.getCount());
        statement.bindLong(5, value.getLastScanned());
    }
}
