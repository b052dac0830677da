/*
 * Supplies the SQL for a reusable Room statement that deletes readstat rows of one service type
 * dated before a cutoff.
 */
package app.report;

import com.dorlalin.logic.repository.report.ReportDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteReadStatsStatement extends SharedSQLiteStatement {
    public DeleteReadStatsStatement(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder 1 takes the service type and placeholder 2 the exclusive cutoff date.
        return "DELETE FROM readstat WHERE serviceType = ? AND date < ?";
    }
}
