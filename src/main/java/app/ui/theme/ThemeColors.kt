package app.ui.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The colours of one theme, read from the palettes of AltTheme (light) and DefaultTheme (dark).
 * Every colour group below is built from these, so both themes stay in step with ThemedContent.
 */
class ThemeValues(val isLight: Boolean) {
    private val main = if (isLight) AltTheme.mainColors else DefaultTheme.mainColors
    private val text = if (isLight) AltTheme.toolbarColors else DefaultTheme.toolbarColors
    private val surfaces = if (isLight) AltTheme.surfaceColors else DefaultTheme.surfaceColors
    private val borders = if (isLight) AltTheme.boarderColors else DefaultTheme.boarderColors
    private val backgrounds = if (isLight) AltTheme.backgroundColors else DefaultTheme.backgroundColors
    private val confettiColors = if (isLight) AltTheme.confettiColors else DefaultTheme.confettiColors

    val textPrimary = text.primary.color
    val textSecondary = text.secondary.color
    val textTertiary = text.secondaryBis.color
    val disabled = text.disabled.color
    val accent = text.action.color
    val accentLight = main.blueLight.color
    val accentDark = main.blueDark.color
    val onAccent = text.ctaText.color
    val cursor = text.cursor.color
    val error = main.redMedium.color
    val warning = main.orangeMedium.color
    val success = main.greenMedium.color
    val background = surfaces.interfaceBackground.color
    val surface = surfaces.interfaceForeground.color
    val backgroundTertiary = surfaces.interfaceBackgroundTertiary.color
    val backgroundWarning = surfaces.interfaceBackgroundWarning.color
    val darkBackground = backgrounds.blueBackground.color
    val divider = borders.divider.color
    val headerBackground = borders.headerBackground.color
    val overlay = Color.Black.copy(alpha = 0.5f)
    val shadow = Color.Black.copy(alpha = 0.12f)

    /** The confetti colours in ThemeConfettiColors order: red first, blue last. */
    fun confetti(index: Int): Color = with(confettiColors) {
        listOf(red, darkPurple, lightPurple, limeGreen, mint, cyan, orange, pink, dullPink, yellow, beige, blue)[index].color
    }

    companion object {
        val Light = ThemeValues(true)
        val Dark = ThemeValues(false)
    }
}

/** The theme palettes hold colours as packed Color values. */
internal val Long.color: Color get() = Color(toULong())

val Colors.themeValues: ThemeValues get() = if (isLight) ThemeValues.Light else ThemeValues.Dark

/** Material 3 schemes carry no light flag: a light background marks a light scheme. */
val ColorScheme.themeValues: ThemeValues
    get() = if (background.luminance() > 0.5f) ThemeValues.Light else ThemeValues.Dark

/** Accent of cursors, focused fields and links. */
val Colors.accent: Color get() = themeValues.accent
val Colors.cursor: Color get() = themeValues.cursor
val Colors.border: Color get() = themeValues.divider
val Colors.divider: Color get() = themeValues.divider

/** Colours of the toolbar's title and icons. */
val Colors.toolbarText: Color get() = themeValues.textPrimary
val Colors.toolbarTint: Color get() = themeValues.textPrimary
fun Colors.toolbarTextColor(): Color = themeValues.textPrimary

/** Content colour of the search field on a search card. */
fun Colors.searchFieldContent(): Color = themeValues.textSecondary

fun ColorScheme.linkColor(): Color = themeValues.accent

/** Badges of list rows in the light and dark theme. */
val LightAppColors = badgeColorsOf(ThemeValues.Light)
val DarkAppColors = badgeColorsOf(ThemeValues.Dark)

/** Tint of icons over a colour scheme's background: dark on light schemes, light on dark ones. */
enum class ContentTint(val color: Color) {
    Dark(Color.Black),
    Light(Color.White);

    companion object {
        fun tintFor(colorScheme: ColorScheme): ContentTint =
            if (colorScheme.themeValues.isLight) Dark else Light
    }
}

/** Text selection handles and highlight in the accent colour. */
private fun textSelectionColorsOf(v: ThemeValues) =
    TextSelectionColors(handleColor = v.accent, backgroundColor = v.accent.copy(alpha = 0.4f))
