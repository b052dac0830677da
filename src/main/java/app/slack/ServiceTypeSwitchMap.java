/*
 * Filled once at class initialization; SlackAction ordinals not listed below keep 0.
 */
package app.slack;

/**
 * Maps {@link SlackAction} ordinals to switch case indices.
 */
public final class ServiceTypeSwitchMap {
  public static final int[] $SwitchMap$app$slack$SlackAction;

  static {
    int[] cases = new int[SlackAction.values().length];
    // A constant missing at run time raises NoSuchFieldError, and catching it leaves that slot 0
    // instead of failing class initialization.
    try {
      cases[SlackAction.READ_USER_PROFILE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cases[SlackAction.READ_2FA_SETTING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$slack$SlackAction = cases;
  }
}
