/*
 * Describes the Amazon service for UI code: static constants hold its service type and two
 * drawable resources. The shared impl instance returns those values, plus a name string resource,
 * through the ServiceInfo interface, so callers can use either the constants or the interface.
 */
package app.alexa;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class AmazonServiceInfo {

    public static final AmazonServiceInfoImpl impl = new AmazonServiceInfoImpl();
    public static final ServiceType serviceType = ServiceType.AMAZON;

    public static final int roundIconRes = R.drawable.ic_amazon_icon;

    public static final int badgeIconRes = R.drawable.ic_amazon_badge;


    public static final class AmazonServiceInfoImpl implements ServiceInfo {
    

        @Override
        public final ServiceType getServiceType() {
            return serviceType;
        }
    

        @Override
        public final int getNameRes() {
            return R.string.amazon;
        }
    

        @Override
        public final int getRoundIconRes() {
            return roundIconRes;
        }
    

        @Override
        public final int getBadgeIconRes() {
            return badgeIconRes;
        }
    

        /**
         * No subtitle-unit resource is defined for this service, so callers receive null rather
         * than a resource id.
         */
        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            return null;
        }
    }
}
