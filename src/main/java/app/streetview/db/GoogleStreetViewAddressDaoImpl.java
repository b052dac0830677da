package app.streetview.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.dorlalin.core.entity.googlestreetview.MutableGoogleStreetViewAddress;
import com.dorlalin.logic.repository.googlestreetview.GoogleStreetViewAddressDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for MutableGoogleStreetViewAddress; inserts run in one transaction.
 */
public final class GoogleStreetViewAddressDaoImpl implements GoogleStreetViewAddressDao {
    public final RoomDatabase __db;
    public final StreetViewAddressInsertAdapter __insertionAdapterOfMutableGoogleStreetViewAddress;
    public final StreetViewAddressUpdateAdapter __updateAdapterOfMutableGoogleStreetViewAddress;

    public GoogleStreetViewAddressDaoImpl(GoogleStreetViewAddressDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMutableGoogleStreetViewAddress = new StreetViewAddressInsertAdapter(this, __db);
        this.__updateAdapterOfMutableGoogleStreetViewAddress = new StreetViewAddressUpdateAdapter(this, __db);
    }

    @Override
    public Object insertAddresses(final List<MutableGoogleStreetViewAddress> addresses, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMutableGoogleStreetViewAddress.insert(addresses);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
