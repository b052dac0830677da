/*
 * Room shared statement that deletes scan results stamped strictly before a bound cutoff. With a
 * cutoff of 100, a row stamped 100 survives.
 */
package app.allevex.dao;

import androidx.room.SharedSQLiteStatement;

import com.dorlalin.logic.allevex.AlleVexDatabase;

public final class DeleteOlderScanResultsStatement extends SharedSQLiteStatement {

    public DeleteOlderScanResultsStatement(AlleVexDatabase alleVexDatabase) {
        super(alleVexDatabase);
    }


    @Override
    public final String createQuery() {
        return "DELETE FROM `AlleVexScanResult` WHERE timestamp < ?";
    }
}
