/*
 * Holds a single float constant equal to zero.
 */
package app.ui.theme;

public final class ThemeDimensZero {
    public static final float ZERO_DP = 0;
}
