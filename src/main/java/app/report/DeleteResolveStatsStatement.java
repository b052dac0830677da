/*
 * Supplies the SQL for a reusable Room statement that deletes resolvestat rows of one service type
 * dated before a cutoff.
 */
package app.report;

import com.dorlalin.logic.repository.report.ReportDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteResolveStatsStatement extends SharedSQLiteStatement {
    public DeleteResolveStatsStatement(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder 1 takes the service type and placeholder 2 the exclusive cutoff. A row dated
        // exactly at the cutoff is kept.
        return "DELETE FROM resolvestat WHERE serviceType = ? AND date < ?";
    }
}
