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

    @Override
    public Object insert(final MutableGoogleStreetViewAddress address, Continuation<? super Unit> continuation) {
        return insertAddresses(java.util.Collections.singletonList(address), continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<MutableGoogleStreetViewAddress>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM `MutableGoogleStreetViewAddress`", 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<MutableGoogleStreetViewAddress>>() {
            @Override
            public List<MutableGoogleStreetViewAddress> call() {
                final android.database.Cursor cursor = __db.query(query, null);
                try {
                    final List<MutableGoogleStreetViewAddress> result = new java.util.ArrayList<>();
                    while (cursor.moveToNext()) {
                        final int status = cursor.getInt(cursor.getColumnIndexOrThrow("blurStatus"));
                        com.dorlalin.core.entity.googlestreetview.BlurStatus blurStatus = com.dorlalin.core.entity.googlestreetview.BlurStatus.NONE;
                        for (com.dorlalin.core.entity.googlestreetview.BlurStatus each : com.dorlalin.core.entity.googlestreetview.BlurStatus.values()) {
                            if (each.getType() == status) blurStatus = each;
                        }
                        final int imageUrl = cursor.getColumnIndexOrThrow("imageUrl");
                        result.add(new MutableGoogleStreetViewAddress(
                                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("address")),
                                cursor.getFloat(cursor.getColumnIndexOrThrow("longitude")),
                                cursor.getFloat(cursor.getColumnIndexOrThrow("latitude")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("dateAdded")),
                                blurStatus,
                                cursor.getString(cursor.getColumnIndexOrThrow("requestId")),
                                cursor.isNull(imageUrl) ? null : cursor.getString(imageUrl)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAddress(final MutableGoogleStreetViewAddress address, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.getOpenHelper().getWritableDatabase().delete("MutableGoogleStreetViewAddress", "id = ?", new Object[]{address.getId()});
                return Unit.INSTANCE;
            }
        }, continuation);
    }
}
