/*
 * Sealed hierarchy with one case, UpdateInfo, whose fields match DeviceSecurityViewState except
 * that isDeviceUpToDate is non-null and nothing has a default.
 */
package device.security

sealed class DeviceUpdateState {
    data class UpdateInfo(
        val isDeviceUpToDate: Boolean,
        val icon: Int?,
        val title: String?,
        val subtitle: String?,
        val primaryButtonLabel: String?,
        val secondaryButtonLabel: String?,
        val showSkipButton: Boolean
    ): DeviceUpdateState()
}
