package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing and size values shared by the Compose screens, in dp.
 */
object Dimens {
    val bodySpacerSpace: Dp = 16.dp
    val bottomBarMinHeight: Dp = 56.dp
    val bottomPadding: Dp = 24.dp
    val bottomSheetInset: Dp = 16.dp
    val bottomSpacing: Dp = 24.dp
    val buttonPadding: Dp = 16.dp
    val captionSpacingX: Dp = 8.dp
    val captionSpacingY: Dp = 8.dp
    val cardBottomPadding: Dp = 24.dp
    val cardBottomSpacing: Dp = 24.dp
    val cardContentPadding: Dp = 16.dp
    val cardElevation: Dp = 2.dp
    val cardEndPadding: Dp = 16.dp
    val cardHorizontalPadding: Dp = 16.dp
    val cardPadding: Dp = 16.dp
    val cardRowHorizontalPadding: Dp = 16.dp
    val cardSpacing: Dp = 16.dp
    val cardTop: Dp = 16.dp
    val cardTopPadding: Dp = 16.dp
    val cardVerticalPadding: Dp = 16.dp
    val cardsTopSpacing: Dp = 16.dp
    val chipSpacing: Dp = 8.dp
    val closeIconPadding: Dp = 16.dp
    val codeActionSpacing: Dp = 16.dp
    val contactListTopSpacing: Dp = 16.dp
    val contentEndPadding: Dp = 16.dp
    val contentGap: Dp = 8.dp
    val contentPadding: Dp = 16.dp
    val contentSpacing: Dp = 16.dp
    val controlBottomPadding: Dp = 24.dp
    val controlPadding: Dp = 16.dp
    val dividerSpacing: Dp = 16.dp
    val dividerThickness: Dp = 1.dp
    val extraLarge: Dp = 32.dp
    val extraSmall: Dp = 4.dp
    val fieldBottomPadding: Dp = 24.dp
    val fieldSpacing: Dp = 16.dp
    val footerSpacing: Dp = 24.dp
    val formContentPadding: Dp = 16.dp
    val formHorizontalPadding: Dp = 16.dp
    val formVerticalPadding: Dp = 16.dp
    val gridSpacing: Dp = 16.dp
    val headerSpacing: Dp = 24.dp
    val headerTopPadding: Dp = 24.dp
    val horizontal: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val horizontalSpacing: Dp = 16.dp
    val iconSpacing: Dp = 8.dp
    val iconTextSpacing: Dp = 8.dp
    val imageSpacing: Dp = 16.dp
    val inputTopSpacing: Dp = 16.dp
    val itemGap: Dp = 8.dp
    val itemPadding: Dp = 16.dp
    val itemSpacing: Dp = 16.dp
    val itemTopSpacing: Dp = 16.dp
    val large: Dp = 24.dp
    val listBottomSpacing: Dp = 24.dp
    val listEndSpacing: Dp = 24.dp
    val listItemMinHeight: Dp = 56.dp
    val listItemSpacing: Dp = 16.dp
    val listSpacing: Dp = 16.dp
    val medium: Dp = 16.dp
    val mediumLarge: Dp = 20.dp
    val p12: Dp = 12.dp
    val p16: Dp = 16.dp
    val p8: Dp = 8.dp
    val paddingBottom: Dp = 24.dp
    val paddingHorizontal: Dp = 16.dp
    val paddingLarge: Dp = 24.dp
    val paddingMedium: Dp = 16.dp
    val paddingSmall: Dp = 8.dp
    val progressSpacing: Dp = 16.dp
    val regular: Dp = 12.dp
    val rowPadding: Dp = 16.dp
    val screenHorizontalPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val searchBarTopPadding: Dp = 16.dp
    val sectionMinHeight: Dp = 56.dp
    val sectionPadding: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    val segmentGap: Dp = 8.dp
    val shareRowBottomSpacing: Dp = 24.dp
    val small: Dp = 8.dp
    val smallSpacer: Dp = 8.dp
    val spaceMd: Dp = 16.dp
    val spacer: Dp = 16.dp
    val spacerHeight: Dp = 16.dp
    val spacing: Dp = 16.dp
    val spacingExtraLarge: Dp = 32.dp
    val spacingExtraSmall: Dp = 4.dp
    val spacingHuge: Dp = 48.dp
    val spacingL: Dp = 24.dp
    val spacingLarge: Dp = 24.dp
    val spacingM: Dp = 16.dp
    val spacingMedium: Dp = 16.dp
    val spacingS: Dp = 8.dp
    val spacingSmall: Dp = 8.dp
    val spacingTiny: Dp = 4.dp
    val spacingXl: Dp = 32.dp
    val spacingXs: Dp = 4.dp
    val strokeWidth: Dp = 1.dp
    val subtitleTop: Dp = 8.dp
    val subtitleTopPadding: Dp = 8.dp
    val subtitleTopSpacing: Dp = 8.dp
    val surfaceBottomPadding: Dp = 24.dp
    val surfaceElevation: Dp = 2.dp
    val surfaceTopPadding: Dp = 16.dp
    val switchSpacing: Dp = 16.dp
    val textGap: Dp = 8.dp
    val textPadding: Dp = 16.dp
    val textSpacing: Dp = 8.dp
    val timelineSpacerHeight: Dp = 16.dp
    val titleSpacerHeight: Dp = 8.dp
    val titleSpacing: Dp = 8.dp
    val titleTop: Dp = 8.dp
    val titleTopPadding: Dp = 8.dp
    val toolbarHorizontalPadding: Dp = 16.dp
    val toolbarIconSpacing: Dp = 8.dp
    val toolbarTopPadding: Dp = 16.dp
    val topPadding: Dp = 16.dp
    val verticalPadding: Dp = 16.dp
    val verticalSpacing: Dp = 16.dp
    val xlarge: Dp = 32.dp
}

