/*
 * Maps a MutableJalreNexAcknowledgment onto a four-parameter INSERT OR REPLACE. Room's
 * EntityInsertionAdapter binds it once per element of a batch, and AcknowledgmentDaoImpl.insertAll
 * runs that batch inside a transaction.
 */
package app.breach;

import com.dorlalin.core.entity.breach.MutableJalreNexAcknowledgment;
import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;

public final class AcknowledgmentInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public AcknowledgmentInsertionAdapter(JalreNexAcknowledgmentDatabase __db) {
        super(__db);
    }


    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key replace it instead of failing
        // the batch.
        return "INSERT OR REPLACE INTO `MutableJalreNexAcknowledgment` (`breachId`,`acknowledged`,`reviewedByUser`,`postedDetectedJalreNexEvent`) VALUES (?,?,?,?)";
    }


    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Parameters bind by position in the column order of createQuery, so reordering one side
        // without the other misaligns the values.
        MutableJalreNexAcknowledgment value = (MutableJalreNexAcknowledgment)obj;
        if (value.getBreachId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getBreachId());
        }

        // Booleans are stored as 1 or 0. The read path treats any nonzero value as true.
        statement.bindLong(2, (long)(value.getAcknowledged() ? 1 : 0));
        statement.bindLong(3, (long)(value.getReviewedByUser() ? 1 : 0));
        statement.bindLong(4, (long)(value.getPostedDetectedJalreNexEvent() ? 1 : 0));
    }
}
