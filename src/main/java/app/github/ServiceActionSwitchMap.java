package app.github;

public final class ServiceActionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Indexed by ordinal; a permission left at 0 matches neither case 1 nor case 2 in a switch
        // over this array.
        int[] iArr = new int[GithubPermission.values().length];
        try {
            iArr[GithubPermission.READ_USER_PROFILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        try {
            iArr[GithubPermission.READ_2FA_SETTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
