/*
 * Groups eight text colors, each a raw long, into an immutable value type whose equals, hashCode
 * and toString cover every field in declaration order, from action to secondaryBis.
 */
package app.ui.theme;


import graphics.Colors;

public final class ThemeTextColors {
    public final long action;
    public final long primary;
    public final long secondary;
    public final long disabled;
    public final long error;
    public final long cursor;
    public final long ctaText;
    public final long secondaryBis;

    @Override
    public final int hashCode() {
        // The seed is action's Long.hashCode times 31, so an action hash of 4 gives 124. Six
        // nested Colors.hash calls then add primary through ctaText, innermost first, each with
        // the constant 31, and secondaryBis's Long.hashCode is added last.
        return Long.hashCode(this.secondaryBis) + Colors.hash(this.ctaText, Colors.hash(this.cursor, Colors.hash(this.error, Colors.hash(this.disabled, Colors.hash(this.secondary, Colors.hash(this.primary, Long.hashCode(this.action) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels are literals, so a renamed field keeps its old label here until it is edited.
        StringBuilder m = new StringBuilder("ThemeTextColors(action=");
        Colors.append(this.action, m, ", primary=");
        Colors.append(this.primary, m, ", secondary=");
        Colors.append(this.secondary, m, ", disabled=");
        Colors.append(this.disabled, m, ", error=");
        Colors.append(this.error, m, ", cursor=");
        Colors.append(this.cursor, m, ", ctaText=");
        Colors.append(this.ctaText, m, ", secondaryBis=");
        m.append(Colors.asString(this.secondaryBis));
        m.append(')');
        return m.toString();
    }

    /**
     * All eight parameters are long, so a swapped pair such as primary and secondary compiles
     * without error; pass them in field order.
     */
    public ThemeTextColors(long action, long primary, long secondary, long disabled, long error, long cursor, long ctaText, long secondaryBis) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
        this.disabled = disabled;
        this.error = error;
        this.cursor = cursor;
        this.ctaText = ctaText;
        this.secondaryBis = secondaryBis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeTextColors)) {
            return false;
        }
        ThemeTextColors themeTextColors = (ThemeTextColors) obj;
        // Comparison stops at the first field that Colors.areEqual reports unequal.
        return Colors.areEqual(this.action, themeTextColors.action) && Colors.areEqual(this.primary, themeTextColors.primary) && Colors.areEqual(this.secondary, themeTextColors.secondary) && Colors.areEqual(this.disabled, themeTextColors.disabled) && Colors.areEqual(this.error, themeTextColors.error) && Colors.areEqual(this.cursor, themeTextColors.cursor) && Colors.areEqual(this.ctaText, themeTextColors.ctaText) && Colors.areEqual(this.secondaryBis, themeTextColors.secondaryBis);
    }
}