val Colors.textSelectionColors: TextSelectionColors get() = textSelectionColorsOf(themeValues)
fun Colors.textSelectionColors(): TextSelectionColors = textSelectionColorsOf(themeValues)
fun ColorScheme.textSelectionColors(): TextSelectionColors = textSelectionColorsOf(themeValues)
@JvmName("textSelectionColorsFor")
fun textSelectionColors(colors: Colors): TextSelectionColors = textSelectionColorsOf(colors.themeValues)
fun Colors.selectionColors(): TextSelectionColors = textSelectionColorsOf(themeValues)

/** Filled buttons in the accent colour with light text. */
val Colors.primaryButtonColors: ButtonColors
    @Composable get() = ButtonDefaults.buttonColors(
        backgroundColor = themeValues.accent, contentColor = themeValues.onAccent,
        disabledBackgroundColor = themeValues.disabled, disabledContentColor = themeValues.onAccent
    )
@Composable
fun Colors.primaryButtonColors(): ButtonColors = primaryButtonColors
@Composable
fun Colors.defaultButtonColors(): ButtonColors = primaryButtonColors
@JvmName("defaultButtonColorsFor")
@Composable
fun defaultButtonColors(colors: Colors): ButtonColors = colors.primaryButtonColors
val Colors.universalButtonColors: ButtonColors
    @Composable get() = primaryButtonColors

/** Buttons without a fill: accent text on the screen's background. */
@Composable
fun Colors.flatButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = Color.Transparent, contentColor = themeValues.accent,
    disabledBackgroundColor = Color.Transparent, disabledContentColor = themeValues.disabled
)

/** Light buttons with accent text, for accent-coloured backgrounds. */
@Composable
fun Colors.invertedButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = themeValues.onAccent, contentColor = themeValues.accent
)

/** The nested palettes of AppColors. */
@Immutable
class ButtonPalette(val background: Color)
@Immutable
class DividerPalette(val line: Color)
fun AppColors.textPalette(): TextPalette = textPalette
fun AppColors.buttonPalette(): ButtonPalette = buttonPalette
fun AppColors.dividerPalette(): DividerPalette = dividerPalette

/** The textColors group of the current theme. */
@Immutable
class TextColors(
    val accent: Color,
    val body: Color,
    val button: Color,
    val disabled: Color,
    val icon: Color,
    val light: Color,
    val onAccent: Color,
    val primary: Color,
    val secondary: Color,
    val secondaryText: Color,
    val selected: Color,
    val tertiary: Color,
    val title: Color
)
private fun textColorsOf(v: ThemeValues) = TextColors(v.accent, v.textSecondary, v.textPrimary, v.disabled, v.textSecondary, v.textSecondary, v.onAccent, v.textPrimary, v.textSecondary, v.textSecondary, v.accent, v.textTertiary, v.textPrimary)
fun Colors.textColors(): TextColors = textColorsOf(themeValues)
val Colors.textColors: TextColors get() = textColorsOf(themeValues)
fun ColorScheme.textColors(): TextColors = textColorsOf(themeValues)

/** The extendedColors group of the current theme. */
@Immutable
class ExtendedColors(
    val accent: Color,
    val accentColor: Color,
    val background: Color,
    val buttonText: Color,
    val cardBackground: Color,
    val divider: Color,
    val headerBackground: Color,
    val hint: Color,
    val overlay: Color,
    val primaryText: Color,
    val progressIndicator: Color,
    val secondaryColor: Color,
    val secondaryText: Color,
    val textButton: Color,
    val textColor: Color,
    val textPrimary: Color,
    val textSecondary: Color
)
private fun extendedColorsOf(v: ThemeValues) = ExtendedColors(v.accent, v.accent, v.background, v.textPrimary, v.surface, v.divider, v.headerBackground, v.textTertiary, v.overlay, v.textPrimary, v.accent, v.textSecondary, v.textSecondary, v.accent, v.textPrimary, v.textPrimary, v.textSecondary)
@JvmName("extendedColorsFor")
fun extendedColors(colors: Colors): ExtendedColors = extendedColorsOf(colors.themeValues)
@JvmName("extendedColorsForScheme")
fun extendedColors(colorScheme: ColorScheme): ExtendedColors = extendedColorsOf(colorScheme.themeValues)
fun Colors.extendedColors(): ExtendedColors = extendedColorsOf(themeValues)
val Colors.extendedColors: ExtendedColors get() = extendedColorsOf(themeValues)
fun ColorScheme.extendedColors(): ExtendedColors = extendedColorsOf(themeValues)

