/*
 * Keeps app monitoring status in static fields shared across the process: an observable LiveData
 * that starts with no value, and a status object that any code can replace.
 */
package app.battery2;

import androidx.lifecycle.MutableLiveData;

import com.dorlalin.core.entity.system.AppMonitoringStatus;

public final class MonitoringState {
    public static final MutableLiveData<AppMonitoringStatus> statusLiveData = new MutableLiveData<>();
    public static AppMonitoringStatus appStatus = new AppMonitoringStatus();

    public static final MonitoringState INSTANCE = new MonitoringState();
}
