package app.report;

import com.dorlalin.logic.repository.report.ReportDatabase;

import z4.z_2;

public final class DeleteResolveStatsStatement extends z_2 {
    public DeleteResolveStatsStatement(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Rows whose date equals the cutoff survive. serviceType binds first, then date.
        return "DELETE FROM resolvestat WHERE serviceType = ? AND date < ?";
    }
}