/**
 * The spacing scale: extraSmall 4, small 8, regular 12, medium 16, large 24, extraLarge 32 dp.
 */
object Spacing {
    val content: Dp = 16.dp
    val contentHeightOffset: Dp = 56.dp
    val extraLarge: Dp = 32.dp
    val extraSmall: Dp = 4.dp
    val horizontal: Dp = 16.dp
    val large: Dp = 24.dp
    val medium: Dp = 16.dp
    val regular: Dp = 12.dp
    val screenHorizontal: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val small: Dp = 8.dp
    val vertical: Dp = 16.dp
}

/**
 * Fixed sizes of icons, buttons, borders and illustrations.
 */
object Sizes {
    val border: Dp = 2.dp
    val borderThin: Dp = 1.dp
    val borderWidth: Dp = 1.dp
    val buttonHeight: Dp = 48.dp
    val buttonMinHeight: Dp = 48.dp
    val carouselItemHeight: Dp = 160.dp
    val carouselItemWidth: Dp = 280.dp
    val ctaButtonHeight: Dp = 48.dp
    val divider: Dp = 1.dp
    val icon: Dp = 24.dp
    val iconWidth: Dp = 24.dp
    val illustration: Dp = 160.dp
}

/**
 * Shadow depths of cards and surfaces.
 */
object Elevations {
    val card: Dp = 2.dp
    val surface: Dp = 1.dp
}

/**
 * Shadow depth of cards, as in Elevations.
 */
object Elevation {
    val card: Dp = 2.dp
}

/**
 * Sizes of badges, empty-state icons and buttons.
 */
object ComponentSizes {
    val badgeSize: Dp = 24.dp
    val buttonMinHeight: Dp = 48.dp
    val emptyStateIcon: Dp = 64.dp
}

/**
 * Button sizes.
 */
object ButtonDimens {
    val minHeight: Dp = 48.dp
}

/**
 * Sizes of logos and service icons.
 */
object IconSizes {
    val logo: Dp = 64.dp
    val serviceIcon: Dp = 40.dp
}

/**
 * Sizes of images.
 */
object ImageSizes {
    val large: Dp = 120.dp
}

/**
 * Minimum sizes of input fields.
 */
object ThemeSizes {
    val searchFieldMinHeight: Dp = 48.dp
}

/**
 * Screen paddings and item spacing, as in Dimens.
 */
object ThemeDimens {
    val horizontalPadding: Dp = 16.dp
    val itemSpacing: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val sectionSpacing: Dp = 24.dp
    val spacing: Dp = 16.dp
    val verticalPadding: Dp = 16.dp
}

/**
 * Border stroke widths.
 */
object Strokes {
    val thin: Dp = 1.dp
}

/**
 * Icon sizes.
 */
object IconSize {
    val regular: Dp = 24.dp
}

/**
 * Button sizes.
 */
object ButtonSize {
    val minHeight: Dp = 48.dp
}

/**
 * Defaults of plain surfaces.
 */
object SurfaceDefaults {
    val elevation: Dp = 1.dp
}

/**
 * Zero sizes: flat elements without elevation.
 */
object ThemeDimensZero {
    val ZERO_DP: Dp = 0.dp
    val cardElevation: Dp = 0.dp
    val elevation: Dp = 0.dp
}

/** Side padding of rows in lists and forms. */
val DefaultPadding: Dp = 16.dp

/** Minimum height of a list row. */
val RowMinHeight: Dp = 56.dp

/** Size of the small badge at the end of a row. */
val BadgeSize: Dp = 24.dp

/** Thickness of the dividers between rows. */
val DividerThickness: Dp = 1.dp

/** Height of full-width action buttons. */
val ButtonHeight: Dp = 48.dp

/** Elevation of toolbars and top bars. */
val ToolbarElevation: Dp = 4.dp

/** Elevation of cards. */
val CardElevation: Dp = 2.dp
