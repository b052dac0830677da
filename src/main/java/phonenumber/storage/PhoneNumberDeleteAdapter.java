/*
 * Deletes MutableFTCPhoneNumber rows by id only. bind puts the entity's id into the single
 * placeholder and ignores the phone number and date, so two entities with the same id delete the
 * same row.
 */
package phonenumber.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber;
import com.dorlalin.logic.repository.ftc.FTCPhoneNumberDatabase;

public final class PhoneNumberDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   @Override
   public final String createQuery() {
      return "DELETE FROM `MutableFTCPhoneNumber` WHERE `id` = ?";
   }

   public PhoneNumberDeleteAdapter(FTCPhoneNumberDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object element) {
      MutableFTCPhoneNumber entity = (MutableFTCPhoneNumber)element;
      statement.bindLong(1, entity.getId());
   }
}
