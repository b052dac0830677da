/*
 * Static holder exposing one shared ServiceInfo for the Google service. Its getters return fixed
 * drawable and string resource ids, report ServiceType.GOOGLE by reading the holder's static field
 * at call time, and return null for the vault subtitle unit resource.
 */
package service.google;

import app.service.data.ServiceInfo;
import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

public final class GoogleServiceHolder {
    public static final GoogleServiceInfo info = new GoogleServiceInfo();
    public static final ServiceType service = ServiceType.GOOGLE;

    public static final class GoogleServiceInfo implements ServiceInfo {
        @Override
        public final int getBadgeIconRes() {
            return R.drawable.ic_google_badge;
        }

        @Override
        public final int getNameRes() {
            return R.string.google;
        }

        @Override
        public final int getRoundIconRes() {
            return R.drawable.google_icon;
        }

        @Override
        public final ServiceType getServiceType() {
            return GoogleServiceHolder.service;
        }

        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            // The boxed Integer return type allows null, meaning no resource id is supplied for
            // this subtitle unit.
            return null;
        }
    }
}
