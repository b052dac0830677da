package app.ui.theme;

import androidx.activity.p_2;

import design.BaseTheme;

import graphics.Colors;

/**
 * Each group is built once at class load and shared as a static constant.
 */
public final class DefaultTheme extends BaseTheme {

    /**
     * Twenty-five positional colors whose meaning comes from the ThemePaletteColors parameter
     * order, so keep entries in place.
     */
    public static final ThemePaletteColors mainColors = new ThemePaletteColors(
            p_2.i(4282402175L),
            p_2.i(4281737505L),
            p_2.i(4294919482L),
            p_2.i(4294938247L),
            p_2.i(4281805852L),
            p_2.i(4294942474L),
            p_2.i(4294951006L),
            p_2.i(4281807388L),
            p_2.i(4294956554L),
            p_2.i(4294961008L),
            p_2.i(4280234531L),
            p_2.i(4281521995L),
            p_2.i(4288534438L),
            p_2.i(4279840295L),
            p_2.i(4278236775L),
            p_2.i(4285380246L),
            p_2.i(4278601685L),
            p_2.i(4278670846L),
            p_2.i(4283204862L),
            p_2.i(4281344823L),
            p_2.i(4290730738L),
            p_2.i(4292851954L),
            p_2.i(4281803315L),
            p_2.i(4294922186L),
            p_2.i(4294946278L));

    /**
     * The third value matches backgroundColors.tertiaryBackground, so update both together.
     */
    public static final ThemeMaterialColors surfaceColors = new ThemeMaterialColors(
            p_2.i(4280099113L),
            p_2.i(4279309080L),
            p_2.i(4282864747L),
            p_2.i(4280491295L),
            p_2.h(352321535),
            Colors.BLACK,
            Colors.BLACK);

    /**
     * Order follows the ThemeTextColors parameters. The sixth value also appears in mainColors and
     * textColors.
     */
    public static final ThemeTextColors toolbarColors = new ThemeTextColors(
            Colors.WHITE,
            Colors.WHITE,
            p_2.i(4293454057L),
            p_2.i(4285888380L),
            Colors.WHITE,
            p_2.i(4278670846L),
            Colors.WHITE,
            p_2.i(4287533204L));

    /**
     * Both values also appear in mainColors, and the first is in toolbarColors too.
     */
    public static final ThemeIconColors textColors = new ThemeIconColors(
            p_2.i(4278670846L),
            p_2.i(4294919482L));

    public static final ThemeBoarderColors boarderColors = new ThemeBoarderColors(
            /* divider = */ p_2.i(4281874490L),
            /* headerBackground = */ p_2.i(4282796368L),
            /* barColor = */ p_2.i(4278834175L));

    /**
     * Same as AltTheme.confettiColors except red.
     */
    public static final ThemeConfettiColors confettiColors = new ThemeConfettiColors(
            /* red = */ p_2.i(4294929259L),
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
            /* blueBackground = */ Colors.BLACK,
            /* tertiaryBackground = */ p_2.i(4282864747L));
}
