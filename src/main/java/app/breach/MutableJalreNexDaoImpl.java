/*
 * Implements the breach DAO over one Room database. Each write hands an insert, delete or
 * delete-all Callable to CoroutinesRoom.execute with the transaction flag set, and that Callable
 * wraps its statement in begin and end transaction. Each read acquires a pooled RoomSQLiteQuery,
 * binds the email or id, and passes it to a Callable that maps cursor rows into entities or
 * strings and then releases the query. The adapters and the converter are created once in the
 * constructor and shared by every call, so the Callables reach them through this object's public
 * fields.
 */
package app.breach;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.dorlalin.core.entity.breach.JalreNexTypes;
import com.dorlalin.core.entity.breach.MutableJalreNex;
import com.dorlalin.logic.breaches.DataBreachesDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;


/**
 * Data access for the MutableJalreNex table. Every method binds its SQL arguments on the calling
 * thread and leaves the cursor work to a Callable. Writes hand that Callable to CoroutinesRoom.execute, and
 * reads hand it to CoroutinesRoom.execute along with a CancellationSignal.
 */
public final class MutableJalreNexDaoImpl implements MutableJalreNexDao {
    /**
     * This is the database every Callable queries. Its beginTransaction and endTransaction calls
     * bracket all three writes.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * This adapter is the only one built with this DAO as well as the database. upsertAll returns
     * the ids from its insertAndReturnIdsList unchanged.
     */
    public final JalreNexInsertAdapter __insertionAdapterOfMutableJalreNex;
    public final MutableJalreNexDeletionAdapter __deletionAdapterOfMutableJalreNex;
    /**
     * This one shared statement is reused across deleteAll calls. DeleteAllCallable acquires it
     * before each run and releases it afterwards.
     */
    public final MutableJalreNexDeleteAllAdapter __preparedStmtOfDeleteAll;
    /**
     * One converter instance is shared by every read. It turns the stored userBreachDataTypes text
     * into a list of JalreNexTypes.
     */
    public final JalreNexTypeConverter converters = new JalreNexTypeConverter();

    /**
     * All three adapters are built against the same database instance stored in __db, so they and
     * the Callables' transactions act on one database.
     */
    public MutableJalreNexDaoImpl(final DataBreachesDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMutableJalreNex = new JalreNexInsertAdapter(this, __db);
        this.__deletionAdapterOfMutableJalreNex = new MutableJalreNexDeletionAdapter(__db);
        this.__preparedStmtOfDeleteAll = new MutableJalreNexDeleteAllAdapter(__db);
    }

    @Override
    public final Object upsertAll(final List<MutableJalreNex> breaches, Continuation<? super List<Long>> continuation) {
        // Passing true makes Room run the Callable as a transaction. The returned Object is either
        // the list or the coroutine suspension marker, as suspend functions compiled for Java
        // return.
        return androidx.room.CoroutinesRoom.execute(__db, true, new InsertCallable(this, breaches), continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super kotlin.Unit> continuation) {
        // This removes every row, whatever its email. The Unit result carries no count of deleted
        // rows.
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteAllCallable(this), continuation);
    }

    @Override
    public final Object deleteByBreachIds(final List<MutableJalreNex> breaches, Continuation<? super kotlin.Unit> continuation) {
        // Despite the method name, the deletion adapter's statement matches rows on the uuid
        // column, and it casts each element to MutableJalreNex.
        return androidx.room.CoroutinesRoom.execute(__db, true, new DeleteCallable(this, breaches), continuation);
    }

