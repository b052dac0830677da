package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's theme around [content]: the palette, typography and shapes of ThemedContent, with the
 * system bars coloured as given (SystemBarsContent).
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    statusBarColor: Color? = null,
    navigationBarColor: Color? = null,
    content: @Composable () -> Unit
) {
    SystemBarsContent(darkTheme, statusBarColor, navigationBarColor, content)
}

/** The current theme's values, read inside [AppTheme] (the same as MaterialTheme's). */
object AppTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = MaterialTheme.colors

    val typography: Typography
        @Composable @ReadOnlyComposable get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = MaterialTheme.shapes
}

/** The app's font families. */
object Fonts {
    val primary: FontFamily = FontFamily.SansSerif
}

/** Text styles of the app by role, taken from the theme's typography. */
val Typography.title: TextStyle get() = h6
val Typography.headline: TextStyle get() = h5
val Typography.body: TextStyle get() = body1
val Typography.itemTitle: TextStyle get() = subtitle1
val Typography.itemSubtitle: TextStyle get() = body2
val Typography.itemBody: TextStyle get() = body2
/** Large digits of one-time codes. */
val Typography.code: TextStyle get() = h4
val Typography.searchCardTitle: TextStyle get() = h6
fun Typography.searchCardTitle(): TextStyle = searchCardTitle

@Composable
@ReadOnlyComposable
fun appTypography(): Typography = MaterialTheme.typography

/** Shapes of the app by role. */
val Shapes.searchBar: Shape get() = RoundedCornerShape(percent = 50)
val Shapes.icon: Shape get() = CircleShape
fun textFieldShape(shapes: Shapes): Shape = shapes.small

/** Font scale above which text sizes stop growing, so dense layouts keep fitting. */
private const val MAX_FONT_SCALE = 1.3f

/** The size as it would be at font scale 1: it ignores the user's font scale. */
@Composable
@ReadOnlyComposable
fun TextUnit.nonScaled(): TextUnit = (value / LocalDensity.current.fontScale).sp

@Composable
@ReadOnlyComposable
fun nonScaledSp(unit: TextUnit): TextUnit = unit.nonScaled()

/** The size following the user's font scale up to [MAX_FONT_SCALE]. */
val TextUnit.scaled: TextUnit
    @Composable @ReadOnlyComposable get() {
        val fontScale = LocalDensity.current.fontScale
        return if (fontScale > MAX_FONT_SCALE) (value * MAX_FONT_SCALE / fontScale).sp else this
    }

@Composable
@ReadOnlyComposable
fun adjustedTextUnit(unit: TextUnit): TextUnit = unit.scaled

@Composable
@ReadOnlyComposable
fun isRtl(): Boolean = LocalLayoutDirection.current == LayoutDirection.Rtl

/** Mirrors the content horizontally, for direction-bound icons in right-to-left layouts. */
fun Modifier.mirror(): Modifier = scale(scaleX = -1f, scaleY = 1f)

/** Whether the screen has a navigation bar at the bottom that content must keep clear of. */
@Composable
fun hasNavBarInsets(): Boolean = WindowInsets.navigationBars.getBottom(LocalDensity.current) > 0

@Composable
fun shouldApplyNavBarInsets(): Boolean = hasNavBarInsets()

fun Modifier.navBarInsetsPadding(): Modifier = navigationBarsPadding()

/** Buttons lie flat on their cards. */
@Composable
fun buttonElevation(): ButtonElevation =
    ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp, disabledElevation = 0.dp)
