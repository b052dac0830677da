/*
 * Builds a Material theme from one of two palettes, chosen by the darkTheme flag, together with a
 * fixed typography and three rounded shapes, and wraps the given content in it. SetSystemBarColors
 * pushes optional status-bar and navigation-bar colours to the accompanist system UI controller.
 * SystemBarsContent ties the two together: it themes the content, sets the bar colours inside that
 * theme, then draws the content. The bar icon style follows the system dark setting, not the
 * darkTheme argument, so the two can differ when darkTheme is passed explicitly.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun ThemedContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The dark branch calls the Colors constructor directly and passes isLight = false as the last
    // argument. The light branch uses lightColors, which marks the palette as light. In both,
    // primary and background share interfaceBackground, and onPrimary, onBackground and onSurface
    // share toolbarColors.primary.
    val themeColorScheme = if (darkTheme) {
        Colors(
            DefaultTheme.surfaceColors.interfaceBackground.color,
            DefaultTheme.surfaceColors.primaryVariant.color,
            DefaultTheme.mainColors.blueMedium.color,
            DefaultTheme.mainColors.blueDark.color,
            DefaultTheme.surfaceColors.interfaceBackground.color,
            DefaultTheme.surfaceColors.interfaceForeground.color,
            DefaultTheme.mainColors.redMedium.color,
            DefaultTheme.toolbarColors.primary.color,
            DefaultTheme.surfaceColors.onSecondary.color,
            DefaultTheme.toolbarColors.primary.color,
            DefaultTheme.toolbarColors.primary.color,
            DefaultTheme.toolbarColors.error.color,
            false
        )
    } else {
        lightColors(
            AltTheme.surfaceColors.interfaceBackground.color,
            AltTheme.surfaceColors.primaryVariant.color,
            AltTheme.mainColors.blueMedium.color,
            AltTheme.mainColors.blueDark.color,
            AltTheme.surfaceColors.interfaceBackground.color,
            AltTheme.surfaceColors.interfaceForeground.color,
            AltTheme.mainColors.redMedium.color,
            AltTheme.toolbarColors.primary.color,
            AltTheme.surfaceColors.onSecondary.color,
            AltTheme.toolbarColors.primary.color,
            AltTheme.toolbarColors.primary.color,
            AltTheme.toolbarColors.error.color
        )
    }
    // This picks the same palette as the colour scheme, so text matches the on-colours used there.
    val themeColors = if (darkTheme) {
        DefaultTheme.toolbarColors
    } else {
        AltTheme.toolbarColors
    }
    val textColor = themeColors.primary.color
    // These five weights are shared across the styles below. For example, h1 and h2 use Light, h5
    // uses Bold, and button uses SemiBold.
    val body1FontWeight = FontWeight.Light
    val body2FontWeight = FontWeight.Normal
    val body3FontWeight = FontWeight.Bold
    val body4FontWeight = FontWeight.Medium
    val body5FontWeight = FontWeight.SemiBold
    val fontFamily = Fonts.primary
    // Every style uses the same textColor and fontFamily. Sizes run from 96sp for h1 down to 10sp
    // for overline. Any style not given here keeps the Typography default.
    val themeTypography = Typography(
        h1 = TextStyle(
            color = textColor, fontSize = 96.sp, fontWeight = body1FontWeight, fontFamily = fontFamily,
            letterSpacing = (-1.5).sp, lineHeight = 40.sp
        ),
        h2 = TextStyle(
            color = textColor, fontSize = 60.sp, fontWeight = body1FontWeight, fontFamily = fontFamily,
            letterSpacing = (-0.5).sp, lineHeight = 40.sp
        ),
        h3 = TextStyle(
            color = textColor, fontSize = 48.sp, fontWeight = body2FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.sp, lineHeight = 64.sp
        ),
        h4 = TextStyle(
            color = textColor, fontSize = 34.sp, fontWeight = body2FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.25.sp, lineHeight = 40.sp
        ),
        h5 = TextStyle(
            color = textColor, fontSize = 28.sp, fontWeight = body3FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.sp, lineHeight = 37.sp
        ),
        h6 = TextStyle(
            color = textColor, fontSize = 20.sp, fontWeight = body4FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.15.sp, lineHeight = 28.sp
        ),
        subtitle1 = TextStyle(
            color = textColor, fontSize = 16.sp, fontWeight = body2FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.15.sp, lineHeight = 24.sp
        ),
        subtitle2 = TextStyle(
            color = textColor, fontSize = 14.sp, fontWeight = body4FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.1.sp, lineHeight = 20.sp
        ),
        body1 = TextStyle(
            color = textColor, fontSize = 16.sp, fontWeight = body2FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.sp, lineHeight = 24.sp
        ),
        body2 = TextStyle(
            color = textColor, fontSize = 14.sp, fontWeight = body2FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.sp, lineHeight = 20.sp
        ),
        button = TextStyle(
            color = textColor, fontSize = 17.sp, fontWeight = body5FontWeight, fontFamily = fontFamily,
            letterSpacing = (-0.41).sp, lineHeight = 22.sp
        ),
        caption = TextStyle(
            color = textColor, fontSize = 12.sp, fontWeight = body2FontWeight, fontFamily = fontFamily,
            letterSpacing = 0.06.sp, lineHeight = 16.sp
        ),
        overline = TextStyle(
            color = textColor, fontSize = 10.sp, fontWeight = body4FontWeight, fontFamily = fontFamily,
            letterSpacing = 1.5.sp, lineHeight = 16.sp
        )
    )
    // Shapes takes small, medium and large corner radii in that order, drawn from the ThemeSpacing
    // constants.
    MaterialTheme(
        colors = themeColorScheme,
        typography = themeTypography,
        shapes = Shapes(
            RoundedCornerShape(ThemeSpacing.SMALL_DP.dp),
            RoundedCornerShape(ThemeSpacing.MEDIUM_DP.dp),
            RoundedCornerShape(ThemeSpacing.LARGE_DP.dp)
        ),
        content = content
    )
}

@Composable
fun SetSystemBarColors(statusBarColor: Color? = null, navigationBarColor: Color? = null) {
    // When both colours are null, no controller is remembered and no effect runs, so the bars keep
    // whatever colours they already had.
    if (statusBarColor != null || navigationBarColor != null) {
        val systemUiController = rememberSystemUiController()
        // Dark icons are chosen when the system is in light mode. This reads the system setting,
        // not any darkTheme passed to ThemedContent.
        val useDarkIcons = !isSystemInDarkTheme()
        // Reruns when the controller, icon choice or either colour changes.
        DisposableEffect(systemUiController, useDarkIcons, statusBarColor, navigationBarColor) {
            // Each bar is set on its own, so a null colour leaves that bar untouched while the
            // other still changes. Both calls pass the same icon choice.
            if (statusBarColor != null) {
                val safeStatusBarColor = statusBarColor
                systemUiController.setStatusBarColor(safeStatusBarColor, useDarkIcons)
            }
            if (navigationBarColor != null) {
                val safeNavigationBarColor = navigationBarColor
                systemUiController.setNavigationBarColor(safeNavigationBarColor, useDarkIcons)
            }
            // Nothing is undone on dispose, so the bar colours persist after this composable
            // leaves the composition or its keys change.
            onDispose {
            }
        }
    }
}

@Composable
fun SystemBarsContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    statusBarColor: Color? = null,
    navigationBarColor: Color? = null,
    content: @Composable () -> Unit
) {
    // SetSystemBarColors is placed inside the theme, ahead of the content. It emits no UI, so it
    // does not change the content's layout.
    ThemedContent(darkTheme) {
        SetSystemBarColors(statusBarColor, navigationBarColor)
        // The content is drawn after the bar colours are requested, inside the same themed scope.
        content.invoke()
    }
}