    @Override
    public final Object findByEmail(final String email, Continuation<? super List<MutableJalreNex>> continuation) {
        // This query uses SELECT *, so FindByEmailCallable must resolve column positions by name.
        final String _sql = "SELECT * FROM MutableJalreNex WHERE compromisedEmail = ?";
        // The second argument is the number of placeholders. The acquired query must be released
        // exactly once, and FindByEmailCallable does that after reading.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null email binds NULL. A comparison with NULL is never true in SQL, so the query then
        // matches no rows and the result is an empty list.
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false means the read runs without a transaction.
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new FindByEmailCallable(this, _statement), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<MutableJalreNex>> continuation) {
        // The explicit, aliased column list fixes positions 0 to 13, which GetAllCallable reads by
        // index. Any reordering or new column here must be matched there.
        final String _sql = "SELECT `MutableJalreNex`.`uuid` AS `uuid`, `MutableJalreNex`.`title` AS `title`, `MutableJalreNex`.`sourceType` AS `sourceType`, `MutableJalreNex`.`publishDate` AS `publishDate`, `MutableJalreNex`.`breachDate` AS `breachDate`, `MutableJalreNex`.`description` AS `description`, `MutableJalreNex`.`site` AS `site`, `MutableJalreNex`.`count` AS `count`, `MutableJalreNex`.`confidence` AS `confidence`, `MutableJalreNex`.`severity` AS `severity`, `MutableJalreNex`.`userBreachDataTypes` AS `userBreachDataTypes`, `MutableJalreNex`.`iconURL` AS `iconURL`, `MutableJalreNex`.`compromisedEmail` AS `compromisedEmail`, `MutableJalreNex`.`jalreNexId` AS `jalreNexId` FROM MutableJalreNex";
        // The query has no placeholders, so nothing is bound before it is executed.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new GetAllCallable(this, _statement), continuation);
    }

