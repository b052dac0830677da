/*
 * Turns every row matched by the compromisedEmail query that findByEmail builds into a list of
 * MutableJalreNex. The query is SELECT *, so each column's position is looked up by name once,
 * before the loop, and is not assumed from table order. Text columns holding NULL become null
 * fields, count and confidence are read as primitives, and the userBreachDataTypes text passes
 * through the DAO's shared converter. The cursor is closed and the query goes back to Room's pool
 * in finally, so each instance serves a single call.
 */
package app.breach;

import android.database.Cursor;

import com.dorlalin.core.entity.breach.JalreNexTypes;
import com.dorlalin.core.entity.breach.MutableJalreNex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Built by findByEmail with the email already bound, and handed to CoroutinesRoom.execute, which
 * invokes call off the calling thread.
 */
public final class FindByEmailCallable implements Callable<List<MutableJalreNex>> {
	public FindByEmailCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl, androidx.room.RoomSQLiteQuery _statement) {
		this.query = _statement;
		this.dao = mutableJalreNexDaoImpl;
	}

	/**
	 * Gives call both the database to query and the converter for the breach types column.
	 */
	public final MutableJalreNexDaoImpl dao;
	/**
	 * Released at the end of call, after which it must not be bound or run again.
	 */
	public final androidx.room.RoomSQLiteQuery query;


		@Override
		public final List<MutableJalreNex> call() {
			// Passing false means the cursor is not copied into memory first, so rows are read
			// from the live cursor, which stays open until finally.
			final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, query, false);
			try {
				// Each name must match the table column exactly. The breach types column is named
				// userBreachDataTypes, not jalreNexTypes.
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
				// getCount sizes the list to the number of matches, so an email with no rows
				// yields an empty list, never null.
				final List<MutableJalreNex> _result = new ArrayList<MutableJalreNex>(_cursor.getCount());
				// The cursor starts before the first row, so the first moveToNext lands on row 0,
				// and the loop ends when it returns false after the last row.
				while (_cursor.moveToNext()) {
					final MutableJalreNex _item;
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
					final long _tmpCount;
					// count and confidence have no isNull branch, unlike the text columns, because
					// they become primitive long and int fields.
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
					final List<JalreNexTypes> _tmpJalreNexTypes;
					// A NULL column reaches the converter as null, so parseJalreNexTypes alone
					// decides what list a row without stored types gets.
					_tmpJalreNexTypes = dao.converters.parseJalreNexTypes(_tmp);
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
					// The argument order must match the MutableJalreNex constructor. Swapping
					// two String arguments would still compile but would put the values into the
					// wrong fields.
					_item = new MutableJalreNex(_tmpUuid, _tmpTitle, _tmpSourceType, _tmpPublishDate, _tmpBreachDate, _tmpDescription, _tmpSite, _tmpCount, _tmpConfidence, _tmpSeverity, _tmpJalreNexTypes, _tmpIconURL, _tmpCompromisedEmail, _tmpJalreNexId);
					// Rows are appended in cursor order, and the query has no ORDER BY, so that
					// order is whatever SQLite returns.
					_result.add(_item);
				}
				return _result;
			} finally {
				// The cursor is closed before the query is released, so the statement is no longer
				// in use when the pool can hand it to another caller.
				_cursor.close();
				query.release();
			}
		}
	}
