/*
 * Binds a MutableFTCPhoneNumber to an insert-or-replace statement, writing id, phone number and
 * date added to placeholders 1 to 3. A null phone number is bound as SQL NULL.
 */
package phonenumber.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber;
import com.dorlalin.logic.repository.ftc.FTCPhoneNumberDatabase;

public final class PhoneNumberInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL so the database assigns one. A nonzero id such as 7 is
      // kept, and the new row replaces any existing row that conflicts with it.
      return "INSERT OR REPLACE INTO `MutableFTCPhoneNumber` (`id`,`phoneNumber`,`dateAdded`) VALUES (nullif(?, 0),?,?)";
   }

   public PhoneNumberInsertAdapter(FTCPhoneNumberDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object element) {
      MutableFTCPhoneNumber entity = (MutableFTCPhoneNumber)element;
      statement.bindLong(1, entity.getId());
      if (entity.getPhoneNumber() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getPhoneNumber());
      }

      statement.bindLong(3, entity.getDateAdded());
   }
}
