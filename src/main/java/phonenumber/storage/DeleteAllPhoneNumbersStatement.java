/*
 * Wraps a reusable Room statement that deletes every row of the mutableftcphonenumber table, since
 * its query has no WHERE clause.
 */
package phonenumber.storage;

import androidx.room.SharedSQLiteStatement;

import com.dorlalin.logic.repository.ftc.FTCPhoneNumberDatabase;

public final class DeleteAllPhoneNumbersStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM mutableftcphonenumber";
   }

   public DeleteAllPhoneNumbersStatement(FTCPhoneNumberDatabase database) {
      super(database);
   }
}
