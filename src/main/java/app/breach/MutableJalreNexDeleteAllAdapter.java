package app.breach;

import com.dorlalin.logic.breaches.DataBreachesDatabase;

/**
 * This statement takes no arguments. It removes every row of MutableJalreNex, whatever email the
 * rows belong to.
 */
public final class MutableJalreNexDeleteAllAdapter extends androidx.room.SharedSQLiteStatement {
  public MutableJalreNexDeleteAllAdapter(final DataBreachesDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM MutableJalreNex";
    return _query;
  }
}
