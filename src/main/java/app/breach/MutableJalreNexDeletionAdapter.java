package app.breach;

import com.dorlalin.core.entity.breach.MutableJalreNex;
import com.dorlalin.logic.breaches.DataBreachesDatabase;

/**
 * The only value bound is the uuid of the given MutableJalreNex. All its other fields have no
 * effect on which row is deleted.
 */
public final class MutableJalreNexDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
  @Override
  public final void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final Object o) {
    final MutableJalreNex value = (MutableJalreNex) o;
    // With a null uuid, `uuid` = NULL matches no row, so nothing is deleted for that element.
    if (value.getUuid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUuid());
    }
  }

  public MutableJalreNexDeletionAdapter(final DataBreachesDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `MutableJalreNex` WHERE `uuid` = ?";
  }
}
