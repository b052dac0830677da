package app.database.scan;

import z4.q_2;
import z4.z_2;

/**
 * Statement that clears every stored data leak scan count.
 */
public final class DataLeakScanCountDeleteAll extends z_2 {
    public DataLeakScanCountDeleteAll(q_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM dataleakmonitoringscancount";
    }
}
