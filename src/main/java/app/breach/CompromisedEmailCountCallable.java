/*
 * Runs a one-column query and returns the first row's value as an Integer, or null when the cursor
 * has no rows or that cell is NULL. The cursor is closed and the pooled query is released on every
 * path, including when reading throws.
 */
package app.breach;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CompromisedEmailCountCallable implements Callable<java.lang.Integer> {
  public final MutableJalreNexDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  public CompromisedEmailCountCallable(MutableJalreNexDaoImpl dao,
      androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Integer call() {
    final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, query, false);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = Integer.valueOf(_cursor.getInt(0));
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // After release the pooled query may be reused elsewhere, so one instance must not be called
      // a second time.
      query.release();
    }
  }
}
