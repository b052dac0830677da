package app.ui.theme;

import androidx.activity.p_2;

import design.BaseTheme;

import graphics.Colors;

/**
 * Mirrors DefaultTheme group for group with different values, so keep the two field lists aligned.
 */
public final class AltTheme extends BaseTheme {

    /**
     * The first value is the same as in DefaultTheme.mainColors. The rest are positional and must
     * keep their order.
     */
    public static final ThemePaletteColors mainColors = new ThemePaletteColors(
            p_2.i(4282402175L),
            p_2.i(4294957782L),
            p_2.i(4294918443L),
            p_2.i(4287565568L),
            p_2.i(4294965227L),
            p_2.i(4294939904L),
            p_2.i(4289546240L),
            p_2.i(4294965728L),
            p_2.i(4294953984L),
            p_2.i(4289560320L),
            p_2.i(4293392619L),
            p_2.i(4281648985L),
            p_2.i(4278224675L),
            p_2.i(4292998123L),
            p_2.i(4278491737L),
            p_2.i(4278216250L),
            p_2.i(4283204862L),
            p_2.i(4278670846L),
            p_2.i(4278601685L),
            p_2.i(4294306555L),
            p_2.i(4289483993L),
            p_2.i(4283044966L),
            p_2.i(4294951661L),
            p_2.i(4294931669L),
            p_2.i(4291572638L));

    /**
     * The third value matches backgroundColors.tertiaryBackground, as in DefaultTheme.
     */
    public static final ThemeMaterialColors surfaceColors = new ThemeMaterialColors(
            Colors.WHITE,
            p_2.i(4294309882L),
            p_2.i(4292996095L),
            p_2.i(4294966010L),
            p_2.h(167772160),
            p_2.i(4293260029L),
            Colors.WHITE);

    /**
     * The first and sixth values are also used for backgroundColors.blueBackground.
     */
    public static final ThemeTextColors toolbarColors = new ThemeTextColors(
            p_2.i(4278670846L),
            p_2.i(4280032298L),
            p_2.i(4285558905L),
            p_2.i(4290361802L),
            Colors.WHITE,
            p_2.i(4278670846L),
            Colors.WHITE,
            p_2.i(4286486718L));

    /**
     * The second value is also confetti red and the third mainColors entry.
     */
    public static final ThemeIconColors textColors = new ThemeIconColors(
            p_2.h(1295793219),
            p_2.i(4294918443L));

    public static final ThemeBoarderColors boarderColors = new ThemeBoarderColors(
            /* divider = */ p_2.h(369098752),
            /* headerBackground = */ p_2.i(4293257970L),
            /* barColor = */ p_2.i(4278834175L));

    /**
     * Only red differs from DefaultTheme.confettiColors.
     */
    public static final ThemeConfettiColors confettiColors = new ThemeConfettiColors(
            /* red = */ p_2.i(4294918443L),
            /* darkPurple = */ p_2.i(4287647999L),
            /* lightPurple = */ p_2.i(4289494015L),
            /* limeGreen = */ p_2.i(4286644024L),
            /* mint = */ p_2.i(4283105225L),
            /* cyan = */ p_2.i(4278505983L),
            /* orange = */ p_2.i(4294932298L),
            /* pink = */ p_2.i(4294915263L),
            /* dullPink = */ p_2.i(4294867146L),
            /* yellow = */ p_2.i(4294964804L),
            /* beige = */ p_2.i(4294556271L),
            /* blue = */ p_2.i(4281878015L));

    public static final ThemeBackgroundColors backgroundColors = new ThemeBackgroundColors(
            /* loadingBackground = */ Colors.TRANSPARENT,
            /* blueBackground = */ p_2.i(4278670846L),
            /* tertiaryBackground = */ p_2.i(4292996095L));
}
