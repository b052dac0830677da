/*
 * Holds the divider, header background and bar colors as packed longs, compared and printed
 * through graphics.Colors helpers.
 */
package app.ui.theme;



import graphics.Colors;

public final class ThemeBoarderColors {
    public ThemeBoarderColors(long divider, long headerBackground, long barColor) {
        this.divider = divider;
        this.headerBackground = headerBackground;
        this.barColor = barColor;
    }

    public final long divider;
    public final long headerBackground;
    public final long barColor;

    /**
     * Follows the same scheme as ThemeBackgroundColors: divider's hash times 31, headerBackground
     * folded in by Colors.hash, then barColor's hash added last.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(divider) * 31;
        result = Colors.hash(headerBackground, result, 31);
        return Long.hashCode(barColor) + result;
    }

    /**
     * Produces ThemeBoarderColors(divider=…, headerBackground=…, barColor=…), with each value
     * formatted by Colors.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ThemeBoarderColors(divider=");
        Colors.append(divider, builder, ", headerBackground=");
        Colors.append(headerBackground, builder, ", barColor=");
        builder.append(Colors.asString(barColor));
        builder.append(')');
        return builder.toString();
    }

    /**
     * Checks fields in declaration order with Colors.areEqual; null or any class other than
     * ThemeBoarderColors is unequal.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        else if (!(paramObject instanceof ThemeBoarderColors)) {
            return false;
        }
        ThemeBoarderColors boarderColors = (ThemeBoarderColors) paramObject;

        if (!Colors.areEqual(this.divider, boarderColors.divider)) {
            return false;
        }
        else if (!Colors.areEqual(this.headerBackground, boarderColors.headerBackground)) {
            return false;
        }
        else return Colors.areEqual(this.barColor, boarderColors.barColor);
    }
}