/** The appColors group of the current theme. */
@Immutable
class AppColors(
    val headerText: Color,
    val highSeverity: Color,
    val icon: Color,
    val indicator: Color,
    val lowSeverity: Color,
    val mediumSeverity: Color,
    val onHighSeverity: Color,
    val onLowSeverity: Color,
    val onMediumSeverity: Color,
    val placeholder: Color,
    val primaryColor: Color,
    val primaryText: Color,
    val reviewButton: Color,
    val secondaryColor: Color,
    val secondaryText: Color,
    val text: Color,
    val textColor: Color,
    private val v: ThemeValues
) {
    val textPalette: TextPalette get() = textPaletteOf(v)
    val buttonPalette: ButtonPalette get() = ButtonPalette(v.accent)
    val dividerPalette: DividerPalette get() = DividerPalette(v.divider)

    companion object {
        /** The light theme's badge colours, for screens drawn outside a theme. */
        val Default: BadgeColors get() = LightAppColors

        fun textColors(colors: Colors): TextColors = colors.textColors

        fun cardColors(colors: Colors): CardColors = colors.cardColors
    }
}
private fun appColorsOf(v: ThemeValues) = AppColors(v.textPrimary, v.error, v.textSecondary, v.accent, v.success, v.warning, v.onAccent, v.onAccent, v.onAccent, v.textTertiary, v.textPrimary, v.textPrimary, v.accent, v.textSecondary, v.textSecondary, v.textPrimary, v.textPrimary, v)
@JvmName("appColorsFor")
fun appColors(colors: Colors): AppColors = appColorsOf(colors.themeValues)
@JvmName("appColorsForScheme")
fun appColors(colorScheme: ColorScheme): AppColors = appColorsOf(colorScheme.themeValues)
fun Colors.appColors(): AppColors = appColorsOf(themeValues)
@Composable
fun appColors(): AppColors = appColorsOf(MaterialTheme.colors.themeValues)
val Colors.appColors: AppColors get() = appColorsOf(themeValues)
fun ColorScheme.appColors(): AppColors = appColorsOf(themeValues)

/** The contentColors group of the current theme. */
@Immutable
class ContentColors(
    val body: Color,
    val highlight: Color,
    val icon: Color,
    val onButton: Color,
    val placeholderBackground: Color,
    val primary: Color,
    val primaryText: Color,
    val secondary: Color,
    val secondaryText: Color,
    val text: Color,
    val title: Color
)
private fun contentColorsOf(v: ThemeValues) = ContentColors(v.textSecondary, v.accent, v.textSecondary, v.onAccent, v.backgroundTertiary, v.textPrimary, v.textPrimary, v.textSecondary, v.textSecondary, v.textPrimary, v.textPrimary)
fun Colors.contentColors(): ContentColors = contentColorsOf(themeValues)
fun ColorScheme.contentColors(): ContentColors = contentColorsOf(themeValues)

/** The accentColors group of the current theme. */
@Immutable
class AccentColors(
    val accent: Color,
    val action: Color,
    val highlight: Color,
    val outline: Color,
    val primary: Color
)
private fun accentColorsOf(v: ThemeValues) = AccentColors(v.accent, v.accent, v.accent, v.divider, v.accent)
fun Colors.accentColors(): AccentColors = accentColorsOf(themeValues)

/** The customColors group of the current theme. */
@Immutable
class CustomColors(
    val accent: Color,
    val onAccent: Color,
    val primaryText: Color,
    val secondaryText: Color
)
private fun customColorsOf(v: ThemeValues) = CustomColors(v.accent, v.onAccent, v.textPrimary, v.textSecondary)
@JvmName("customColorsFor")
fun customColors(colors: Colors): CustomColors = customColorsOf(colors.themeValues)
@JvmName("customColorsForScheme")
fun customColors(colorScheme: ColorScheme): CustomColors = customColorsOf(colorScheme.themeValues)
fun Colors.customColors(): CustomColors = customColorsOf(themeValues)

/** The backgroundColors group of the current theme. */
@Immutable
class BackgroundColors(
    val banner: Color,
    val dark: Color,
    val light: Color,
    val primary: Color
)
private fun backgroundColorsOf(v: ThemeValues) = BackgroundColors(v.background, v.darkBackground, v.background, v.textPrimary)
fun Colors.backgroundColors(): BackgroundColors = backgroundColorsOf(themeValues)
val Colors.backgroundColors: BackgroundColors get() = backgroundColorsOf(themeValues)

