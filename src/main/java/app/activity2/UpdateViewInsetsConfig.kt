package app.activity2

import app.chat.text.ViewInsetsApplier

/**
 * Configures the landscape and portrait insets of an `updateViewInsets` block.
 */
internal object UpdateViewInsetsConfig : Function1<ViewInsetsApplier, Unit> {
  override fun invoke(updateViewInsets: ViewInsetsApplier) {
    // The landscape config drives padding, and the portrait config drives margin.
    updateViewInsets.configurePadding(LandscapeInsetsConfig)
    updateViewInsets.configureMargin(PortraitInsetsConfig)
  }
}
