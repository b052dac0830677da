package app.login.twitter;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class TwitterServiceConstants {

    public static final TwitterServiceDescriptor DESCRIPTOR = new TwitterServiceDescriptor();
    public static final ServiceType serviceType = ServiceType.TWITTER;

    /**
     * Fixed descriptor for Twitter: name, badge and round icon resources, and the plural used for
     * archived-tweet counts in the vault.
     */
    public static final class TwitterServiceDescriptor implements ServiceInfo {
        @Override
        public int getNameRes () {
            return R.string.twitter;
        }
        @Override
        public int getBadgeIconRes () {
            return R.drawable.ic_twitter_badge;
        }
        @Override
        public int getRoundIconRes () {
            return R.drawable.twitter_icon;
        }
        @Override
        public ServiceType getServiceType () {
            return TwitterServiceConstants.serviceType;
        }
        @Override
        public Integer getVaultArchivedServiceSubtitleUnitRes () {
            // A plurals resource, so the caller picks the form by count, as in one tweet against
            // five tweets.
            return Integer.valueOf(R.plurals.fragment_vault_archive_unit_tweet);
        }
    }
}