/** The actionColors group of the current theme. */
@Immutable
class ActionColors(
    val background: Color,
    val primary: Color
)
private fun actionColorsOf(v: ThemeValues) = ActionColors(v.background, v.accent)
fun Colors.actionColors(): ActionColors = actionColorsOf(themeValues)
val Colors.actionColors: ActionColors get() = actionColorsOf(themeValues)

/** The lineColors group of the current theme. */
@Immutable
class LineColors(
    val divider: Color
)
private fun lineColorsOf(v: ThemeValues) = LineColors(v.divider)
fun Colors.lineColors(): LineColors = lineColorsOf(themeValues)
val Colors.lineColors: LineColors get() = lineColorsOf(themeValues)

/** The borderColors group of the current theme. */
@Immutable
class BorderColors(
    val outline: Color,
    val secondary: Color,
    val subtle: Color
)
private fun borderColorsOf(v: ThemeValues) = BorderColors(v.divider, v.divider, v.textTertiary)
fun Colors.borderColors(): BorderColors = borderColorsOf(themeValues)
val Colors.borderColors: BorderColors get() = borderColorsOf(themeValues)

/** The colours group of the current theme. */
@Immutable
class Colours(
    val bubbleTextTo: Color,
    val linkPrimary: Color,
    val textPrimary: Color
)
private fun coloursOf(v: ThemeValues) = Colours(v.accent, v.accent, v.textPrimary)
val Colors.colours: Colours get() = coloursOf(themeValues)

/** The borderColours group of the current theme. */
@Immutable
class BorderColours(
    val borderPrimary: Color
)
private fun borderColoursOf(v: ThemeValues) = BorderColours(v.divider)
val Colors.borderColours: BorderColours get() = borderColoursOf(themeValues)

/** The surfaceColors group of the current theme. */
@Immutable
class SurfaceColors(
    val primary: Color,
    val secondary: Color
)
private fun surfaceColorsOf(v: ThemeValues) = SurfaceColors(v.surface, v.backgroundTertiary)
fun Colors.surfaceColors(): SurfaceColors = surfaceColorsOf(themeValues)
val Colors.surfaceColors: SurfaceColors get() = surfaceColorsOf(themeValues)

/** The dividerColors group of the current theme. */
@Immutable
class DividerColors(
    val line: Color
)
private fun dividerColorsOf(v: ThemeValues) = DividerColors(v.divider)
val Colors.dividerColors: DividerColors get() = dividerColorsOf(themeValues)
fun ColorScheme.dividerColors(): DividerColors = dividerColorsOf(themeValues)

/** The palette group of the current theme. */
@Immutable
class PaletteColors(
    val accent: Color,
    val accentLight: Color,
    val neutralDark: Color,
    val neutralLight: Color
)
private fun paletteOf(v: ThemeValues) = PaletteColors(v.accent, v.accentLight, v.textPrimary, v.textTertiary)
val Colors.palette: PaletteColors get() = paletteOf(themeValues)

/** The inputColors group of the current theme. */
@Immutable
class InputColors(
    val background: Color,
    val border: Color,
    val primary: Color,
    val secondary: Color
)
private fun inputColorsOf(v: ThemeValues) = InputColors(v.background, v.divider, v.textPrimary, v.textSecondary)
@JvmName("inputColorsFor")
fun inputColors(colors: Colors): InputColors = inputColorsOf(colors.themeValues)
@JvmName("inputColorsForScheme")
fun inputColors(colorScheme: ColorScheme): InputColors = inputColorsOf(colorScheme.themeValues)
fun Colors.inputColors(): InputColors = inputColorsOf(themeValues)

/** The themeContentColors group of the current theme. */
@Immutable
class ThemeContentColors(
    val link: Color,
    val primary: Color,
    val secondary: Color,
    val text: Color
)
private fun themeContentColorsOf(v: ThemeValues) = ThemeContentColors(v.accent, v.textPrimary, v.textSecondary, v.textPrimary)
fun Colors.themeContentColors(): ThemeContentColors = themeContentColorsOf(themeValues)
val Colors.themeContentColors: ThemeContentColors get() = themeContentColorsOf(themeValues)

/** The textPalette group of the current theme. */
@Immutable
class TextPalette(
    val primary: Color,
    val secondary: Color
)
private fun textPaletteOf(v: ThemeValues) = TextPalette(v.textPrimary, v.textSecondary)
val Colors.textPalette: TextPalette get() = textPaletteOf(themeValues)

