/*
 * Bundles seven interface colors, each a raw long, in an immutable value type. The constructor
 * sets every field once, and equals, hashCode and toString all walk the fields in the same
 * declaration order, so adding a field means updating all four members together.
 */
package app.ui.theme;


import graphics.Colors;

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
        // The seed is interfaceForeground's hash times 31, so a hash of 2 gives 62. Five nested
        // Colors.hash calls then fold in interfaceBackground through primaryVariant, innermost
        // first, each with the constant 31, and onSecondary's plain Long.hashCode is added last.
        return Long.hashCode(this.onSecondary) + Colors.hash(this.primaryVariant, Colors.hash(this.interfaceInactive, Colors.hash(this.interfaceBackgroundWarning, Colors.hash(this.interfaceBackgroundTertiary, Colors.hash(this.interfaceBackground, Long.hashCode(this.interfaceForeground) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The labels are string literals, so renaming a field leaves its old name in this text
        // until the matching label is edited.
        StringBuilder m = new StringBuilder("ThemeMaterialColors(interfaceForeground=");
        Colors.append(this.interfaceForeground, m, ", interfaceBackground=");
        Colors.append(this.interfaceBackground, m, ", interfaceBackgroundTertiary=");
        Colors.append(this.interfaceBackgroundTertiary, m, ", interfaceBackgroundWarning=");
        Colors.append(this.interfaceBackgroundWarning, m, ", interfaceInactive=");
        Colors.append(this.interfaceInactive, m, ", primaryVariant=");
        Colors.append(this.primaryVariant, m, ", onSecondary=");
        m.append(Colors.asString(this.onSecondary));
        m.append(')');
        return m.toString();
    }

    /**
     * Every parameter is a long, so passing two colors in swapped order compiles without error;
     * arguments must follow the field order.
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
        // instanceof is false for null and for any other type, so those cases return false without
        // reading the fields.
        if (!(obj instanceof ThemeMaterialColors)) {
            return false;
        }
        ThemeMaterialColors themeMaterialColors = (ThemeMaterialColors) obj;
        return Colors.areEqual(this.interfaceForeground, themeMaterialColors.interfaceForeground) && Colors.areEqual(this.interfaceBackground, themeMaterialColors.interfaceBackground) && Colors.areEqual(this.interfaceBackgroundTertiary, themeMaterialColors.interfaceBackgroundTertiary) && Colors.areEqual(this.interfaceBackgroundWarning, themeMaterialColors.interfaceBackgroundWarning) && Colors.areEqual(this.interfaceInactive, themeMaterialColors.interfaceInactive) && Colors.areEqual(this.primaryVariant, themeMaterialColors.primaryVariant) && Colors.areEqual(this.onSecondary, themeMaterialColors.onSecondary);
    }
}
