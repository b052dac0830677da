/*
 * View state for the enabled 2FA screen, with no model until one is supplied.
 */
package app.twofa.state

data class TwoFAEnabledViewState(
  val model: TwoFAEnabledModel? = null,
)
