package app.ui.theme;

/**
 * Spacing sizes shared by the theme.
 */
public final class ThemeSpacing {
    public static final float SMALL_DP = 6;

    /**
     * Each size doubles the one before: 6, 12, 24 dp.
     */
    public static final float MEDIUM_DP = 12;

    public static final float LARGE_DP = 24;
}
