/*
 * Refreshes the settings when a navigation result carries a true success extra or a true "refresh"
 * flag; a missing bundle or false flags cause no refresh.
 */
package com.dorlalin.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import app.nav.NavResultEvent

class ResultCollector(private val fragment: SettingsFragment) : FlowCollector<NavResultEvent> {

  override suspend fun emit(event: NavResultEvent) {
    event.getContentIfNotHandled()?.let { result ->
      val result = result.result
      if (result?.getBoolean("com.dorlalin.extra.success", false) == true) {
        fragment.viewModel
          .refreshSettings(fragment.isDebugMode())
      } else {
        if (result?.getBoolean("refresh", false) == true) {
          fragment.viewModel
            .refreshSettings(fragment.isDebugMode())
        }
      }
    }
  }
}
