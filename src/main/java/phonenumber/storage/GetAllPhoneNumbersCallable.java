/*
 * Runs a prepared SELECT and turns each row into a MutableFTCPhoneNumber. It reads columns 0, 1
 * and 2 as id, phone number and date added, matching the column order of the query that
 * PhoneNumberDaoImpl.getAll builds. An empty table gives an empty list.
 */
package phonenumber.storage;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetAllPhoneNumbersCallable implements Callable {
   public final RoomSQLiteQuery statement;
   public final PhoneNumberDaoImpl dao;

   public GetAllPhoneNumbersCallable(PhoneNumberDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      RoomDatabase database = dao.database;
      RoomSQLiteQuery query = this.statement;
      // Queries without copying the cursor and without a cancellation signal.
      Cursor cursor = DBUtil.query(database, query, false, null);
      ArrayList<MutableFTCPhoneNumber> list;
      try {
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Column 1 may be NULL and is then passed on as a null phone number.
            String phoneNumber = cursor.isNull(1) ? null : cursor.getString(1);
            long dateAdded = cursor.getLong(2);
            list.add(new MutableFTCPhoneNumber(id, phoneNumber, dateAdded));
         }
      } finally {
         // Closing the cursor and releasing the query run even when row mapping throws. After
         // release the statement must not run again, so each callable serves a single call.
         cursor.close();
         query.release();
      }
      return list;
   }
}
