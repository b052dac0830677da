/*
 * Room adapter that deletes one AlleVexScanResult by id: createQuery supplies the statement, and
 * bind fills its single parameter from the entity.
 */
package app.allevex.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlalin.core.entity.allevex.AlleVexScanResult;
import com.dorlalin.logic.allevex.AlleVexDatabase;

public final class ScanResultDeleteAdapter extends EntityDeletionOrUpdateAdapter<AlleVexScanResult> {

    public ScanResultDeleteAdapter(AlleVexDatabase alleVexDatabase) {
        super(alleVexDatabase);
    }


    @Override
    public final String createQuery() {
        return "DELETE FROM `AlleVexScanResult` WHERE `id` = ?";
    }


    @Override
    public final void bind(SupportSQLiteStatement statement, AlleVexScanResult entity) {
        // A null id binds SQL NULL, and because NULL = NULL is never true in SQL, the delete then
        // matches no row.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
    }
}
