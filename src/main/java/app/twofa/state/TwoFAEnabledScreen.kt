/*
 * Only screen variant here, wrapping an optional TwoFAEnabledModel that is null by default.
 */
package app.twofa.state

sealed class TwoFAEnabledScreen {
  data class ScreenModel(
      val model: TwoFAEnabledModel? = null,
  ) : TwoFAEnabledScreen()
}
