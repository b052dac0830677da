package app.report;

import com.dorlalin.logic.repository.report.ReportDatabase;

import z4.z_2;

public final class DeleteReadStatsStatement extends z_2 {
    public DeleteReadStatsStatement(ReportDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Strict less-than: rows dated exactly at the cutoff are kept.
        return "DELETE FROM readstat WHERE serviceType = ? AND date < ?";
    }
}
