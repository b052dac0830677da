/*
 * Room shared statement that deletes every AlleVexScanResult row; SharedSQLiteStatement lets
 * repeated calls reuse one compiled statement.
 */
package app.allevex.dao;

import androidx.room.SharedSQLiteStatement;

import com.dorlalin.logic.allevex.AlleVexDatabase;

public final class DeleteAllScanResultsStatement extends SharedSQLiteStatement {

    public DeleteAllScanResultsStatement(AlleVexDatabase alleVexDatabase) {
        super(alleVexDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `AlleVexScanResult`";
    }
}
