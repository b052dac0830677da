package app.breach;

import com.dorlalin.logic.breaches.JalreNexAcknowledgmentDatabase;

/**
 * The query has no WHERE clause and removes every acknowledgment row.
 */
public final class DeleteAllAcknowledgmentsQuery extends z4.z_2 {
    public DeleteAllAcknowledgmentsQuery(JalreNexAcknowledgmentDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM mutabledatabreachacknowledgment";
    }
}
