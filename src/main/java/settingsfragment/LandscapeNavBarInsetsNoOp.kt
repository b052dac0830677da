package settingsfragment

import app.chat.text.ToggleSettings

/**
 * A single shared instance; it leaves every navigation bar toggle unchanged.
 */
object LandscapeNavBarInsetsNoOp : (ToggleSettings) -> Unit {
   // Navigation bar insets are applied with their default settings in landscape
   override fun invoke(navBarInsets: ToggleSettings) {
   }
}
