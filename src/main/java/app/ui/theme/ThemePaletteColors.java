/*
 * Holds a full named palette as twenty-five raw long colors: one twilight value plus light, medium
 * and dark shades for eight hues. The object is immutable once built. equals, hashCode and
 * toString each visit the fields in declaration order, from twilight through the red to pink shade
 * triples, so any new field must be added to the constructor and to all three methods in step.
 */
package app.ui.theme;


import graphics.Colors;

public final class ThemePaletteColors {
    /**
     * twilight stands apart from the hue triples and comes first in every method's field order.
     */
    public final long twilight;
    /**
     * Each hue keeps the order Light, Medium, Dark, and the constructor and all three methods rely
     * on that same order.
     */
    public final long redLight;
    public final long redMedium;
    public final long redDark;
    public final long orangeLight;
    public final long orangeMedium;
    public final long orangeDark;
    public final long yellowLight;
    public final long yellowMedium;
    public final long yellowDark;
    public final long greenLight;
    public final long greenMedium;
    public final long greenDark;
    public final long verdeLight;
    public final long verdeMedium;
    public final long verdeDark;
    public final long blueLight;
    public final long blueMedium;
    public final long blueDark;
    public final long purpleLight;
    public final long purpleMedium;
    public final long purpleDark;
    public final long pinkLight;
    public final long pinkMedium;
    public final long pinkDark;

