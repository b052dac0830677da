/*
 * Room insertion adapter for AlleVexScanResult. createQuery gives an INSERT OR IGNORE statement,
 * and bind fills its three parameters from an entity, converting accessPoints through the owning
 * DAO's typeConverter.
 */
package app.allevex.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlalin.core.entity.allevex.AlleVexScanResult;
import com.dorlalin.logic.allevex.AlleVexDatabase;

public final class ScanResultInsertAdapter extends EntityInsertionAdapter<AlleVexScanResult> {
    /**
     * Back-reference to the DAO; bind reaches typeConverter through it when a row is bound.
     */
    public final AlleVexScanDaoImpl owner;

    public ScanResultInsertAdapter(AlleVexScanDaoImpl dao, AlleVexDatabase alleVexDatabase) {
        super(alleVexDatabase);
        this.owner = dao;
    }


    @Override
    public final String createQuery() {
        // Parameter positions 1, 2 and 3 in bind must match this column order: id, timestamp,
        // accessPoints.
        return "INSERT OR IGNORE INTO `AlleVexScanResult` (`id`,`timestamp`,`accessPoints`) VALUES (?,?,?)";
    }


    @Override
    public final void bind(SupportSQLiteStatement statement, AlleVexScanResult value) {
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getTimestamp());
        String strFromAccessPoints = owner.typeConverter.fromAccessPoints(value.getAccessPoints());
        if (strFromAccessPoints == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, strFromAccessPoints);
        }
    }
}
