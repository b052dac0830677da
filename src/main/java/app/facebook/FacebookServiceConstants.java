/*
 * Holds fixed Facebook service values: a shared ServiceInfo instance, a Messenger filter id string
 * and the service type. FacebookServiceInfo answers each ServiceInfo query with a fixed resource
 * id or the outer SERVICE_TYPE.
 */
package app.facebook;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class FacebookServiceConstants {
    public static final FacebookServiceInfo INFO = new FacebookServiceInfo();
    public static final String MESSENGER_FILTER_ID;
    public static final ServiceType SERVICE_TYPE = ServiceType.FACEBOOK;

    static {
        // Because this field is assigned in a static block rather than at its declaration, it is
        // not a compile-time constant. Reading it loads this class.
        MESSENGER_FILTER_ID = "facebookMessengerFilterId";
    }

    public static final class FacebookServiceInfo implements ServiceInfo {
        @Override
        public final int getBadgeIconRes() {
            return R.drawable.ic_facebook_badge;
        }

        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            // The boxed Integer return type lets an implementation return null. This one always
            // returns the plural resource for posts.
            return R.plurals.fragment_vault_archive_unit_post;
        }

        @Override
        public final int getNameRes() {
            return R.string.facebook;
        }

        @Override
        public final int getRoundIconRes() {
            return R.drawable.ic_facebook_round_badge;
        }

        @Override
        public final ServiceType getServiceType() {
            return FacebookServiceConstants.SERVICE_TYPE;
        }
    }
}
