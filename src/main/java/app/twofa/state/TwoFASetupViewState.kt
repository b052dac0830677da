/*
 * View state for the 2FA setup screen, with no model until one is supplied.
 */
package app.twofa.state

data class TwoFASetupViewState(
  val model: TwoFASetupModel? = null,
)