/** The themeColors group of the current theme. */
@Immutable
class ThemeColors(
    val primary: Color,
    val primaryText: Color
)
private fun themeColorsOf(v: ThemeValues) = ThemeColors(v.textPrimary, v.textPrimary)
fun Colors.themeColors(): ThemeColors = themeColorsOf(themeValues)

/** The warningColors group of the current theme. */
@Immutable
class WarningColors(
    val primary: Color
)
private fun warningColorsOf(v: ThemeValues) = WarningColors(v.warning)
val Colors.warningColors: WarningColors get() = warningColorsOf(themeValues)

/** The breachCardColors group of the current theme. */
@Immutable
class BreachCardColors(
    val darkBackground: Color,
    val lightBackground: Color
)
private fun breachCardColorsOf(v: ThemeValues) = BreachCardColors(v.darkBackground, v.backgroundTertiary)
val Colors.breachCardColors: BreachCardColors get() = breachCardColorsOf(themeValues)

/** The outlineColors group of the current theme. */
@Immutable
class OutlineColors(
    val border: Color
)
private fun outlineColorsOf(v: ThemeValues) = OutlineColors(v.divider)
val Colors.outlineColors: OutlineColors get() = outlineColorsOf(themeValues)

/** The listRowColors group of the current theme. */
@Immutable
class ListRowColors(
    val border: Color
)
private fun listRowColorsOf(v: ThemeValues) = ListRowColors(v.divider)
fun Colors.listRowColors(): ListRowColors = listRowColorsOf(themeValues)

/** The searchCardBackground group of the current theme. */
@Immutable
class SearchCardBackgroundColors(
    val dark: Color,
    val light: Color
)
private fun searchCardBackgroundOf(v: ThemeValues) = SearchCardBackgroundColors(v.darkBackground, v.background)
fun Colors.searchCardBackground(): SearchCardBackgroundColors = searchCardBackgroundOf(themeValues)

/** The strokeColors group of the current theme. */
@Immutable
class StrokeColors(
    val border: Color
)
private fun strokeColorsOf(v: ThemeValues) = StrokeColors(v.divider)
fun Colors.strokeColors(): StrokeColors = strokeColorsOf(themeValues)

/** The muted group of the current theme. */
@Immutable
class MutedTones(
    val secondary: Color
)
private fun mutedOf(v: ThemeValues) = MutedTones(v.textSecondary)
fun Colors.muted(): MutedTones = mutedOf(themeValues)

/** The outline group of the current theme. */
@Immutable
class OutlineTones(
    val secondary: Color
)
private fun outlineOf(v: ThemeValues) = OutlineTones(v.divider)
fun Colors.outline(): OutlineTones = outlineOf(themeValues)

/** The textTones group of the current theme. */
@Immutable
class TextTones(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color
)
private fun textTonesOf(v: ThemeValues) = TextTones(v.textPrimary, v.textSecondary, v.textTertiary)
fun Colors.textTones(): TextTones = textTonesOf(themeValues)

/** The chipColors group of the current theme. */
@Immutable
class ChipColors(
    val text: Color
)
private fun chipColorsOf(v: ThemeValues) = ChipColors(v.textPrimary)
fun Colors.chipColors(): ChipColors = chipColorsOf(themeValues)

/** The confettiPalette group of the current theme. */
@Immutable
class ConfettiPalette(
    val color1: Color,
    val color10: Color,
    val color11: Color,
    val color12: Color,
    val color2: Color,
    val color3: Color,
    val color4: Color,
    val color5: Color,
    val color6: Color,
    val color7: Color,
    val color8: Color,
    val color9: Color
)
private fun confettiPaletteOf(v: ThemeValues) = ConfettiPalette(v.confetti(0), v.confetti(9), v.confetti(10), v.confetti(11), v.confetti(1), v.confetti(2), v.confetti(3), v.confetti(4), v.confetti(5), v.confetti(6), v.confetti(7), v.confetti(8))
fun Colors.confettiPalette(): ConfettiPalette = confettiPaletteOf(themeValues)

/** The shadowColors group of the current theme. */
@Immutable
class ShadowColors(
    val buttonShadow: Color
)
private fun shadowColorsOf(v: ThemeValues) = ShadowColors(v.shadow)
fun Colors.shadowColors(): ShadowColors = shadowColorsOf(themeValues)

