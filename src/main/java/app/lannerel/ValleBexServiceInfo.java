/*
 * Exposes one shared ServiceInfo whose service type is DATA_BROKERS. Its badge icon, name and
 * round icon resources are all 0, and its vault subtitle resource is null.
 */
package app.lannerel;

import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class ValleBexServiceInfo {
    public static final ServiceInfoImpl instance = new ServiceInfoImpl();
    public static final ServiceType serviceType = ServiceType.DATA_BROKERS;

    /**
     * Holds no state, so the single shared instance can serve every caller.
     */
    public static final class ServiceInfoImpl implements ServiceInfo {
        @Override // app.service.data.ServiceInfo
        public final int getBadgeIconRes() {
            // 0 is returned for each resource id here, and Android treats 0 as no resource.
            return 0;
        }

        @Override // app.service.data.ServiceInfo
        public final int getNameRes() {
            return 0;
        }

        @Override // app.service.data.ServiceInfo
        public final int getRoundIconRes() {
            return 0;
        }

        @Override // app.service.data.ServiceInfo
        public final ServiceType getServiceType() {
            // Reads the outer static at call time, so DATA_BROKERS is returned even though
            // instance is initialized before serviceType.
            return ValleBexServiceInfo.serviceType;
        }

        @Override // app.service.data.ServiceInfo
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            return null;
        }
    }
}
