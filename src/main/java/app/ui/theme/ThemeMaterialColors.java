package app.ui.theme;

import androidx.activity.r_2;

import s1.u_2;

/**
 * Immutable holder of seven long fields. equals, hashCode, toString and the constructor list the
 * fields in the same order. A new field has to be added to all four, or equal objects may hash
 * differently or print incompletely.
 */
public final class ThemeMaterialColors {
    public final long interfaceForeground;
    public final long interfaceBackground;
    public final long interfaceBackgroundTertiary;
    public final long interfaceBackgroundWarning;
    public final long interfaceInactive;
    public final long primaryVariant;
    public final long onSecondary;

    @Override
    public final int hashCode() {
        int i = u_2.h;
        // The fold starts from interfaceForeground times 31 on the inside and ends by adding
        // onSecondary on the outside. Reordering the fields changes every hash value. Equal
        // objects must hash equally, which holds only while this uses the same fields that equals
        // compares.
        return Long.hashCode(this.onSecondary) + r_2.a(this.primaryVariant, r_2.a(this.interfaceInactive, r_2.a(this.interfaceBackgroundWarning, r_2.a(this.interfaceBackgroundTertiary, r_2.a(this.interfaceBackground, Long.hashCode(this.interfaceForeground) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("ThemeMaterialColors(interfaceForeground=");
        // Each call passes one field together with the label of the field after it. The last field
        // has no label after it, so it is appended separately below.
        com.google.android.datatransport.runtime.a_2.j(this.interfaceForeground, m, ", interfaceBackground=");
        com.google.android.datatransport.runtime.a_2.j(this.interfaceBackground, m, ", interfaceBackgroundTertiary=");
        com.google.android.datatransport.runtime.a_2.j(this.interfaceBackgroundTertiary, m, ", interfaceBackgroundWarning=");
        com.google.android.datatransport.runtime.a_2.j(this.interfaceBackgroundWarning, m, ", interfaceInactive=");
        com.google.android.datatransport.runtime.a_2.j(this.interfaceInactive, m, ", primaryVariant=");
        com.google.android.datatransport.runtime.a_2.j(this.primaryVariant, m, ", onSecondary=");
        m.append((Object) u_2.i(this.onSecondary));
        m.append(')');
        return m.toString();
    }

    /**
     * All seven parameters are long, so arguments swapped at a call site still compile. Callers
     * must pass them in field declaration order.
     */
    public ThemeMaterialColors(long interfaceForeground, long interfaceBackground, long interfaceBackgroundTertiary, long interfaceBackgroundWarning, long interfaceInactive, long primaryVariant, long onSecondary) {
        this.interfaceForeground = interfaceForeground;
        this.interfaceBackground = interfaceBackground;
        this.interfaceBackgroundTertiary = interfaceBackgroundTertiary;
        this.interfaceBackgroundWarning = interfaceBackgroundWarning;
        this.interfaceInactive = interfaceInactive;
        this.primaryVariant = primaryVariant;
        this.onSecondary = onSecondary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeMaterialColors)) {
            return false;
        }
        ThemeMaterialColors themeMaterialColors = (ThemeMaterialColors) obj;
        // && stops at the first field that differs, so the later fields are not compared once one
        // mismatch is found.
        return u_2.c(this.interfaceForeground, themeMaterialColors.interfaceForeground) && u_2.c(this.interfaceBackground, themeMaterialColors.interfaceBackground) && u_2.c(this.interfaceBackgroundTertiary, themeMaterialColors.interfaceBackgroundTertiary) && u_2.c(this.interfaceBackgroundWarning, themeMaterialColors.interfaceBackgroundWarning) && u_2.c(this.interfaceInactive, themeMaterialColors.interfaceInactive) && u_2.c(this.primaryVariant, themeMaterialColors.primaryVariant) && u_2.c(this.onSecondary, themeMaterialColors.onSecondary);
    }
}
