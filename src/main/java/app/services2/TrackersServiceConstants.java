/*
 * Fixes the TRACKERS service type and its round and badge icon ids as static fields; the nested
 * ServiceInfo returns them together with fixed name and vault-subtitle resource ids, and
 * serviceInfo is one shared instance of it.
 */
package app.services2;

import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class TrackersServiceConstants {

    public static final ServiceType serviceType = ServiceType.TRACKERS;
    public static final int roundIconRes = com.dorlalin.R.drawable.ic_block_trackers_round;

    public static final int badgeIconRes = com.dorlalin.R.drawable.ic_block_trackers_badge;
    public static final TrackersServiceInfo serviceInfo = new TrackersServiceInfo();

    public static final class TrackersServiceInfo implements ServiceInfo {

        @Override
        public final ServiceType getServiceType() {
            return TrackersServiceConstants.serviceType;
        }

        @Override
        public final int getRoundIconRes() {
            return TrackersServiceConstants.roundIconRes;
        }

        @Override
        public final int getBadgeIconRes() {
            return TrackersServiceConstants.badgeIconRes;
        }

        @Override
        public final int getNameRes() {
            return com.dorlalin.R.string.block_trackers;
        }

        /**
         * The boxed Integer return type allows null, but here it is always a plurals resource id.
         */
        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            return com.dorlalin.R.plurals.fragment_vault_archive_unit_tweet;
        }

    }
}
