/*
 * Stores Circle rows in the `circle` table and reads them back. insertAll and delete run their
 * adapters inside a transaction, so a failure partway through commits nothing. getAll maps each
 * cursor row to a Circle and applies the reverse of CircleInsertAdapter's encoding: the type
 * string goes back to a CircleType, with FAMILY as the fallback. The members JSON is read by the
 * same Moshi adapter that wrote it, and the user JSON is read by
 * CircleMemberConverter.parseMember.
 */
package app.circle.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.db.circle.CircleDatabase
import com.dorlalin.circle.db.circle.CircleMember
import com.dorlalin.circle.networking.entities.CircleType
import androidx.room.RoomSQLiteQuery

class CircleDao(
        val database: CircleDatabase
) : CircleRepo {
    /**
     * Shared with CircleInsertAdapter through its dao reference, so members are written and read
     * with one Moshi adapter instance.
     */
    val converters = CircleMemberConverter()
    /**
     * converters is declared above, so it is already initialized when this adapter receives
     * `this`.
     */
    private val insertionAdapter = CircleInsertAdapter(this, database)
    private val deletionAdapter = CircleDeletionAdapter(database)

    /** Inserts the circles, replacing a stored circle of the same id. */
    override fun insertAll(circles: List<Circle>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(circles)
            // Without this call endTransaction rolls back, so an exception thrown by insert leaves
            // none of the list stored.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Follows the same transaction pattern as insertAll, so nothing is committed if handle throws.
     */
    override fun delete(circle: Circle) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deletionAdapter.handle(circle)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getAll(): List<Circle> {
        val _sql = "SELECT * FROM circle"
        // Zero bind arguments because the query has no placeholders; the statement is released in
        // the finally block.
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        val _cursor = query(database, _statement, false, null)
        try {
            // Each lookup throws if the column is missing, so a schema mismatch fails before any
            // row is mapped.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfMembers = getColumnIndexOrThrow(_cursor, "members")
            val _cursorIndexOfUser = getColumnIndexOrThrow(_cursor, "user")
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            val _result = ArrayList<Circle>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: Circle
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpType: CircleType?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType)
                }
                // A null column, or a string that matches no serverString, becomes FAMILY, so a
                // stored Circle always has a non-null type.
                _tmpType = _tmp?.let {
                        CircleType.values().find { type ->
                            type.serverString == it
                        } ?: CircleType.FAMILY
                } ?: CircleType.FAMILY
                val _tmpMembers: List<CircleMember>?
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfMembers)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMembers)
                }
                // A NULL members column leaves this null, and the `!!` when the Circle is built
                // then throws.
                _tmpMembers = _tmp_1?.let {
                        converters.adapter.fromJson(it)
                }
                val _tmpUser: CircleMember
                val _tmp_2: String
                // No null check here: a NULL user column or text that is not valid JSON makes the
                // read or parseMember throw, ending the whole call.
                _tmp_2 = _cursor.getString(_cursorIndexOfUser)
                _tmpUser = CircleMemberConverter.parseMember(_tmp_2)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                // A row with a null id or null members throws a NullPointerException; the finally
                // block still closes the cursor and releases the statement.
                _item = Circle(_tmpId!!,_tmpType,_tmpMembers!!,_tmpUser,_tmpName)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

}