    @Override
    public final Object getBreachIds(final String email, Continuation<? super List<String>> continuation) {
        // Only jalreNexId is selected, so the Callable below reads column 0 and needs no name
        // lookup.
        final String _sql = "SELECT jalreNexId FROM MutableJalreNex WHERE compromisedEmail = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // This follows the same null rule as findByEmail: a null email matches nothing, and the
        // result is an empty list.
        if (email == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<List<String>>() {
                    @Override
                    public final List<String> call() {
                        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
                        try {
                            // An email with no rows yields an empty list.
                            final List<String> _result = new ArrayList<String>(_cursor.getCount());
                            while(_cursor.moveToNext()) {
                                final String _item;
                                // A row whose jalreNexId is NULL adds a null entry, so the
                                // returned list can contain nulls.
                                if (_cursor.isNull(0)) {
                                    _item = null;
                                } else {
                                    _item = _cursor.getString(0);
                                }
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * COUNT(jalreNexId) skips NULL ids. For example, three rows for an email, one of them with a
     * NULL jalreNexId, count as 2.
     */
    @Override
    public final Object observeById(final String email, Continuation<? super Integer> continuation) {
        // COUNT always returns exactly one row, so an email with no rows gives 0 rather than null.
        final String _sql = "SELECT COUNT(jalreNexId) FROM MutableJalreNex WHERE compromisedEmail = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, email);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // CompromisedEmailCountCallable reads that single value from column 0 of the first row.
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new CompromisedEmailCountCallable(this, _statement), continuation);
    }

    @Override
    public final Object getById(final String jalreNexId, Continuation<? super MutableJalreNex> continuation) {
        // Only the first matching row is mapped. Any further rows with the same jalreNexId are
        // ignored.
        final String _sql = "SELECT * FROM MutableJalreNex WHERE jalreNexId = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL and matches no row, so the result is null.
        if (jalreNexId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jalreNexId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<MutableJalreNex>() {
                    @Override
                    public final MutableJalreNex call() {
                        // The columns are resolved by name because the query is SELECT *, the same
                        // as in FindByEmailCallable.
                        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false);
                        try {
                            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfSourceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                            final int _cursorIndexOfPublishDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
                            final int _cursorIndexOfBreachDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "breachDate");
                            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                            final int _cursorIndexOfSite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "site");
                            final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                            final int _cursorIndexOfConfidence = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
                            final int _cursorIndexOfSeverity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "severity");
                            final int _cursorIndexOfJalreNexTypes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userBreachDataTypes");
                            final int _cursorIndexOfIconURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "iconURL");
                            final int _cursorIndexOfCompromisedEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "compromisedEmail");
                            final int _cursorIndexOfJalreNexId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jalreNexId");
                            final MutableJalreNex _result;
                            // moveToFirst returns false when no row matches, so the method returns
                            // null instead of throwing.
                            if(_cursor.moveToFirst()) {
                                final String _tmpUuid;
                                if (_cursor.isNull(_cursorIndexOfUuid)) {
                                    _tmpUuid = null;
                                } else {
                                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpSourceType;
                                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                                    _tmpSourceType = null;
                                } else {
                                    _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
                                }
                                final String _tmpPublishDate;
                                if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                                    _tmpPublishDate = null;
                                } else {
                                    _tmpPublishDate = _cursor.getString(_cursorIndexOfPublishDate);
                                }
                                final String _tmpBreachDate;
                                if (_cursor.isNull(_cursorIndexOfBreachDate)) {
                                    _tmpBreachDate = null;
                                } else {
                                    _tmpBreachDate = _cursor.getString(_cursorIndexOfBreachDate);
                                }
                                final String _tmpDescription;
                                if (_cursor.isNull(_cursorIndexOfDescription)) {
                                    _tmpDescription = null;
                                } else {
                                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                                }
                                final String _tmpSite;
                                if (_cursor.isNull(_cursorIndexOfSite)) {
                                    _tmpSite = null;
                                } else {
                                    _tmpSite = _cursor.getString(_cursorIndexOfSite);
                                }
                                // count and confidence are read as primitives with no null check.
                                // A NULL stored value has no null form in MutableJalreNex.
                                final long _tmpCount;
                                _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                                final int _tmpConfidence;
                                _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
                                final String _tmpSeverity;
                                if (_cursor.isNull(_cursorIndexOfSeverity)) {
                                    _tmpSeverity = null;
                                } else {
                                    _tmpSeverity = _cursor.getString(_cursorIndexOfSeverity);
                                }
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfJalreNexTypes)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfJalreNexTypes);
                                }
                                // The anonymous class calls the enclosing DAO's converter
                                // directly, so it is the same instance that the other reads use.
                                final List<JalreNexTypes> _tmpJalreNexTypes = converters.parseJalreNexTypes(_tmp);
                                final String _tmpIconURL;
                                if (_cursor.isNull(_cursorIndexOfIconURL)) {
                                    _tmpIconURL = null;
                                } else {
                                    _tmpIconURL = _cursor.getString(_cursorIndexOfIconURL);
                                }
                                final String _tmpCompromisedEmail;
                                if (_cursor.isNull(_cursorIndexOfCompromisedEmail)) {
                                    _tmpCompromisedEmail = null;
                                } else {
                                    _tmpCompromisedEmail = _cursor.getString(_cursorIndexOfCompromisedEmail);
                                }
                                final String _tmpJalreNexId;
                                if (_cursor.isNull(_cursorIndexOfJalreNexId)) {
                                    _tmpJalreNexId = null;
                                } else {
                                    _tmpJalreNexId = _cursor.getString(_cursorIndexOfJalreNexId);
                                }
                                // The constructor arguments must keep this order. A swap between
                                // two String arguments would still compile but would put values
                                // into the wrong fields.
                                _result = new MutableJalreNex(_tmpUuid,_tmpTitle,_tmpSourceType,_tmpPublishDate,_tmpBreachDate,_tmpDescription,_tmpSite,_tmpCount,_tmpConfidence,_tmpSeverity,_tmpJalreNexTypes,_tmpIconURL,_tmpCompromisedEmail,_tmpJalreNexId);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed before the statement goes back to the pool, on
                            // both the found path and the not-found path.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }
}
