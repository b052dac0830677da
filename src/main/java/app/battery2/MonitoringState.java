package app.battery2;

import androidx.lifecycle.e0_2;

import com.dorlalin.core.entity.system.AppMonitoringStatus;

public final class MonitoringState {
    public static final e0_2<AppMonitoringStatus> statusLiveData = new e0_2<>();
    /**
     * Reassigning this field does not post a value to statusLiveData.
     */
    public static AppMonitoringStatus appStatus = new AppMonitoringStatus(null, null, 3, null);

    public static final MonitoringState INSTANCE = new MonitoringState();
}
