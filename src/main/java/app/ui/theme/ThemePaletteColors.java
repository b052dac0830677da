package app.ui.theme;

import androidx.activity.r_2;

import s1.u_2;

/**
 * Immutable holder of twenty-five long fields: twilight, then a Light, Medium and Dark field for
 * each of eight hues. Every member repeats the same field order, and hashCode, equals and toString
 * each name every field. Adding, removing or renaming a field means editing all four, or equal
 * objects may hash differently and the printed form may mislabel values.
 */
public final class ThemePaletteColors {
    public final long twilight;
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
        int i = u_2.h;
        // twilight is the innermost term, multiplied by 31. Each later field is folded around it,
        // and pinkDark is added last on the outside. The result therefore depends on the field
        // order, so swapping two arguments here changes the hash even when the values are the
        // same. Arithmetic stays in int and wraps on overflow, which is harmless for hashing but
        // makes hand-checked values differ from naive sums.
        return Long.hashCode(this.pinkDark) + r_2.a(this.pinkMedium, r_2.a(this.pinkLight, r_2.a(this.purpleDark, r_2.a(this.purpleMedium, r_2.a(this.purpleLight, r_2.a(this.blueDark, r_2.a(this.blueMedium, r_2.a(this.blueLight, r_2.a(this.verdeDark, r_2.a(this.verdeMedium, r_2.a(this.verdeLight, r_2.a(this.greenDark, r_2.a(this.greenMedium, r_2.a(this.greenLight, r_2.a(this.yellowDark, r_2.a(this.yellowMedium, r_2.a(this.yellowLight, r_2.a(this.orangeDark, r_2.a(this.orangeMedium, r_2.a(this.orangeLight, r_2.a(this.redDark, r_2.a(this.redMedium, r_2.a(this.redLight, Long.hashCode(this.twilight) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("ThemePaletteColors(twilight=");
        // Each call takes one field and the label of the next field, so the labels run one step
        // ahead of the values. Inserting a field means changing two neighbouring lines, not one.
        com.google.android.datatransport.runtime.a_2.j(this.twilight, m, ", redLight=");
        com.google.android.datatransport.runtime.a_2.j(this.redLight, m, ", redMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.redMedium, m, ", redDark=");
        com.google.android.datatransport.runtime.a_2.j(this.redDark, m, ", orangeLight=");
        com.google.android.datatransport.runtime.a_2.j(this.orangeLight, m, ", orangeMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.orangeMedium, m, ", orangeDark=");
        com.google.android.datatransport.runtime.a_2.j(this.orangeDark, m, ", yellowLight=");
        com.google.android.datatransport.runtime.a_2.j(this.yellowLight, m, ", yellowMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.yellowMedium, m, ", yellowDark=");
        com.google.android.datatransport.runtime.a_2.j(this.yellowDark, m, ", greenLight=");
        com.google.android.datatransport.runtime.a_2.j(this.greenLight, m, ", greenMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.greenMedium, m, ", greenDark=");
        com.google.android.datatransport.runtime.a_2.j(this.greenDark, m, ", verdeLight=");
        com.google.android.datatransport.runtime.a_2.j(this.verdeLight, m, ", verdeMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.verdeMedium, m, ", verdeDark=");
        com.google.android.datatransport.runtime.a_2.j(this.verdeDark, m, ", blueLight=");
        com.google.android.datatransport.runtime.a_2.j(this.blueLight, m, ", blueMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.blueMedium, m, ", blueDark=");
        com.google.android.datatransport.runtime.a_2.j(this.blueDark, m, ", purpleLight=");
        com.google.android.datatransport.runtime.a_2.j(this.purpleLight, m, ", purpleMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.purpleMedium, m, ", purpleDark=");
        com.google.android.datatransport.runtime.a_2.j(this.purpleDark, m, ", pinkLight=");
        com.google.android.datatransport.runtime.a_2.j(this.pinkLight, m, ", pinkMedium=");
        com.google.android.datatransport.runtime.a_2.j(this.pinkMedium, m, ", pinkDark=");
        // pinkDark has no label after it, so it is appended on its own before the closing
        // parenthesis.
        m.append((Object) u_2.i(this.pinkDark));
        m.append(')');
        return m.toString();
    }

    /**
     * All twenty-five parameters are long and are easy to transpose. A swapped pair such as
     * redLight and redDark compiles and runs, and only shows up as a wrong colour on screen.
     * Callers must follow the field declaration order.
     */
    public ThemePaletteColors(long twilight, long redLight, long redMedium, long redDark, long orangeLight, long orangeMedium, long orangeDark, long yellowLight, long yellowMedium, long yellowDark, long greenLight, long greenMedium, long greenDark, long verdeLight, long verdeMedium, long verdeDark, long blueLight, long blueMedium, long blueDark, long purpleLight, long purpleMedium, long purpleDark, long pinkLight, long pinkMedium, long pinkDark) {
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
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof matches only this exact class. It is false for null,
        // so equals(null) returns false.
        if (!(obj instanceof ThemePaletteColors)) {
            return false;
        }
        ThemePaletteColors themePaletteColors = (ThemePaletteColors) obj;
        // && short-circuits, so fields after the first mismatch are never compared. The list must
        // match the fields used in hashCode.
        return u_2.c(this.twilight, themePaletteColors.twilight) && u_2.c(this.redLight, themePaletteColors.redLight) && u_2.c(this.redMedium, themePaletteColors.redMedium) && u_2.c(this.redDark, themePaletteColors.redDark) && u_2.c(this.orangeLight, themePaletteColors.orangeLight) && u_2.c(this.orangeMedium, themePaletteColors.orangeMedium) && u_2.c(this.orangeDark, themePaletteColors.orangeDark) && u_2.c(this.yellowLight, themePaletteColors.yellowLight) && u_2.c(this.yellowMedium, themePaletteColors.yellowMedium) && u_2.c(this.yellowDark, themePaletteColors.yellowDark) && u_2.c(this.greenLight, themePaletteColors.greenLight) && u_2.c(this.greenMedium, themePaletteColors.greenMedium) && u_2.c(this.greenDark, themePaletteColors.greenDark) && u_2.c(this.verdeLight, themePaletteColors.verdeLight) && u_2.c(this.verdeMedium, themePaletteColors.verdeMedium) && u_2.c(this.verdeDark, themePaletteColors.verdeDark) && u_2.c(this.blueLight, themePaletteColors.blueLight) && u_2.c(this.blueMedium, themePaletteColors.blueMedium) && u_2.c(this.blueDark, themePaletteColors.blueDark) && u_2.c(this.purpleLight, themePaletteColors.purpleLight) && u_2.c(this.purpleMedium, themePaletteColors.purpleMedium) && u_2.c(this.purpleDark, themePaletteColors.purpleDark) && u_2.c(this.pinkLight, themePaletteColors.pinkLight) && u_2.c(this.pinkMedium, themePaletteColors.pinkMedium) && u_2.c(this.pinkDark, themePaletteColors.pinkDark);
    }
}
