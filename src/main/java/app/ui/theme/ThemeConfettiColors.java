/*
 * Holds twelve named confetti colors as packed longs, fixed at construction, with equals, hashCode
 * and toString written out for each field through graphics.Colors helpers. The constructor takes
 * the colors in the order the fields are declared, and all three methods walk the fields in that
 * order too. Adding or reordering a color therefore means changing the constructor, both theme
 * files and all three methods together.
 */
package app.ui.theme;



import graphics.Colors;

public final class ThemeConfettiColors {
    /**
     * Twelve positional longs; both themes label them with name comments, which the compiler does
     * not check, so order alone decides the field.
     */
    public ThemeConfettiColors(long red, long darkPurple, long lightPurple, long limeGreen, long mint, long cyan, long orange, long pink, long dullPink, long yellow, long beige, long blue) {
        this.red = red;
        this.darkPurple = darkPurple;
        this.lightPurple = lightPurple;
        this.limeGreen = limeGreen;
        this.mint = mint;
        this.cyan = cyan;
        this.orange = orange;
        this.pink = pink;
        this.dullPink = dullPink;
        this.yellow = yellow;
        this.beige = beige;
        this.blue = blue;
    }

    public final long red;
    public final long darkPurple;
    public final long lightPurple;
    public final long limeGreen;
    public final long mint;
    public final long cyan;
    public final long orange;
    public final long pink;
    public final long dullPink;
    public final long yellow;
    public final long beige;
    public final long blue;

    /**
     * Starts from red's hash times 31, folds the ten middle fields in one by one through
     * Colors.hash with multiplier 31, and adds blue's hash last without multiplying.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(red) * 31;
        result = Colors.hash(darkPurple, result, 31);
        result = Colors.hash(lightPurple, result, 31);
        result = Colors.hash(limeGreen, result, 31);
        result = Colors.hash(mint, result, 31);
        result = Colors.hash(cyan, result, 31);
        result = Colors.hash(orange, result, 31);
        result = Colors.hash(pink, result, 31);
        result = Colors.hash(dullPink, result, 31);
        result = Colors.hash(yellow, result, 31);
        result = Colors.hash(beige, result, 31);
        return Long.hashCode(blue) + result;
    }

    /**
     * Each Colors.append call writes one value and then the label of the next field, so the label
     * for blue is written along with beige, and blue itself goes through asString before the
     * closing parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ThemeConfettiColors(red=");
        Colors.append(red, builder, ", darkPurple=");
        Colors.append(darkPurple, builder, ", lightPurple=");
        Colors.append(lightPurple, builder, ", limeGreen=");
        Colors.append(limeGreen, builder, ", mint=");
        Colors.append(mint, builder, ", cyan=");
        Colors.append(cyan, builder, ", orange=");
        Colors.append(orange, builder, ", pink=");
        Colors.append(pink, builder, ", dullPink=");
        Colors.append(dullPink, builder, ", yellow=");
        Colors.append(yellow, builder, ", beige=");
        Colors.append(beige, builder, ", blue=");
        builder.append(Colors.asString(blue));
        builder.append(')');
        return builder.toString();
    }

    /**
     * Returns true for the same reference, false for null or another class, and otherwise stops at
     * the first field where Colors.areEqual fails; the AltTheme and DefaultTheme confetti sets
     * differ only in red, so they fail on the first check.
     */
    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        else if (!(paramObject instanceof ThemeConfettiColors)) {
            return false;
        }
        ThemeConfettiColors confettiColors = (ThemeConfettiColors) paramObject;

        if (!Colors.areEqual(this.red, confettiColors.red)) {
            return false;
        }
        else if (!Colors.areEqual(this.darkPurple, confettiColors.darkPurple)) {
            return false;
        }
        else if (!Colors.areEqual(this.lightPurple, confettiColors.lightPurple)) {
            return false;
        }
        else if (!Colors.areEqual(this.limeGreen, confettiColors.limeGreen)) {
            return false;
        }
        else if (!Colors.areEqual(this.mint, confettiColors.mint)) {
            return false;
        }
        else if (!Colors.areEqual(this.cyan, confettiColors.cyan)) {
            return false;
        }
        else if (!Colors.areEqual(this.orange, confettiColors.orange)) {
            return false;
        }
        else if (!Colors.areEqual(this.pink, confettiColors.pink)) {
            return false;
        }
        else if (!Colors.areEqual(this.dullPink, confettiColors.dullPink)) {
            return false;
        }
        else if (!Colors.areEqual(this.yellow, confettiColors.yellow)) {
            return false;
        }
        else if (!Colors.areEqual(this.beige, confettiColors.beige)) {
            return false;
        }
        else return Colors.areEqual(this.blue, confettiColors.blue);
    }
}
