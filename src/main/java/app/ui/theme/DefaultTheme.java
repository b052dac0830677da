/*
 * Defines seven theme color groups as static constants, built once when the class loads, with the
 * same group types and argument counts as AltTheme but different values. Colors come from
 * ColorKt.Color literals or shared Colors constants, and each group constructor assigns roles by
 * position, so moving an entry changes its role.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

import design.BaseTheme;

import graphics.Colors;

public final class DefaultTheme extends BaseTheme {

    /**
     * Twenty-five positional entries; entry eighteen is the value toolbarColors uses in its sixth
     * slot and textColors in its first.
     */
    public static final ThemePaletteColors mainColors = new ThemePaletteColors(
            ColorKt.Color(4282402175L),
            ColorKt.Color(4281737505L),
            ColorKt.Color(4294919482L),
            ColorKt.Color(4294938247L),
            ColorKt.Color(4281805852L),
            ColorKt.Color(4294942474L),
            ColorKt.Color(4294951006L),
            ColorKt.Color(4281807388L),
            ColorKt.Color(4294956554L),
            ColorKt.Color(4294961008L),
            ColorKt.Color(4280234531L),
            ColorKt.Color(4281521995L),
            ColorKt.Color(4288534438L),
            ColorKt.Color(4279840295L),
            ColorKt.Color(4278236775L),
            ColorKt.Color(4285380246L),
            ColorKt.Color(4278601685L),
            ColorKt.Color(4278670846L),
            ColorKt.Color(4283204862L),
            ColorKt.Color(4281344823L),
            ColorKt.Color(4290730738L),
            ColorKt.Color(4292851954L),
            ColorKt.Color(4281803315L),
            ColorKt.Color(4294922186L),
            ColorKt.Color(4294946278L));

    /**
     * Literals without an L suffix, such as the fifth, fit in a Java int and call the int overload
     * of Color; the last two entries both use Colors.BLACK.
     */
    public static final ThemeMaterialColors surfaceColors = new ThemeMaterialColors(
            ColorKt.Color(4280099113L),
            ColorKt.Color(4279309080L),
            ColorKt.Color(4282864747L),
            ColorKt.Color(4280491295L),
            ColorKt.Color(352321535),
            Colors.BLACK,
            Colors.BLACK);

    /**
     * Four of the eight entries are Colors.WHITE: the first, second, fifth and seventh.
     */
    public static final ThemeTextColors toolbarColors = new ThemeTextColors(
            Colors.WHITE,
            Colors.WHITE,
            ColorKt.Color(4293454057L),
            ColorKt.Color(4285888380L),
            Colors.WHITE,
            ColorKt.Color(4278670846L),
            Colors.WHITE,
            ColorKt.Color(4287533204L));

    /**
     * Holds ThemeIconColors; its second value also appears as the third mainColors entry.
     */
    public static final ThemeIconColors textColors = new ThemeIconColors(
            ColorKt.Color(4278670846L),
            ColorKt.Color(4294919482L));

    /**
     * barColor is the same value AltTheme uses.
     */
    public static final ThemeBoarderColors boarderColors = new ThemeBoarderColors(
            /* divider = */ ColorKt.Color(4281874490L),
            /* headerBackground = */ ColorKt.Color(4282796368L),
            /* barColor = */ ColorKt.Color(4278834175L));

    /**
     * Only red differs from AltTheme.confettiColors.
     */
    public static final ThemeConfettiColors confettiColors = new ThemeConfettiColors(
            /* red = */ ColorKt.Color(4294929259L),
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
     * blueBackground is Colors.BLACK here, and tertiaryBackground repeats the third surfaceColors
     * value.
     */
    public static final ThemeBackgroundColors backgroundColors = new ThemeBackgroundColors(
            /* loadingBackground = */ Colors.TRANSPARENT,
            /* blueBackground = */ Colors.BLACK,
            /* tertiaryBackground = */ ColorKt.Color(4282864747L));
}
