/*
 * Inserts one MutableFTCPhoneNumber through the DAO's insertion adapter inside a database
 * transaction. It returns the row id that the adapter reports.
 */
package phonenumber.storage;

import androidx.room.RoomDatabase;

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber;

import java.util.concurrent.Callable;

public final class InsertPhoneNumberCallable implements Callable<Long> {
   public final PhoneNumberDaoImpl dao;
   public final MutableFTCPhoneNumber phoneNumber;

   public InsertPhoneNumberCallable(PhoneNumberDaoImpl dao, MutableFTCPhoneNumber phoneNumber) {
      this.dao = dao;
      this.phoneNumber = phoneNumber;
   }

   @Override
   public final Long call() {
      RoomDatabase database = this.dao.database;
      database.beginTransaction();
      try {
         long id = this.dao.insertionAdapter.insertAndReturnId(this.phoneNumber);
         // Marks success only after the insert returns. If insertAndReturnId throws,
         // endTransaction runs without the mark and the transaction is rolled back.
         database.setTransactionSuccessful();
         return id;
      } finally {
         database.endTransaction();
      }
   }
}
