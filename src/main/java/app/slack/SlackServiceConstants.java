/*
 * Supplies Slack's service type, name string and icon resources through one shared ServiceInfo
 * instance and plain constants.
 */
package app.slack;

import com.dorlalin.R;
import com.dorlalin.core.service.ServiceType;

import app.service.data.ServiceInfo;

public final class SlackServiceConstants {
  /**
   * One shared instance; the nested class keeps no state, so every caller can use it.
   */
  public static final SlackServiceInfo INFO = new SlackServiceInfo();

  public static final ServiceType SERVICE_TYPE = ServiceType.SLACK;

  public static final int ROUND_ICON_RES = R.drawable.slack_icon;

  public static final int BADGE_ICON_RES = R.drawable.slack_icon;

  public static final class SlackServiceInfo implements ServiceInfo {

    @Override
    public int getNameRes() {
      return R.string.slack;
    }

    @Override
    public ServiceType getServiceType() {
      // Returns the enum directly, the same value SERVICE_TYPE holds.
      return ServiceType.SLACK;
    }

    /**
     * Returns a null boxed Integer, so callers must check before unboxing.
     */
    @Override
    public Integer getVaultArchivedServiceSubtitleUnitRes() {
      return null;
    }

    @Override
    public int getRoundIconRes() {
      return ROUND_ICON_RES;
    }

    @Override
    public int getBadgeIconRes() {
      return BADGE_ICON_RES;
    }
  }
}
