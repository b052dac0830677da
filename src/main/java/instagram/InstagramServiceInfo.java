/*
 * Supplies Instagram's ServiceType and its drawable, string and plurals resource ids through one
 * shared InstagramInfo object that implements ServiceInfo.
 */
package instagram;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

/**
 * Instagram related UI information.
 */
public final class InstagramServiceInfo {

    /**
     * Built before the static fields below are set. This does no harm, because the getters read
     * those fields on each call rather than copying them.
     */
    public static final InstagramInfo instance = new InstagramInfo();
    public static final ServiceType serviceType = ServiceType.INSTAGRAM;
    public static final int roundIconRes = R.drawable.instagram_round;
    public static final int badgeIconRes = R.drawable.ic_instagram_badge;

    public static final class InstagramInfo implements app.service.data.ServiceInfo {

        @Override
        public final ServiceType getServiceType() {
            return InstagramServiceInfo.serviceType;
        }

        @Override
        public final int getNameRes() {
            return R.string.instagram;
        }

        @Override
        public final int getRoundIconRes() {
            return InstagramServiceInfo.roundIconRes;
        }

        @Override
        public final int getBadgeIconRes() {
            return InstagramServiceInfo.badgeIconRes;
        }

        /**
         * The signature allows a boxed null Integer, but this implementation always returns a
         * plurals id.
         */
        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            return R.plurals.fragment_vault_archive_unit_post;
        }
    }
}
