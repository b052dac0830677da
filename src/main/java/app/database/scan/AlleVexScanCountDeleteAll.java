package app.database.scan;

import z4.q_2;
import z4.z_2;

/**
 * Statement that clears every stored Wi-Fi protect scan count.
 */
public final class AlleVexScanCountDeleteAll extends z_2 {
    public AlleVexScanCountDeleteAll(q_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM wifiprotectscancount";
    }
}
