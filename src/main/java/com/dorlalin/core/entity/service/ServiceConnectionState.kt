/*
 * Derives one of three connection states from two flags.
 */
package com.dorlalin.core.entity.service

enum class ServiceConnectionState {
  CONNECTED,
  REMOTELY_DISCONNECTED,
  DISCONNECTED;

  companion object {
    fun getConnectionState(
      serviceConnected: Boolean,
      serviceRemotelyDisconnected: Boolean
    ): ServiceConnectionState {
      // Example: a true first flag always gives CONNECTED; (false, true) fails the outer test,
      // giving REMOTELY_DISCONNECTED; (false, false) gives DISCONNECTED.
      return when {
        serviceConnected || !serviceRemotelyDisconnected -> {
          when {
            serviceConnected || serviceRemotelyDisconnected -> CONNECTED
            else -> DISCONNECTED
          }
        }
        else -> REMOTELY_DISCONNECTED
      }
    }
  }
}
