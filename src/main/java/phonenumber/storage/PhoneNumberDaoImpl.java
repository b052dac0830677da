/*
 * Each call wraps its work in a Callable and passes it to CoroutinesRoom.execute with the caller's
 * continuation, so the result arrives through that continuation. Insert and delete use adapters
 * built once in the constructor for this database. getAll acquires a fresh query each call and
 * hands it to GetAllPhoneNumbersCallable, which releases it when done.
 */
package phonenumber.storage;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber;
import com.dorlalin.logic.repository.ftc.FTCPhoneNumberDatabase;

import androidx.room.CoroutinesRoom;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Room-backed DAO; all work runs through CoroutinesRoom against the same database.
 */
public final class PhoneNumberDaoImpl implements PhoneNumberDao {
   public final RoomDatabase database;
   public final PhoneNumberInsertAdapter insertionAdapter;
   public final PhoneNumberDeleteAdapter deletionAdapter;

   @Override
   public Object insert(MutableFTCPhoneNumber phoneNumber, Continuation<? super Long> continuation) {
      // The true flag asks Room to run this in a transaction. InsertPhoneNumberCallable also opens
      // its own transaction, which nests inside that one.
      return CoroutinesRoom.execute(this.database, true, new InsertPhoneNumberCallable(this, phoneNumber), continuation);
   }

   @Override
   public Object delete(final MutableFTCPhoneNumber phoneNumber, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            PhoneNumberDaoImpl.this.database.beginTransaction();

            try {
               // Deletes the row whose id matches the entity. An id with no matching row deletes
               // nothing, and the transaction still commits.
               PhoneNumberDaoImpl.this.deletionAdapter.handle(phoneNumber);
               PhoneNumberDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               PhoneNumberDaoImpl.this.database.endTransaction();
            }

            return Unit.INSTANCE;
         }
      }, continuation);
   }

   @Override
   public Object getAll(Continuation<? super java.util.List<MutableFTCPhoneNumber>> continuation) {
      // A new query with zero bind arguments is acquired on each call because the callable
      // releases it after use.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `mutableftcphonenumber`.`id` AS `id`, `mutableftcphonenumber`.`phoneNumber` AS `phoneNumber`, `mutableftcphonenumber`.`dateAdded` AS `dateAdded` FROM mutableftcphonenumber", 0);
      CancellationSignal cancellationSignal = new CancellationSignal();
      // The false flag runs the read outside a transaction. The cancellation signal lets Room
      // cancel the running query if the coroutine is cancelled.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new GetAllPhoneNumbersCallable(this, _statement), continuation);
   }

   public PhoneNumberDaoImpl(FTCPhoneNumberDatabase database) {
      this.database = database;
      this.insertionAdapter = new PhoneNumberInsertAdapter(database);
      this.deletionAdapter = new PhoneNumberDeleteAdapter(database);
      new DeleteAllPhoneNumbersStatement(database);
   }
}
