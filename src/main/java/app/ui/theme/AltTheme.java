/*
 * Defines theme color groups as static constants, each built once when the class loads from packed
 * values returned by ColorKt.Color and a few named Colors constants. Every group constructor takes
 * its colors by position, so an entry's place in a list decides which role it fills. Several
 * values repeat across groups, and DefaultTheme declares the same seven groups with different
 * values.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

import design.BaseTheme;

import graphics.Colors;

public final class AltTheme extends BaseTheme {

    /**
     * Twenty-five positional entries; the first matches DefaultTheme's first, and entries
     * seventeen and nineteen appear in the opposite order there.
     */
    public static final ThemePaletteColors mainColors = new ThemePaletteColors(
            ColorKt.Color(4282402175L),
            ColorKt.Color(4294957782L),
            ColorKt.Color(4294918443L),
            ColorKt.Color(4287565568L),
            ColorKt.Color(4294965227L),
            ColorKt.Color(4294939904L),
            ColorKt.Color(4289546240L),
            ColorKt.Color(4294965728L),
            ColorKt.Color(4294953984L),
            ColorKt.Color(4289560320L),
            ColorKt.Color(4293392619L),
            ColorKt.Color(4281648985L),
            ColorKt.Color(4278224675L),
            ColorKt.Color(4292998123L),
            ColorKt.Color(4278491737L),
            ColorKt.Color(4278216250L),
            ColorKt.Color(4283204862L),
            ColorKt.Color(4278670846L),
            ColorKt.Color(4278601685L),
            ColorKt.Color(4294306555L),
            ColorKt.Color(4289483993L),
            ColorKt.Color(4283044966L),
            ColorKt.Color(4294951661L),
            ColorKt.Color(4294931669L),
            ColorKt.Color(4291572638L));

    /**
     * Literals without an L suffix fit in a Java int and so call the int overload of Color rather
     * than the long one.
     */
    public static final ThemeMaterialColors surfaceColors = new ThemeMaterialColors(
            Colors.WHITE,
            ColorKt.Color(4294309882L),
            ColorKt.Color(4292996095L),
            ColorKt.Color(4294966010L),
            ColorKt.Color(167772160),
            ColorKt.Color(4293260029L),
            Colors.WHITE);

    /**
     * Holds ThemeTextColors; the first and sixth entries repeat the packed value used for
     * mainColors entry eighteen and backgroundColors.blueBackground.
     */
    public static final ThemeTextColors toolbarColors = new ThemeTextColors(
            ColorKt.Color(4278670846L),
            ColorKt.Color(4280032298L),
            ColorKt.Color(4285558905L),
            ColorKt.Color(4290361802L),
            Colors.WHITE,
            ColorKt.Color(4278670846L),
            Colors.WHITE,
            ColorKt.Color(4286486718L));

    /**
     * Holds ThemeIconColors; its second value equals the third mainColors entry and the confetti
     * red.
     */
    public static final ThemeIconColors textColors = new ThemeIconColors(
            ColorKt.Color(1295793219),
            ColorKt.Color(4294918443L));

    public static final ThemeBoarderColors boarderColors = new ThemeBoarderColors(
            /* divider = */ ColorKt.Color(369098752),
            /* headerBackground = */ ColorKt.Color(4293257970L),
            /* barColor = */ ColorKt.Color(4278834175L));

    /**
     * Matches DefaultTheme.confettiColors in every field except red.
     */
    public static final ThemeConfettiColors confettiColors = new ThemeConfettiColors(
            /* red = */ ColorKt.Color(4294918443L),
            /* darkPurple = */ ColorKt.Color(4287647999L),
            /* lightPurple = */ ColorKt.Color(4289494015L),
            /* limeGreen = */ ColorKt.Color(4286644024L),
            /* mint = */ ColorKt.Color(4283105225L),
            /* cyan = */ ColorKt.Color(4278505983L),
            /* orange = */ ColorKt.Color(4294932298L),
            /* pink = */ ColorKt.Color(4294915263L),
            /* dullPink = */ ColorKt.Color(4294867146L),
            /* yellow = */ ColorKt.Color(4294964804L),
            /* beige = */ ColorKt.Color(4294556271L),
            /* blue = */ ColorKt.Color(4281878015L));

    /**
     * tertiaryBackground repeats the third surfaceColors value.
     */
    public static final ThemeBackgroundColors backgroundColors = new ThemeBackgroundColors(
            /* loadingBackground = */ Colors.TRANSPARENT,
            /* blueBackground = */ ColorKt.Color(4278670846L),
            /* tertiaryBackground = */ ColorKt.Color(4292996095L));
}
