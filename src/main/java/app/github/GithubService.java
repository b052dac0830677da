/*
 * Fixed description of the GITHUB service type. Static fields hold its icons and type, and the
 * nested GithubServiceInfo returns them through ServiceInfo along with a name string resource,
 * reading the fields at call time rather than copying them.
 */
package app.github;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class GithubService {
    public static final GithubServiceInfo githubInfo = new GithubServiceInfo();
    public static final int roundIconRes = R.drawable.work_github;
    public static final ServiceType serviceType = ServiceType.GITHUB;
    public static final int badgeIconRes;

    public static final class GithubServiceInfo implements ServiceInfo {
        @Override
        public final Integer getVaultArchivedServiceSubtitleUnitRes() {
            // Returns null, so callers must handle a missing subtitle unit for this service.
            return null;
        }

        @Override
        public final int getBadgeIconRes() {
            return GithubService.badgeIconRes;
        }

        @Override
        public final int getNameRes() {
            return R.string.github;
        }

        @Override
        public final int getRoundIconRes() {
            return GithubService.roundIconRes;
        }

        @Override
        public final ServiceType getServiceType() {
            return GithubService.serviceType;
        }
    }

    static {
        // Badge and round icons use the same drawable.
        badgeIconRes = R.drawable.work_github;
    }
}
