/*
 * Fixed description of the Dropbox service, made up of the DROPBOX type, a badge icon, a round
 * icon and a name string. It is exposed as one shared DropboxServiceInfo that implements
 * ServiceInfo. The nested class reads the static fields rather than copying them, so editing a
 * constant here changes what every caller sees.
 */
package app.dropbox;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class DropboxServiceConstants {
    public static final DropboxServiceInfo info = new DropboxServiceInfo();
    public static final ServiceType serviceType = ServiceType.DROPBOX;
    public static final int badgeIconRes = R.drawable.ic_dropbox_badge;
    public static final int roundIconRes = R.drawable.ic_dropbox_service_bubble;

    public static final class DropboxServiceInfo implements ServiceInfo {
        @Override
        public int getBadgeIconRes() {
            return DropboxServiceConstants.badgeIconRes;
        }

        @Override
        public int getNameRes() {
            return R.string.dropbox;
        }

        @Override
        public int getRoundIconRes() {
            return DropboxServiceConstants.roundIconRes;
        }

        @Override
        public ServiceType getServiceType() {
            return DropboxServiceConstants.serviceType;
        }

        @Override
        public Integer getVaultArchivedServiceSubtitleUnitRes() {
            // Dropbox has no archived-vault subtitle unit, so callers get null.
            return null;
        }
    }
}
