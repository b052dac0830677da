/*
 * Reads the whole MutableJalreNex table for getAll and builds one entity per row. Unlike the
 * by-name lookups used for the email and id queries, columns are read at fixed positions 0 to 13,
 * which holds only while getAll's SQL lists its fourteen columns in exactly that order. Text
 * columns holding NULL become null fields, and the cursor and the pooled query are released once
 * the list is built or an exception escapes.
 */
package app.breach;

import android.database.Cursor;

import com.dorlalin.core.entity.breach.JalreNexTypes;
import com.dorlalin.core.entity.breach.MutableJalreNex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the explicit-column query in GetAll into a MutableJalreNex. The SQL has no
 * ORDER BY, so the list follows the database's row order.
 */
public final class GetAllCallable implements Callable<List<MutableJalreNex>> {
	public GetAllCallable(MutableJalreNexDaoImpl mutableJalreNexDaoImpl, androidx.room.RoomSQLiteQuery _statement) {
		this.dao 		= mutableJalreNexDaoImpl;
		this.query 		= _statement;
	}

	public final MutableJalreNexDaoImpl dao;
	/**
	 * This is the zero-argument query acquired in getAll. call releases it, so one instance runs
	 * only once.
	 */
	public final androidx.room.RoomSQLiteQuery query;

	@Override
	public final List<MutableJalreNex> call() {
		final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, query, false);

		try {
			// Column positions follow the explicit column list of the query
			final int _cursorIndexOfUuid = 0;
			final int _cursorIndexOfTitle = 1;
			final int _cursorIndexOfSourceType = 2;
			final int _cursorIndexOfPublishDate = 3;
			final int _cursorIndexOfBreachDate = 4;
			final int _cursorIndexOfDescription = 5;
			final int _cursorIndexOfSite = 6;
			final int _cursorIndexOfCount = 7;
			final int _cursorIndexOfConfidence = 8;
			final int _cursorIndexOfSeverity = 9;
			// Position 10 must be userBreachDataTypes. If a column were inserted earlier in
			// getAll's SELECT, this index would point at iconURL text and feed it to the
			// converter.
			final int _cursorIndexOfJalreNexTypes = 10;
			final int _cursorIndexOfIconURL = 11;
			final int _cursorIndexOfCompromisedEmail = 12;
			final int _cursorIndexOfJalreNexId = 13;
			// With an empty table getCount is 0, and the method returns an empty list, not null.
			final List<MutableJalreNex> _result = new ArrayList<MutableJalreNex>(_cursor.getCount());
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
				// Positions 7 and 8 are read as long and int with no null branch, matching the
				// primitive count and confidence fields.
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
				// Every row goes through the DAO's single converter instance, so all rows are
				// parsed the same way.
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
				// The constructor arguments follow positions 0 to 13 in order. A swap between two
				// String arguments would compile but would store values in the wrong fields.
				_item = new MutableJalreNex(_tmpUuid, _tmpTitle, _tmpSourceType, _tmpPublishDate, _tmpBreachDate, _tmpDescription, _tmpSite, _tmpCount, _tmpConfidence, _tmpSeverity, _tmpJalreNexTypes, _tmpIconURL, _tmpCompromisedEmail, _tmpJalreNexId);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed first, and only then is the query returned to the pool for
			// reuse.
			_cursor.close();
			query.release();
		}
	}
}
