/*
 * Only screen variant here, wrapping an optional TwoFASetupModel that is null by default.
 */
package app.twofa.state

sealed class TwoFASetupScreen {
  data class ScreenModel(
      val model: TwoFASetupModel? = null,
  ) : TwoFASetupScreen()
}
