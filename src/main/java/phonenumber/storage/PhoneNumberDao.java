/*
 * Declares the phone number store in continuation form: insert one entry, delete one entry, and
 * fetch all entries.
 */
package phonenumber.storage;

import com.dorlalin.core.entity.ftc.MutableFTCPhoneNumber;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface PhoneNumberDao {
   Object insert(MutableFTCPhoneNumber phoneNumber, InsertContinuation continuation);

   Object delete(MutableFTCPhoneNumber phoneNumber, Continuation<? super Unit> continuation);

   Object getAll(ContinuationImpl continuation);
}
