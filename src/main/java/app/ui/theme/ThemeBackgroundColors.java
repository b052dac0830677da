/*
 * Holds three packed colors, with equality, hashing and text form built through graphics.Colors
 * helpers.
 */
package app.ui.theme;



import graphics.Colors;

public final class ThemeBackgroundColors {
    public ThemeBackgroundColors(long loadingBackground, long blueBackground, long tertiaryBackground) {
        this.loadingBackground = loadingBackground;
        this.blueBackground = blueBackground;
        this.tertiaryBackground = tertiaryBackground;
    }

    public final long loadingBackground;
    public final long blueBackground;
    public final long tertiaryBackground;

    /**
     * Seeds with the first field's hash times 31, folds the second field in through Colors.hash
     * with the running result and 31, then adds the last field's hash with no further multiply.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(loadingBackground) * 31;
        result = Colors.hash(blueBackground, result, 31);
        return Long.hashCode(tertiaryBackground) + result;
    }

    /**
     * Colors.append writes a value followed by the next field's label, so only the last field
     * needs asString and the closing parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ThemeBackgroundColors(loadingBackground=");
        Colors.append(loadingBackground, builder, ", blueBackground=");
        Colors.append(blueBackground, builder, ", tertiaryBackground=");
        builder.append(Colors.asString(tertiaryBackground));
        builder.append(')');
        return builder.toString();
    }

    /**
     * Compares field by field with Colors.areEqual and stops at the first mismatch; hashCode reads
     * the same three fields, so a new field must be added to both.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        else if (!(paramObject instanceof ThemeBackgroundColors)) {
            return false;
        }
        ThemeBackgroundColors backgroundColors = (ThemeBackgroundColors) paramObject;

        if (!Colors.areEqual(this.loadingBackground, backgroundColors.loadingBackground)) {
            return false;
        }
        else if (!Colors.areEqual(this.blueBackground, backgroundColors.blueBackground)) {
            return false;
        }
        else return Colors.areEqual(this.tertiaryBackground, backgroundColors.tertiaryBackground);
    }
}
