package app.ui.theme;

import androidx.activity.r_2;

import s1.u_2;

/**
 * Immutable holder of eight long fields. The constructor, equals, hashCode and toString all walk
 * the fields in declaration order. Each one must be updated together when a field changes.
 */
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
        int i = u_2.h;
        // The fold begins with action times 31 and ends by adding secondaryBis. Reordering the
        // fields changes the result, and int overflow wraps. Every field compared in equals must
        // feed this.
        return Long.hashCode(this.secondaryBis) + r_2.a(this.ctaText, r_2.a(this.cursor, r_2.a(this.error, r_2.a(this.disabled, r_2.a(this.secondary, r_2.a(this.primary, Long.hashCode(this.action) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("ThemeTextColors(action=");
        // Each call appends one field value and then the label of the next field, so the final
        // field is appended separately.
        com.google.android.datatransport.runtime.a_2.j(this.action, m, ", primary=");
        com.google.android.datatransport.runtime.a_2.j(this.primary, m, ", secondary=");
        com.google.android.datatransport.runtime.a_2.j(this.secondary, m, ", disabled=");
        com.google.android.datatransport.runtime.a_2.j(this.disabled, m, ", error=");
        com.google.android.datatransport.runtime.a_2.j(this.error, m, ", cursor=");
        com.google.android.datatransport.runtime.a_2.j(this.cursor, m, ", ctaText=");
        com.google.android.datatransport.runtime.a_2.j(this.ctaText, m, ", secondaryBis=");
        m.append((Object) u_2.i(this.secondaryBis));
        m.append(')');
        return m.toString();
    }

    /**
     * All eight parameters are long, so a swapped pair compiles unnoticed. Pass them in
     * declaration order.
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
        // Stops at the first field that differs.
        return u_2.c(this.action, themeTextColors.action) && u_2.c(this.primary, themeTextColors.primary) && u_2.c(this.secondary, themeTextColors.secondary) && u_2.c(this.disabled, themeTextColors.disabled) && u_2.c(this.error, themeTextColors.error) && u_2.c(this.cursor, themeTextColors.cursor) && u_2.c(this.ctaText, themeTextColors.ctaText) && u_2.c(this.secondaryBis, themeTextColors.secondaryBis);
    }
}
