/*
 * Fixed description of the identity-theft service as a ServiceInfo. A static instance returns the
 * service type, a name string and icon resources from constants, and no subtitle unit.
 */
package app.soltavel;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class SoltaVelServiceConstants {

    public static final SoltaVelServiceInfo info = new SoltaVelServiceInfo();
    public static final ServiceType serviceType = ServiceType.IDENTITY_THEFT;

    /**
     * The round and badge icons point to the same drawable, so both getters return equal ids.
     */
    public static final int roundIconRes = R.drawable.risk_shield_checkmark;
    public static final int badgeIconRes = R.drawable.risk_shield_checkmark;

    public static final class SoltaVelServiceInfo implements ServiceInfo {

        @Override
        public final int getBadgeIconRes() {
            return SoltaVelServiceConstants.badgeIconRes;
        }

        @Override
        public final int getNameRes() {
            return R.string.identity_theft_insurance;
        }

        @Override
        public final int getRoundIconRes() {
            return SoltaVelServiceConstants.roundIconRes;
        }

        @Override
        public final ServiceType getServiceType() {
            return SoltaVelServiceConstants.serviceType;
        }

        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            // Always null here, unlike the other getters, which return fixed resource ids or a
            // service type.
            return null;
        }
    }
}