    @Override
    public final int hashCode() {
        // The seed is twilight's Long.hashCode times 31. Twenty-three nested Colors.hash calls
        // then fold in redLight through pinkMedium, innermost first, each with the constant 31,
        // and pinkDark's Long.hashCode is added outside them. For a twilight whose value is 3 the
        // seed is 93, and int arithmetic wraps without error on overflow.
        return Long.hashCode(this.pinkDark) + Colors.hash(this.pinkMedium, Colors.hash(this.pinkLight, Colors.hash(this.purpleDark, Colors.hash(this.purpleMedium, Colors.hash(this.purpleLight, Colors.hash(this.blueDark, Colors.hash(this.blueMedium, Colors.hash(this.blueLight, Colors.hash(this.verdeDark, Colors.hash(this.verdeMedium, Colors.hash(this.verdeLight, Colors.hash(this.greenDark, Colors.hash(this.greenMedium, Colors.hash(this.greenLight, Colors.hash(this.yellowDark, Colors.hash(this.yellowMedium, Colors.hash(this.yellowLight, Colors.hash(this.orangeDark, Colors.hash(this.orangeMedium, Colors.hash(this.orangeLight, Colors.hash(this.redDark, Colors.hash(this.redMedium, Colors.hash(this.redLight, Long.hashCode(this.twilight) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The builder opens with the class name and the first label. Each Colors.append call below
        // receives one field and the label of the field after it, so each label is placed one step
        // ahead of its value.
        StringBuilder m = new StringBuilder("ThemePaletteColors(twilight=");
        Colors.append(this.twilight, m, ", redLight=");
        Colors.append(this.redLight, m, ", redMedium=");
        Colors.append(this.redMedium, m, ", redDark=");
        Colors.append(this.redDark, m, ", orangeLight=");
        Colors.append(this.orangeLight, m, ", orangeMedium=");
        Colors.append(this.orangeMedium, m, ", orangeDark=");
        Colors.append(this.orangeDark, m, ", yellowLight=");
        Colors.append(this.yellowLight, m, ", yellowMedium=");
        Colors.append(this.yellowMedium, m, ", yellowDark=");
        Colors.append(this.yellowDark, m, ", greenLight=");
        Colors.append(this.greenLight, m, ", greenMedium=");
        Colors.append(this.greenMedium, m, ", greenDark=");
        Colors.append(this.greenDark, m, ", verdeLight=");
        Colors.append(this.verdeLight, m, ", verdeMedium=");
        Colors.append(this.verdeMedium, m, ", verdeDark=");
        Colors.append(this.verdeDark, m, ", blueLight=");
        Colors.append(this.blueLight, m, ", blueMedium=");
        Colors.append(this.blueMedium, m, ", blueDark=");
        Colors.append(this.blueDark, m, ", purpleLight=");
        Colors.append(this.purpleLight, m, ", purpleMedium=");
        Colors.append(this.purpleMedium, m, ", purpleDark=");
        Colors.append(this.purpleDark, m, ", pinkLight=");
        Colors.append(this.pinkLight, m, ", pinkMedium=");
        Colors.append(this.pinkMedium, m, ", pinkDark=");
        // pinkDark has no label after it, so it goes through Colors.asString and the closing
        // parenthesis ends the text.
        m.append(Colors.asString(this.pinkDark));
        m.append(')');
        return m.toString();
    }

    /**
     * There are twenty-five positional long parameters, so the compiler cannot catch two shades
     * passed in swapped order; callers must follow the declaration order exactly.
     */
    public ThemePaletteColors(long twilight, long redLight, long redMedium, long redDark, long orangeLight, long orangeMedium, long orangeDark, long yellowLight, long yellowMedium, long yellowDark, long greenLight, long greenMedium, long greenDark, long verdeLight, long verdeMedium, long verdeDark, long blueLight, long blueMedium, long blueDark, long purpleLight, long purpleMedium, long purpleDark, long pinkLight, long pinkMedium, long pinkDark) {
        // Fields are set straight from the arguments with no checks, so any long value, including
        // zero, is accepted.
        this.twilight = twilight;
        this.redLight = redLight;
        this.redMedium = redMedium;
        this.redDark = redDark;
        this.orangeLight = orangeLight;
        this.orangeMedium = orangeMedium;
        this.orangeDark = orangeDark;
        this.yellowLight = yellowLight;
        this.yellowMedium = yellowMedium;
        this.yellowDark = yellowDark;
        this.greenLight = greenLight;
        this.greenMedium = greenMedium;
        this.greenDark = greenDark;
        this.verdeLight = verdeLight;
        this.verdeMedium = verdeMedium;
        this.verdeDark = verdeDark;
        this.blueLight = blueLight;
        this.blueMedium = blueMedium;
        this.blueDark = blueDark;
        this.purpleLight = purpleLight;
        this.purpleMedium = purpleMedium;
        this.purpleDark = purpleDark;
        this.pinkLight = pinkLight;
        this.pinkMedium = pinkMedium;
        this.pinkDark = pinkDark;
    }

    @Override
    public final boolean equals(Object obj) {
        // When an object is compared with itself, the identity check skips all twenty-five
        // comparisons.
        if (this == obj) {
            return true;
        }
        // Null and objects of other types fail instanceof and return false before any color is
        // read.
        if (!(obj instanceof ThemePaletteColors)) {
            return false;
        }
        ThemePaletteColors themePaletteColors = (ThemePaletteColors) obj;
        // The && chain compares twilight first and stops at the first pair that Colors.areEqual
        // reports unequal, so later fields are not checked.
        return Colors.areEqual(this.twilight, themePaletteColors.twilight) && Colors.areEqual(this.redLight, themePaletteColors.redLight) && Colors.areEqual(this.redMedium, themePaletteColors.redMedium) && Colors.areEqual(this.redDark, themePaletteColors.redDark) && Colors.areEqual(this.orangeLight, themePaletteColors.orangeLight) && Colors.areEqual(this.orangeMedium, themePaletteColors.orangeMedium) && Colors.areEqual(this.orangeDark, themePaletteColors.orangeDark) && Colors.areEqual(this.yellowLight, themePaletteColors.yellowLight) && Colors.areEqual(this.yellowMedium, themePaletteColors.yellowMedium) && Colors.areEqual(this.yellowDark, themePaletteColors.yellowDark) && Colors.areEqual(this.greenLight, themePaletteColors.greenLight) && Colors.areEqual(this.greenMedium, themePaletteColors.greenMedium) && Colors.areEqual(this.greenDark, themePaletteColors.greenDark) && Colors.areEqual(this.verdeLight, themePaletteColors.verdeLight) && Colors.areEqual(this.verdeMedium, themePaletteColors.verdeMedium) && Colors.areEqual(this.verdeDark, themePaletteColors.verdeDark) && Colors.areEqual(this.blueLight, themePaletteColors.blueLight) && Colors.areEqual(this.blueMedium, themePaletteColors.blueMedium) && Colors.areEqual(this.blueDark, themePaletteColors.blueDark) && Colors.areEqual(this.purpleLight, themePaletteColors.purpleLight) && Colors.areEqual(this.purpleMedium, themePaletteColors.purpleMedium) && Colors.areEqual(this.purpleDark, themePaletteColors.purpleDark) && Colors.areEqual(this.pinkLight, themePaletteColors.pinkLight) && Colors.areEqual(this.pinkMedium, themePaletteColors.pinkMedium) && Colors.areEqual(this.pinkDark, themePaletteColors.pinkDark);
    }
}
