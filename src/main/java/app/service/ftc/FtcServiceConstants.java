/*
 * Holds the FTC service type and one shared descriptor whose ServiceInfo methods each return a
 * fixed value.
 */
package app.service.ftc;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class FtcServiceConstants {

    public final static ServiceType serviceType = ServiceType.FTC_SERVICE;
    public final static FtcServiceDescriptor descriptor = new FtcServiceDescriptor();

    public static final class FtcServiceDescriptor implements ServiceInfo {

        @Override
        public ServiceType getServiceType() {
            return FtcServiceConstants.serviceType;
        }

        @Override
        public int getNameRes() {
            return R.string.ftc;
        }

        @Override
        public int getRoundIconRes() {
           // 0 is the Android null resource id, so no round icon is supplied; the badge icon below
           // does the same.
           return 0;
        }

        @Override
        public Integer getVaultArchivedServiceSubtitleUnitRes() {
            // The boxed return type lets this method return null for no subtitle, where the int
            // methods use 0.
            return null;
        }

        @Override
        public int getBadgeIconRes() {
            return 0;
        }
    }
}
