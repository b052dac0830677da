/*
 * Renders each emitted device security state by replacing the fragment's Compose content, and
 * drops the state when the fragment has no compose view.
 */
package com.dorlalin.ui.devicesecurity

import device.security.DeviceSecurityViewState
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: DeviceSecurityFragment): FlowCollector<DeviceSecurityViewState> {
  override
  suspend fun emit(value: DeviceSecurityViewState) {
    fragment.composeView?.setContent {
      fragment.renderContent(value)
    }
  }
}
