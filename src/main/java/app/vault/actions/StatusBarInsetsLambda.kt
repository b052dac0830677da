/*
 * Toggle-settings callback with an empty body; calling it changes nothing.
 */
package app.vault.actions

import app.chat.text.ToggleSettings

class StatusBarInsetsLambda : Function1<ToggleSettings, Unit> {
  override fun invoke(it: ToggleSettings) {
  }
}