/** The indicatorColors group of the current theme. */
@Immutable
class IndicatorColors(
    val error: Color,
    val primary: Color,
    val secondary: Color
)
private fun indicatorColorsOf(v: ThemeValues) = IndicatorColors(v.error, v.accent, v.accentDark)
val Colors.indicatorColors: IndicatorColors get() = indicatorColorsOf(themeValues)

/** The universalAccentColorScheme group of the current theme. */
@Immutable
class UniversalAccentColorScheme(
    val color: Color,
    val colorBackground: Color,
    val colorBright: Color,
    val colorBrightBackground: Color,
    val colorWarning: Color,
    val colorWarningBackground: Color
)
private fun universalAccentColorSchemeOf(v: ThemeValues) = UniversalAccentColorScheme(v.accent, v.backgroundTertiary, v.accentLight, v.backgroundTertiary, v.warning, v.backgroundWarning)
val Colors.universalAccentColorScheme: UniversalAccentColorScheme get() = universalAccentColorSchemeOf(themeValues)

/** The universalTextColors group of the current theme. */
@Immutable
class UniversalTextColors(
    val body: Color,
    val code: Color,
    val title: Color
)
private fun universalTextColorsOf(v: ThemeValues) = UniversalTextColors(v.textSecondary, v.accent, v.textPrimary)
val Colors.universalTextColors: UniversalTextColors get() = universalTextColorsOf(themeValues)

/** The toolbarColors group of the current theme. */
@Immutable
class ToolbarColors(
    val background: Color
)
private fun toolbarColorsOf(v: ThemeValues) = ToolbarColors(v.background)
fun Colors.toolbarColors(): ToolbarColors = toolbarColorsOf(themeValues)

/** The archiveColors group of the current theme. */
@Immutable
class ArchiveColors(
    val subtitle: Color
)
private fun archiveColorsOf(v: ThemeValues) = ArchiveColors(v.textSecondary)
fun Colors.archiveColors(): ArchiveColors = archiveColorsOf(themeValues)

/** The iconColors group of the current theme. */
@Immutable
class IconColors(
    val tint: Color
)
private fun iconColorsOf(v: ThemeValues) = IconColors(v.textSecondary)
fun ColorScheme.iconColors(): IconColors = iconColorsOf(themeValues)

/** The badgeColors group of the current theme. */
@Immutable
class BadgeColors(
    val accent: Color,
    val onBadge: Color
)
private fun badgeColorsOf(v: ThemeValues) = BadgeColors(v.accent, v.onAccent)
val Colors.badgeColors: BadgeColors get() = badgeColorsOf(themeValues)

/** The fillColors group of the current theme. */
@Immutable
class FillColors(
    val accent: Color
)
private fun fillColorsOf(v: ThemeValues) = FillColors(v.accent)
val Colors.fillColors: FillColors get() = fillColorsOf(themeValues)

/** The borderPalette group of the current theme. */
@Immutable
class BorderPalette(
    val divider: Color
)
private fun borderPaletteOf(v: ThemeValues) = BorderPalette(v.divider)
val Colors.borderPalette: BorderPalette get() = borderPaletteOf(themeValues)

/** The appPalette group of the current theme. */
@Immutable
class AppPalette(
    val background: Color
)
private fun appPaletteOf(v: ThemeValues) = AppPalette(v.background)
fun Colors.appPalette(): AppPalette = appPaletteOf(themeValues)

/** The cardColors group of the current theme. */
@Immutable
class CardColors(
    val background: Color,
    val border: Color
)
private fun cardColorsOf(v: ThemeValues) = CardColors(v.surface, v.divider)
val Colors.cardColors: CardColors get() = cardColorsOf(themeValues)

/** The overlayColors group of the current theme. */
@Immutable
class OverlayColors(
    val background: Color
)
private fun overlayColorsOf(v: ThemeValues) = OverlayColors(v.overlay)
fun Colors.overlayColors(): OverlayColors = overlayColorsOf(themeValues)

/** The accent group of the current theme. */
@Immutable
class AccentTones(
    val secondary: Color
)
private fun accentOf(v: ThemeValues) = AccentTones(v.accentDark)
fun Colors.accent(): AccentTones = accentOf(themeValues)

/** The selectionColors group of the current theme. */
@Immutable
class SelectionColors(
    val selectedBackground: Color
)
private fun selectionColorsOf(v: ThemeValues) = SelectionColors(v.background)
val Colors.selectionColors: SelectionColors get() = selectionColorsOf(themeValues)
