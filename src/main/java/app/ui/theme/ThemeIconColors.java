/*
 * Holds two colors as raw long values, chevron and badge, in an immutable value type whose
 * equality, hash and text form cover both fields.
 */
package app.ui.theme;

import graphics.Colors;

public final class ThemeIconColors {
    public final long chevron;
    public final long badge;

    @Override
    public final int hashCode() {
        // The hash is chevron's hash times 31 plus badge's hash: with chevron 2 and badge 5 this
        // gives 2*31+5 = 67, and int overflow wraps without error.
        return Long.hashCode(this.badge) + Long.hashCode(this.chevron) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("ThemeIconColors(chevron=");
        Colors.append(this.chevron, m, ", badge=");
        m.append(Colors.asString(this.badge));
        m.append(')');
        return m.toString();
    }

    public ThemeIconColors(long chevron, long badge) {
        this.chevron = chevron;
        this.badge = badge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeIconColors)) {
            return false;
        }
        ThemeIconColors themeIconColors = (ThemeIconColors) obj;
        return Colors.areEqual(this.chevron, themeIconColors.chevron) && Colors.areEqual(this.badge, themeIconColors.badge);
    }
}
